/*
 * Registers a new user: checks the email, password, nickname and optional phone fields, sends them
 * in an HTTP GET through Ion with the email, password and phone encrypted, and then reacts to the
 * server's reply. The submit button runs checkError, which calls checkAllForCreateOrUpdate and
 * then either shows a stop dialog for the first failing field or calls createNewUser. The request
 * callback turns the server reply into a local code and passes it to addNewUser. On success,
 * addNewUser writes the credentials through the shared preferences editor and shows a dialog whose
 * positive button pops the back stack. The telephone field is filled during validation and read
 * later when the request is sent and when data is stored.
 */
package it.tsc.cinecitta2.registration;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.Crypto;
import com.selmevia.cinecitta2.utils.GenericUtils;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.MainActivity;
import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.location.details.LocationCallback;
import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.CategoryListResponse;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.ForumListResponse;
import it.tsc.json.bean.NewsListResponse;
import it.tsc.json.bean.ProfileCreateResponse;

import java.io.File;

public class FragmentRegistration extends BaseFragment implements LocationCallback,
																MessageDialog.ISimpleDialogListener, RegistrationListener,CameraListener {

	private final String TAG = "FragmentRegistration";

	private View root;
	private TextView close, submit;

	private EditText	email, telephone_number, nickname, password;
	/**
	 * telephone is set only inside checkAllForCreateOrUpdate, after email, password and nickname
	 * pass, so it holds the trimmed phone text whenever a SUCCESS path later sends or stores it.
	 */
	private String mediaServer, appVersion, sysop, telephone;

	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1111, GALLERY_IMAGE_ACTIVITY_REQUEST_CODE = 2222;
	/**
	 * Holds the last file passed in through onCameraReturn.
	 */
	private File file;

	/**
	 * Both point at the private "CinecittaDue" preferences; the editor is created once in
	 * onCreateView and is reused by both success paths, each of which commits it.
	 */
	protected SharedPreferences sharedPreferences;
	private SharedPreferences.Editor sharedPreferencesEditor;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		root = inflater.inflate(R.layout.fragment_registration, container, false);
		
		sharedPreferences = getActivity().getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
		sharedPreferencesEditor = sharedPreferences.edit();
		
		email = (EditText) root.findViewById(R.id.email);
		telephone_number = (EditText) root.findViewById(R.id.telephone_number);
		nickname = (EditText) root.findViewById(R.id.nickname);
		password = (EditText) root.findViewById(R.id.password);
		submit = (TextView) root.findViewById(R.id.submit);
		close = (TextView) root.findViewById(R.id.close);

		// The preferences must be opened above before this read can happen.
		mediaServer = sharedPreferences.getString("mediaserver", null);
		
		appVersion = "2.0";

		// Built from the SDK level, for example "Android 30"; createNewUser later replaces the
		// space with %20.
		sysop = "Android " + Build.VERSION.SDK_INT;

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkError();
			}
		});
		
		// Close leaves the screen straight away, with no validation and no request.
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(),
											getActivity());
			}
		});
		
		return root;
	}
	

	//*****//
	//METODI DELLE INTERFACCE
	//*****//
	
	@Override
	public void onTaskComplete_AddPhotoLocation(Integer esito) {}

	@Override
	public void onTaskComplete_ListNews(Integer esito, NewsListResponse listResponse) {}

	@Override
	public void onCategoryListReturn(Integer esito, CategoryListResponse listResponse) {}

	@Override
	public void onEditComplete(Bitmap photo, String object) {}

	@Override
	public void onTaskComplete_ListForum(Integer esito, ForumListResponse listResponse) {}

	@Override
	public void onDownloadDealsTaskEnd(boolean error, int status, DealsListResponse listResponse) {}
	
	//*****//
	//METODI SPECIFICI
	//*****//

	private void closeKeyboard(){
		// Hides the keyboard once for each field's window token, so the dialogs that follow are
		// not covered, whichever field has focus.
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(email.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(telephone_number.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(nickname.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
	}

	//Controllo eventuali errori nei parametri compilati
	protected void checkError() {
		// The keyboard is closed before validation so that a dialog from any branch is shown
		// unobstructed.
		closeKeyboard();
		int i = checkAllForCreateOrUpdate();

		// Every non-success code shows a dialog with request code 1, which onPositiveButtonClicked
		// ignores, so the form stays open for correction.
		switch (i) {
		case ApplicationCode.SUCCESS:
			// Only this branch contacts the server; it sends a URI-encoded nickname, "2.1" as the
			// app version, "IT" as the language and empty strings for the unused profile fields.
			// Without a connection a warning dialog is shown and nothing is sent.
			if (GenericUtils.isNetworkAvailable(getActivity()))
				createNewUser(email.getText().toString().trim(), Uri.encode(nickname.getText()
						.toString()), "2.1", sysop,
						"CinecittaDue", password.getText().toString().trim(), "",
						telephone, "", "", "IT", "");
			else {
				MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione), getResources().getString(R.string.connection_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_WARNING);
			}
			break;

		case ApplicationCode.PROFILE_EMAIL_EMPTY:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop), getResources().getString(R.string.dialog_profile_email_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
			break;

		case ApplicationCode.PROFILE_EMAIL_NOT_VALID:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop), getResources().getString(R.string.dialog_profile_email_invalid_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
			break;

		// 5 is the value checkAllForCreateOrUpdate returns for a non-empty phone that fails
		// isValidPhoneNumber.
		case 5:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop), "TELEFONO NON VALIDO", getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
			break;

		case ApplicationCode.PROFILE_NICKNAME_EMPTY:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop), getResources().getString(R.string.dialog_profile_nickname_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
			break;

		case ApplicationCode.PROFILE_NICKNAME_NOT_VALID:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop), getResources().getString(R.string.dialog_profile_nickname_invalid_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
			break;

		case ApplicationCode.PROFILE_PASSWORD_NOT_VALID:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop), getResources().getString(R.string.profile_login_password_is_not_valid), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
			break;

		case ApplicationCode.PROFILE_PASSWORD_EMPTY:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop), getResources().getString(R.string.profile_login_password_is_empty), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_STOP);
			break;

		default:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_errore), getResources().getString(R.string.dialog_profile_generic_error), getResources().getString(R.string.dialog_btn_ok), null, 1, this, MessageDialog.MESSAGE_TYPE_ERROR);
			break;
		}
	}

	//Controllo la validità dei campi obbligatori e facoltativi
	private int checkAllForCreateOrUpdate() {
		// The checks run in a fixed order (email empty, email format, password empty, password
		// format, nickname empty, phone), and the nested else chain stops at the first failure, so
		// exactly one code comes back; for example, an empty email with an empty password gives
		// PROFILE_EMAIL_EMPTY.
		int ritorno = ApplicationCode.SUCCESS; 

		String semail = email.getText().toString().trim();
		if (TextUtils.isEmpty(semail)) {
			ritorno = ApplicationCode.PROFILE_EMAIL_EMPTY;
		} else {
			if (!GenericUtils.validateMail(semail))
				ritorno = ApplicationCode.PROFILE_EMAIL_NOT_VALID;
			else{
				String spassword = password.getText().toString().trim();
				if (TextUtils.isEmpty(spassword)) {
					ritorno = ApplicationCode.PROFILE_PASSWORD_EMPTY;
				}else{
					if (!GenericUtils.validatePassword(spassword))
						ritorno = ApplicationCode.PROFILE_PASSWORD_NOT_VALID;
					else{
						String snickname = nickname.getText().toString().trim();
						if (TextUtils.isEmpty(snickname))
							ritorno = ApplicationCode.PROFILE_NICKNAME_EMPTY;
						else{
							// The phone is optional, so an empty value passes; it is saved in the
							// field for the send and save steps.
							telephone = telephone_number.getText().toString().trim();
							if (!TextUtils.isEmpty(telephone)) {
								if (!GenericUtils.isValidPhoneNumber(telephone))
									ritorno = 5;
							}
						}
					}
				}
			}
		}
		
		return ritorno;
	}

	/**
	 * Passed as both the request code and the message type of the success dialog, so
	 * onPositiveButtonClicked can recognise it and close the screen.
	 */
	private static final int TYPE_REGISTRATION_POPBACK = 4;
	
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		// Only the success dialog's code does anything here; dialogs opened with code 1 just
		// dismiss.
		switch (requestCode) {
		case TYPE_REGISTRATION_POPBACK:
			FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(),
										getActivity());
			break;
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {}
	
	

	
	//*****************************************//
	//GESTIONE RITORNO REGISTRAZIONE VIA HTTP
	//*****************************************//

	@Override
	public void onTaskComplete_Registration(Integer esito,ProfileCreateResponse response) {
		// Handles the result the same way as addNewUser, and additionally stores the image URL
		// from the response; this is the RegistrationListener entry point, not the Ion callback
		// path.
		switch (esito) {
		case ApplicationCode.SUCCESS:
			try{				
				
				//cifro i dati da memorizzare
				Crypto crypto = new Crypto();
				// Both values are encrypted before any put, so a Crypto exception skips every
				// write and shows the generic error dialog instead.
				String encriptEmail = crypto.encrypt(email.getText().toString().trim(), false);
				String encriptPassString = crypto.encrypt(password.getText().toString().trim(), false);
				
				//memorizzo i dati in SharedPreferences
				sharedPreferencesEditor.putString("userImageUrl", response.getImageUrl());
				sharedPreferencesEditor.putString("userEmail", encriptEmail);
				sharedPreferencesEditor.putString("userTelephone", crypto.encrypt(telephone, false));
				// chatName reuses the encrypted email, so the chat login and the email key hold
				// the same value.
				sharedPreferencesEditor.putString("chatName", encriptEmail);
				sharedPreferencesEditor.putString("chatPassword", encriptPassString);
				sharedPreferencesEditor.putString("userNickname", nickname.getText().toString());
				// commit writes synchronously, so the data is saved before the success dialog
				// appears.
				sharedPreferencesEditor.commit();

				MessageDialog.show(getActivity(), getResources()
								.getString(R.string.dialog_title_success),
					getResources().getString(R.string.dialog_profile_registration_success),
					getResources().getString(R.string.dialog_btn_ok), null,
					TYPE_REGISTRATION_POPBACK, this,
					TYPE_REGISTRATION_POPBACK);
				
			}catch(Exception ex){
				MessageDialog.show(getActivity(), getResources()
						.getString(R.string.dialog_title_errore),
						getResources().getString(
								R.string.dialog_profile_generic_error),
						getResources().getString(R.string.dialog_btn_ok),
						null, 1,
						this, MessageDialog.MESSAGE_TYPE_ERROR);
			}
			break;

		case ApplicationCode.USER_ALREADY_EXISTS:
			MessageDialog.show(getActivity(), getResources()
							.getString(R.string.dialog_title_attenzione),
							getResources().getString(	R.string.dialog_profile_user_alredy_exist),
							getResources().getString(R.string.dialog_btn_ok),
							null,
							1, this,
							MessageDialog.MESSAGE_TYPE_WARNING);
			break;

		default:
			MessageDialog.show(getActivity(), getResources()
					.getString(R.string.dialog_title_errore),
							getResources().getString(
								R.string.dialog_profile_generic_error),
								getResources().getString(R.string.dialog_btn_ok),
									null, 1,
									this, MessageDialog.MESSAGE_TYPE_ERROR);
			break;
		}
		
		
	}

	//*********************************************//
	//INTERFACCIA PER IL RITORNO DALLA FOTOCAMERA
	//*********************************************//

	@Override
	public void onCameraReturn(Bitmap bitmap, File f) {
		// Only the file is kept; the bitmap argument is discarded.
		file = f;
	}

	
	

	/**
	 * The parameter order matches the call in checkError; each value is appended under a
	 * one-letter query key.
	 */
	private void createNewUser(String mail, String nickname, String appVersion,
			String sysop, String appName, String password, String socialId,
			String mobileNumber, String birthday, String gender,
			String languageCode, String confirm) {

		String compileRequest = null;

		Crypto crypto = new Crypto();
		String encriptEmail = null;
		String encriptString = null;

		try {
			// Email, password and phone are sent encrypted; the nickname arrives already
			// URI-encoded, and the other values are sent as given.
			encriptEmail = crypto.encrypt(mail, false);
			encriptString = crypto.encrypt(password, false);
			String encriptTelephone = crypto.encrypt(mobileNumber, false);

			// Each pair begins with &, so the string is appended directly after
			// CREATE_PROFILE_URL; sysop "Android 30" becomes "Android%2030".
			compileRequest = "&q=" + encriptEmail + "&w=" + nickname + "&e="
					+ appVersion + "&t=" + sysop.replaceAll(" ", "%20") + "&y="
					+ appName + "&u=" + encriptString + "&i=" + socialId
					+ "&o=" + encriptTelephone + "&p=" + birthday + "&a="
					+ gender + "&s=" + languageCode + "&d=" + confirm;

		} catch (Exception e) {
			e.printStackTrace();
		}

		// The request runs asynchronously; the callback fires later with either an exception or
		// the parsed JSON.
		Ion.with(getActivity()).load("GET", HttpService.CREATE_PROFILE_URL + compileRequest)
							   .asJsonObject().setCallback(new FutureCallback<JsonObject>() {
			@Override
			public void onCompleted(Exception e, JsonObject result) {
				// The user may have left the screen while the request ran.
				if (!isAdded()) {
					return;
				}
				if (e == null) {
					Log.d("FragmentRegistration", "e==null");

					int esito = ApplicationCode.SUCCESS;
					// toString on a JSON string keeps its surrounding quotes, which is why the
					// comparisons below strip them first.
					String output = result.get("q").toString();

					Log.d("FragmentRegistration", "result q=" + output);

					// Server codes map to local ones: the success code to SUCCESS, the
					// existing-user code to USER_ALREADY_EXISTS, and anything else to FAILURE.
					if (ErrorCode.SUCCESS.equals(output.replaceAll("\"", ""))) {
						esito = ApplicationCode.SUCCESS;
					} else if (ErrorCode.USER_ALREADY_EXISTS.equals(output.replaceAll("\"", ""))) {
						esito = ApplicationCode.USER_ALREADY_EXISTS;
					} else {
						esito = ApplicationCode.FAILURE;
					}

					addNewUser(esito);

					// updateUser(true) on the host activity runs only after a success, by which
					// time addNewUser has already committed the credentials.
					if (esito == ApplicationCode.SUCCESS) ((MainActivity)getActivity()).updateUser(true);

				} else {
					e.printStackTrace();
					Log.d("FragmentRegistration", "errore");
					// A network or parse error takes the same generic-error path as an unknown
					// server code.
					addNewUser(ApplicationCode.FAILURE);
				}
			}
		});

	}




	/**
	 * Acts on the mapped result: it stores the credentials and shows a success dialog that closes
	 * the screen, or it shows a warning or error dialog and leaves the form open.
	 */
	private void addNewUser(int esito) {
		Log.d("FragmentRegistration", "esito void: " + esito);

		switch (esito) {
		case ApplicationCode.SUCCESS:
			try{				
				//cifro i dati da memorizzare
				Crypto crypto = new Crypto();
				// The values are re-read from the fields at callback time rather than taken from
				// the request, so what is stored matches the current form text.
				String encriptEmail = crypto.encrypt(email.getText().toString().trim(), false);
				String encriptPassString = crypto.encrypt(password.getText().toString().trim(), false);
				
				//memorizzo i dati in SharedPreferences
				sharedPreferencesEditor.putString("userEmail", encriptEmail);
				sharedPreferencesEditor.putString("userTelephone", crypto.encrypt(telephone, false));
				sharedPreferencesEditor.putString("chatName", encriptEmail);
				sharedPreferencesEditor.putString("chatPassword", encriptPassString);
				sharedPreferencesEditor.putString("userNickname", nickname.getText().toString());
				// The synchronous commit runs before the dialog appears, so the data is stored
				// before the user can dismiss the success dialog.
				sharedPreferencesEditor.commit();

				MessageDialog.show(getActivity(), getResources()
								.getString(R.string.dialog_title_success),
								getResources().getString(R.string.dialog_profile_registration_success),
								getResources().getString(R.string.dialog_btn_ok), null,
								TYPE_REGISTRATION_POPBACK, this,
								TYPE_REGISTRATION_POPBACK);
				
			}catch(Exception ex){
				MessageDialog.show(getActivity(), getResources()
						.getString(R.string.dialog_title_errore),
						getResources().getString(
								R.string.dialog_profile_generic_error),
						getResources().getString(R.string.dialog_btn_ok),
						null, 1,
						this, MessageDialog.MESSAGE_TYPE_ERROR);
			}
			break;

		// An existing account gets a warning dialog with code 1, so the user can change the email
		// and submit again.
		case ApplicationCode.USER_ALREADY_EXISTS:
			MessageDialog.show(getActivity(), getResources()
							.getString(R.string.dialog_title_attenzione),
							getResources().getString(	R.string.dialog_profile_user_alredy_exist),
							getResources().getString(R.string.dialog_btn_ok),
							null,
							1, this,
							MessageDialog.MESSAGE_TYPE_WARNING);
			break;

		default:
			MessageDialog.show(getActivity(), getResources()
					.getString(R.string.dialog_title_errore),
							getResources().getString(
								R.string.dialog_profile_generic_error),
								getResources().getString(R.string.dialog_btn_ok),
									null, 1,
									this, MessageDialog.MESSAGE_TYPE_ERROR);
			break;
		}
		
	}
}
