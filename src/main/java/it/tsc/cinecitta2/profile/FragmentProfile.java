/*
 * Shows the signed-in user's profile, lets them edit the nickname and phone number, and sends a
 * location check-in. onCreateView reads the email, nickname and phone from the "CinecittaDue"
 * preferences, and inizializeView puts them into the views, decrypting email and phone. Submit
 * checks the inputs with checkAllForCreateOrUpdate and then sends them with postUpdateProfile,
 * which on code "00" writes the new values back to the preferences. Check-in sends the GPS
 * position to the check-in URL. Dialogs shown with request code 4 close the screen through
 * onPositiveButtonClicked; code 1 leaves the user on the form.
 */
package it.tsc.cinecitta2.profile;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import com.selmevia.cinecitta2.utils.GpsTracker;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.location.details.LocationCallback;
import it.tsc.cinecitta2.registration.CameraListener;
import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.CategoryListResponse;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.ForumListResponse;
import it.tsc.json.bean.NewsListResponse;

import java.io.File;

/**
 * Listens to its own MessageDialog buttons through ISimpleDialogListener, which is how a dialog
 * with request code 4 closes the screen.
 */
public class FragmentProfile extends BaseFragment implements LocationCallback,
		MessageDialog.ISimpleDialogListener, CameraListener{
	
	private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 1111;
	private static final int GALLERY_IMAGE_ACTIVITY_REQUEST_CODE = 2222;
	
	/**
	 * Nickname as read from the preferences, kept so that submit can tell whether the user changed
	 * it.
	 */
	private String nicknameShared;
	/**
	 * At first both hold the stored values, with the phone encrypted. checkAllForCreateOrUpdate
	 * later replaces telephone with the trimmed plain text typed by the user.
	 */
	private String email, telephone;
	private TextView email_text;
	private EditText nickname, telephone_number;
	private Button submit, close, checkin;
	
	protected SharedPreferences sharedPreferences;
	/**
	 * Built once in onCreateView and reused by postUpdateProfile to save the updated nickname and
	 * phone.
	 */
	protected SharedPreferences.Editor sharedPreferencesEditor;
	
	private View root;
	
	/**
	 * Used by submit and postUpdateProfile; inizializeView makes its own local instance.
	 */
	private Crypto crypto;
	
    
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// With the instance not retained, a recreated fragment reads its values from the
		// preferences again.
		setRetainInstance(false);
		
		root = inflater.inflate(R.layout.fragment_profile, container, false);
		sharedPreferences = getActivity().getSharedPreferences("CinecittaDue",
				Activity.MODE_PRIVATE);
		sharedPreferencesEditor = sharedPreferences.edit();
		
		// Ottengo riferimenti a tutte le view utilizzate
		email_text = (TextView)root.findViewById(R.id.email_text);
		telephone_number = (EditText)root.findViewById(R.id.telephone_number);
		nickname = (EditText)root.findViewById(R.id.nickname);
		submit = (Button)root.findViewById(R.id.submit);
		close = (Button)root.findViewById(R.id.close);
		checkin = (Button)root.findViewById(R.id.checkin);
	
		// Recupero i dati dell'utente loggato dalle shared preferences
		email = sharedPreferences.getString("userEmail", "");
		nicknameShared = sharedPreferences.getString("userNickname", "");
		telephone = sharedPreferences.getString("userTelephone", "");
		
		
		
		// Runs before crypto is assigned, so inizializeView cannot use the field and relies on its
		// local Crypto instead.
		inizializeView();
		setViewAction();
		
		crypto = new Crypto();
		
		return root;
	}
	
	/**
	 * Wires the three buttons. Submit validates and uploads, close leaves the screen, and check-in
	 * sends the current position.
	 */
	private void setViewAction(){
		
		submit.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				try {
					// Verifico se ci sono stati veramente cambiamenti in fase di modifica altrimenti non ha senso aggiornare le informazioni dell'utente
					// The nickname is stored in plain text, the telephone encrypted.
					if(!nicknameShared.equals(nickname.getText().toString()) ||
					  !telephone.equals(crypto.encrypt(telephone_number.getText().toString(), false))){
						// Runs only when the nickname text or the encrypted form of the typed
						// phone differs from the stored value; with no change the click does
						// nothing.
						checkError();	
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
		
		close.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Leaves the profile without saving.
				FragmentHelper.popBackStack(getActivity()
						.getSupportFragmentManager(), getActivity());
				
			}
			
		});
		
		checkin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Costruisco l'URL per effettuare il checkin
				GpsTracker gpsTraker = GpsTracker
						.getGpsTracerInstance(getActivity());
				// Filled only when a location is available; the request below appends it after the
				// fixed check-in URL.
				String req_query = null;
				if (gpsTraker.canGetLocation()) {
					double latitude = gpsTraker.latitude, longitude = gpsTraker.longitude;
					
					try {

						// The email is sent in the form read from the preferences, which is the
						// form inizializeView decrypts for display, URL-encoded.
						req_query = "&q=" + Uri.encode(email) + "&w=111111&e=" + latitude
								+ "&f=" + longitude;
	
					} catch (Exception e) {
	
						e.printStackTrace();
	
					}
					
					Ion.with(getActivity())
					.load(HttpService.CHECK_IN_URL + req_query)
					.setLogging(BaseFragment.TAG, Log.VERBOSE).asJsonObject().setCallback(new FutureCallback<JsonObject>(){

						@Override
						public void onCompleted(Exception e, JsonObject result) {
							
							// The user may have left the screen while the request ran.
							if (!isAdded()) {
								return;
							}
							if(e == null) {
								
								// The JSON string element prints with its quotes, so they are
								// stripped before the switch: a value shown as "\"11\"" becomes 11
								// and matches the case below.
								String esito = result.get("q").toString().replaceAll("\"", "");
								
								switch(esito){
									
									case ErrorCode.SUCCESS:
										
										// Request code 4 makes the OK button close the profile
										// screen as well.
										MessageDialog.show(getActivity(), getResources()
												.getString(R.string.dialog_title_success), "check-in effettuato con successo!", getResources().getString(R.string.dialog_btn_ok), null, 4, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_SUCCESS);
										break;
										
									// This server code means the user is too far away to check in.
									case "11":
										
										MessageDialog.show(getActivity(), getResources()
												.getString(R.string.dialog_title_attenzione), "sei troppo distante da CinecittaDue \n per poter effettuare il check-in", getResources().getString(R.string.dialog_btn_ok), null, 4, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_WARNING);
										
										break;
									
									// Any result code other than success or "11" is reported as a
									// location error.
									default:
										
										MessageDialog.show(getActivity(), getResources()
												.getString(R.string.dialog_title_errore), "impossibile trovare la tua posizione", getResources().getString(R.string.dialog_btn_ok), null, 4, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_ERROR);
										break;
								}
								
							} else {
								
								e.printStackTrace();
								MessageDialog.show(getActivity(), getResources()
										.getString(R.string.dialog_title_errore), getResources()
										.getString(R.string.dialog_profile_generic_error), getResources()
										.getString(R.string.dialog_btn_ok), null, 4, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_ERROR);
							}
							
						}
						
					});
					
				} else {

					// No request is sent when the tracker has no location to give.
					MessageDialog.show(getActivity(), getResources()
							.getString(R.string.dialog_title_errore), "impossibile trovare la tua posizione \n modificare permessi di localizzazione", getResources().getString(R.string.dialog_btn_ok), null, 4, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_ERROR);
					
				}
			}
			
		});
		
	}
	
	/**
	 * If decrypting the email throws, the nickname and phone are left unset, because all three
	 * steps share one try block.
	 */
	private void inizializeView() {
		
		// Ottengo l'oggetto crypto con cui decriptare i dati (da criptati a leggibili)
		Crypto crypto = new Crypto();
		
		try{
			
			email_text.setText(crypto.decrypt(email, false));
			nickname.setText(nicknameShared);
			
			// Controllo se ci sono dei valori inseriti all'interno delle shared da inserirle nel campo del telefono
			if(telephone.length() > 0) {
				
				// An empty stored phone, which is the default when the key is missing, is left
				// blank instead of being decrypted.
				telephone_number.setText(crypto.decrypt(telephone, false));
			
			}
	
		}catch(Exception e){
			
			e.printStackTrace();
		
		}
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
		
		// Success and check-in dialogs use code 4, which pops the back stack. Validation and
		// network dialogs use code 1, which falls into the default branch and keeps the form open.
		switch(requestCode){
			
			case 4:
				
				FragmentHelper.popBackStack(getActivity()
						.getSupportFragmentManager(), getActivity());
				
				break;
				
			default:
				
				break;

		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {}

	@Override
	public void onTaskComplete_AddPhotoLocation(Integer esito) {}

	@Override
	public void onTaskComplete_ListNews(Integer esito,
			NewsListResponse newsListResponse) {}

	@Override
	public void onCategoryListReturn(Integer esito,
			CategoryListResponse listResponse) {}

	@Override
	public void onCameraReturn(Bitmap bitmap, File f) {}

	@Override
	public void onEditComplete(Bitmap photo, String path) {}

	@Override
	public void onTaskComplete_ListForum(Integer esito,
			ForumListResponse ratingListResponse) {}

	@Override
	public void onDownloadDealsTaskEnd(boolean esito, int valore,
			DealsListResponse response) {}
	
	/**
	 * Hides the keyboard from the windows of both edit fields before any dialog appears.
	 */
	private void closeKeyboard(){
		
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		
		imm.hideSoftInputFromWindow(telephone_number.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(nickname.getWindowToken(), 0);
	
	}

	
	/****************************************************** UPDATE PROFILE ************************************************************/
	
	protected void checkError() {
		
		// Validates the inputs, then either uploads or shows the dialog that matches the result
		// code. Every dialog here uses code 1, so the user stays on the form to correct the input.
		closeKeyboard();
		
		int result = checkAllForCreateOrUpdate();
		
		switch(result){

			case ApplicationCode.SUCCESS:
				
				// The request is sent only when a network is available; otherwise a connection
				// warning is shown.
				if(GenericUtils.isNetworkAvailable(getActivity())) {
					
					// The progress dialog opened here is dismissed in each branch of the
					// postUpdateProfile callback.
					showProgressDialog();

					try{
						
						postUpdateProfile();
					
					}catch(Exception e){
						
						
					}
					
				} else {
					
					MessageDialog.show(getActivity(), getResources()
							.getString(R.string.dialog_title_attenzione), getResources()
							.getString(R.string.connection_error), getResources()
							.getString(R.string.dialog_btn_ok), null, 1, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_WARNING);
					
				}
				
				break;
			
			case ApplicationCode.PROFILE_NICKNAME_EMPTY:
				
				MessageDialog.show(getActivity(), getResources()
						.getString(R.string.dialog_title_stop), getResources()
						.getString(R.string.dialog_profile_nickname_error), getResources()
						.getString(R.string.dialog_btn_ok), null, 1, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_STOP);
				
				break;
                
            // 5 is the literal code that checkAllForCreateOrUpdate returns for a phone number that
            // fails validation.
            case 5:
				
				MessageDialog.show(getActivity(), getResources()
						.getString(R.string.dialog_title_stop), "TELEFONO NON VALIDO", getResources()
						.getString(R.string.dialog_btn_ok), null, 1, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_STOP);
				
				break;
			
			case ApplicationCode.PROFILE_NICKNAME_NOT_VALID:
				
				MessageDialog.show(getActivity(), getResources()
						.getString(R.string.dialog_title_stop), getResources()
						.getString(R.string.dialog_profile_nickname_invalid_error), getResources()
						.getString(R.string.dialog_btn_ok), null, 1, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_STOP);
				
				break;
               
			
			default:
				
				MessageDialog.show(getActivity(), getResources()
						.getString(R.string.dialog_title_errore), getResources()
						.getString(R.string.dialog_profile_generic_error), getResources()
						.getString(R.string.dialog_btn_ok), null, 1, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_ERROR);
			
				
		}
		
	}
	
	/**
	 * Returns the first failing code, or ApplicationCode.SUCCESS. Example: a nickname of "  "
	 * trims to empty and gives PROFILE_NICKNAME_EMPTY, and the phone is then not read.
	 */
	private int checkAllForCreateOrUpdate() {

		int esito = ApplicationCode.SUCCESS;
	
		String nick = nickname.getText().toString().trim();
		
		if(TextUtils.isEmpty(nick)) {
			
			esito = ApplicationCode.PROFILE_NICKNAME_EMPTY;
		
		} else {
			
			// Overwrites the shared field, so postUpdateProfile sends this trimmed plain value,
			// and it is the value later encrypted into the preferences.
			telephone = telephone_number.getText().toString().trim();
			
			// An empty phone number is allowed and passes with SUCCESS.
			if(!TextUtils.isEmpty(telephone)){
			
				
				// The number is rejected only when it fails both the mobile and the landline
				// check.
				if(!GenericUtils.validatesItalianMobilePhoneNumber(telephone) && !GenericUtils.validatesItalianPhoneNumber(telephone)){
				
					esito = 5;
				
				}
				
			}
			
		}
		
		return esito;
	}
	
	/**
	 * Sends the update as a GET with query parameters. The email is sent as stored in the
	 * preferences, the nickname untrimmed and the phone trimmed, all URL-encoded; the other
	 * parameters are fixed or empty.
	 */
	private void postUpdateProfile() {
		
		Ion.with(getActivity())
		.load("GET", HttpService.UPDATE_PROFILE_URL + "&q=" + Uri.encode(email) + "&w=2.1&e=Android&t=IT&y=&u=" + Uri.encode(nickname.getText().toString()) + "&i=" + Uri.encode(telephone) + "&p=&a=")
		.setLogging(TAG, Log.VERBOSE).asJsonObject().setCallback(new FutureCallback<JsonObject>(){

			@Override
			public void onCompleted(Exception e, JsonObject result) {
				
				// The user may have left the screen while the request ran.
				if (!isAdded()) {
					// If the fragment is no longer attached, the callback still closes the
					// progress dialog but skips the resource lookups and dialogs that need an
					// attached fragment.
					dismissProgressDialog();
					return;
				}
				if(e == null) {
					
					dismissProgressDialog();
					
					Log.d(BaseFragment.TAG, "json success: " + result.toString());
					
					// Unlike in check-in, the quotes are kept here, so the comparison below is
					// against the quoted literal "\"00\"".
					String esito = result.get("q").toString();

					Log.d(BaseFragment.TAG, "esito: " + esito);
					
					if(esito.equals("\"00\"")) {
						
						// Se l'operazione va a buon fine, memorizza sulle Shared Preferences le informazioni inserite dall'utente
						try {
							// If encryption throws, the stored phone is left as it was, while the
							// nickname below is still saved.
							sharedPreferencesEditor.putString("userTelephone", crypto.encrypt(telephone, false));
						} catch (Exception e1) {
							e1.printStackTrace();
						}
						sharedPreferencesEditor.putString("userNickname", nickname.getText().toString());
						// Writes the nickname and phone changes to storage in a single synchronous
						// commit.
						sharedPreferencesEditor.commit();
						
					
						// Code 4 closes the profile screen once the user confirms the success
						// message.
						MessageDialog.show(getActivity(), getResources()
								.getString(R.string.dialog_title_success), getResources()
								.getString(R.string.dialog_profile_success_update), getResources()
								.getString(R.string.dialog_btn_ok), null, 4, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_SUCCESS);
					
					} else {
						
						// Any other server code shows a generic error with code 1, which keeps the
						// form and its unsaved input open.
						MessageDialog.show(getActivity(), getResources()
								.getString(R.string.dialog_title_errore), getResources()
								.getString(R.string.dialog_profile_generic_error), getResources()
								.getString(R.string.dialog_btn_ok), null, 1, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_ERROR);
					
					}
					
				} else {
					
					dismissProgressDialog();
						
					e.printStackTrace();

					MessageDialog.show(getActivity(), getResources()
							.getString(R.string.dialog_title_errore), getResources()
							.getString(R.string.dialog_profile_generic_error), getResources()
							.getString(R.string.dialog_btn_ok), null, 1, FragmentProfile.this,MessageDialog.MESSAGE_TYPE_ERROR);
					
				}
				
			}
			
		});
		
	}

}
