/*
 * Lets the user enter a fidelity card number, checks it with a remote service and shows the card
 * holder's name, then offers a button that loads the card's deals and opens them in a deals
 * screen. The screen has two modes. In entry mode the input is enabled, submit is shown, offers
 * are hidden and the edit button is disabled; card mode is the reverse. onCreateView picks the
 * mode from the fragment arguments. Submit runs a length check, then getCardInfo, whose callback
 * switches to card mode and saves the number in preferences. The edit button goes back to entry
 * mode.
 */
package it.tsc.cinecitta2.lovecard;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.MainActivity;
import it.tsc.cinecitta2.R;
import it.tsc.cinecitta2.function.deals.FragmentDeals;
import it.tsc.json.bean.DealsListResponse;

/**
 * Implements the dialog listener so it can be passed to MessageDialog.show; both callbacks are
 * empty, so closing a dialog has no further effect.
 */
public class FragmentLoveCard extends BaseFragment implements MessageDialog.ISimpleDialogListener {
	
	public static final String TAG = "FragmentLoveCard";
	
	
	private EditText et_card_number;
	private Button submit;
	private Button offerte;
	private ImageButton editcard;
	private LinearLayout read;
	private LinearLayout edit;
	/**
	 * Holds the number from the arguments, then whatever is typed when submit is pressed; this is
	 * the value getCardInfo queries.
	 */
	private String card_number;
	private TextView et_name;
	private TextView et_surname;
	private String card_name;
	private String card_surname;
	/**
	 * Opened in onCreateView before any listener can run; getCardInfo writes the validated card
	 * number into it.
	 */
	private SharedPreferences sharedPreferences;
	
	private ImageView edit_image;
	
	private LoveListTask loveListTask;
	
	public static final String LOCATION_ONE = "location_one";
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fidelity, container, false);
		// Private-mode preferences file, shared by name with any other code in the app that opens
		// the same name.
		sharedPreferences = getActivity().getSharedPreferences("CinecittaDue",Context.MODE_PRIVATE);
		
		initView(view);

		
			// getArguments() must be non-null here; a missing "card_number" key falls back to "",
			// which selects entry mode.
			card_number = getArguments().getString("card_number","");
			Log.d(TAG, "card number: " + card_number);
			
			// A non-empty argument shows the passed holder data and starts in card mode, so the
			// user goes straight to the offers button.
			if(!card_number.equals("")) {
				Log.d(TAG, "card numeber not null");
				card_name = getArguments().getString("card_name","");
				card_surname = getArguments().getString("card_surname","");
				updateView(card_number,card_name,card_surname);
				et_card_number.setEnabled(false);
				submit.setVisibility(View.GONE);
				offerte.setVisibility(View.VISIBLE);
				editcard.setEnabled(true);
			} else {
				Log.d(TAG, "card number null");
				et_card_number.setEnabled(true);
				submit.setVisibility(View.VISIBLE);
				offerte.setVisibility(View.GONE);
				editcard.setEnabled(false);
			}
		
		
		
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {  
				((MainActivity)getActivity()).showProgressDialog();
				// The progress dialog is already showing at this point, so each branch must
				// dismiss it: the short-number branch does it below, and getCardInfo does it in
				// its callback.
				card_number = et_card_number.getText().toString();
				
				// Only lengths under 8 are rejected. For example, "1234567" (7 characters) shows
				// the warning, while 8 or more characters go to the server.
				if(card_number.length()<8) {
					((MainActivity)getActivity()).dismissProgressDialog();
					MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione), "Numero carta errato \n il numero carta deve contenere 8 caratteri", "OK", null, 10, FragmentLoveCard.this, MessageDialog.MESSAGE_TYPE_WARNING);
				} else {
					getCardInfo(card_number);
				}
			}
		});
		
		// Returns to entry mode without clearing any field, so the old number stays editable and
		// the name and surname stay visible until the next successful lookup.
		editcard.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				offerte.setVisibility(View.GONE);
				submit.setVisibility(View.VISIBLE);
				et_card_number.setEnabled(true);
				
			}
		});
		
		offerte.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A new task is made on each click because an AsyncTask instance can be executed
				// only once.
				loveListTask  = new LoveListTask("111111");
				
				loveListTask.setLoveCallBack(new LoveListTask.LoveCallBack() {
					

					@Override
					public void onFinish(boolean finish, DealsListResponse dealsListResponse) {
						Bundle bundle = new Bundle();
						bundle.putSerializable("DEALS",dealsListResponse);
						Fragment fragment = Fragment.instantiate(getActivity(),
								FragmentDeals.class.getName(), bundle);
						// Added to the back stack, so back returns to this card screen.
						FragmentHelper.add(getActivity()
								.getSupportFragmentManager(), fragment, R.id.content_frame,
								true, FragmentHelper.ANIMATION_SLIDE);
					}
				});
				
				loveListTask.execute();
				
			}
		});
		
		return view;
	}	
	
	
	private void initView(View view) {

		et_name = (TextView) view.findViewById(R.id.et_name);
		et_surname = (TextView) view.findViewById(R.id.et_surname);
		et_card_number = (EditText) view.findViewById(R.id.et_card_number);
		submit = (Button) view.findViewById(R.id.submit);
		edit = (LinearLayout) view.findViewById(R.id.edit);
		offerte = (Button) view.findViewById(R.id.scropriofferte);
		editcard = (ImageButton) view.findViewById(R.id.editcard);
	}
	
	private void updateView(String card_number, String card_name, String card_surname) {
		
		et_card_number.setText(card_number);
		et_name.setText(card_name);
		et_surname.setText(card_surname);
		
	}
	
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
		
	}
	
	
	private void getCardInfo(String card_number){
		// The card number is URL-encoded before it is appended to the query string on the base
		// URL.
		String parameter = "&q=" + Uri.encode(card_number) + "&w=41";

		Ion.with(getActivity()).load("GET", HttpService.LOVE_CARD_URL+parameter)
				.setLogging(TAG, Log.VERBOSE).asJsonObject()
				.setCallback(new FutureCallback<JsonObject>() {
					@Override
					public void onCompleted(Exception e, JsonObject result) {
						// The user may have left the screen while the request ran.
						if (!isAdded()) {
							return;
						}
						if (e != null) {
							((MainActivity)getActivity()).dismissProgressDialog();
							e.printStackTrace();
							MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_stop), getResources().getString(R.string.generic_error), "OK", null, 10, FragmentLoveCard.this, MessageDialog.MESSAGE_TYPE_ERROR);
							
						} else {
							// JsonElement.toString() returns JSON text, so a string value keeps
							// its quotes; that is why the check below compares against "\"00\""
							// and the field reads strip quote characters.
							String errorCode =result.get("q").toString();
							Log.d("LocationFragment", "errorCode: "+errorCode );
							((MainActivity)getActivity()).dismissProgressDialog();
							if(errorCode.equals("\"00\"")) {
								// replaceAll removes every double quote, including any quote
								// inside the value itself.
								String number_card = result.get("w").toString().replaceAll("\"", "");
								String name = result.get("e").toString().replaceAll("\"", "");
								String surname = result.get("r").toString().replaceAll("\"", "");
								
								et_card_number.setText(number_card);
								et_name.setText(name);
								et_surname.setText(surname);
								
								et_card_number.setEnabled(false);
								
								editcard.setEnabled(true);
								
								submit.setVisibility(View.GONE);
								offerte.setVisibility(View.VISIBLE);
								// commit writes synchronously; the stored number is the one the
								// server returned, not the typed one.
								sharedPreferences.edit().putString("lovacard", number_card).commit();
								
							} else {
								
								// Any code other than "00" counts as a wrong card number; the
								// fields and the mode are left as they were.
								MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione), "Numero Carta errato immettere un codice esatto", "OK", null, 10, FragmentLoveCard.this, MessageDialog.MESSAGE_TYPE_WARNING);
								
							}
							
						}
						
					}
				});

	}

	
}
