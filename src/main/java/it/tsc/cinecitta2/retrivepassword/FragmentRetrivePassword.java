/*
 * Lets the user ask for a password reset by email. The submit button encrypts the typed address,
 * shows a progress dialog and starts RetrivePasswordTask with this fragment as its listener. The
 * task reports back through onTaskComplete_RetrivePassword, which hides the progress dialog and
 * opens a message dialog chosen by the result code. Each dialog carries a request code, and
 * onPositiveButtonClicked uses it to pop the fragment only after a success.
 */
package it.tsc.cinecitta2.retrivepassword;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.selmevia.cinecitta2.base.BaseFragment;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.Crypto;
import com.selmevia.cinecitta2.utils.MessageDialog;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.RetrivePasswordResponse;

public class FragmentRetrivePassword extends BaseFragment implements RetrivePasswordListener,MessageDialog.ISimpleDialogListener {

	private View root;
	private EditText retrive_email;
	private TextView submit,close;
	/**
	 * A new Crypto is created on every submit tap; the field only holds it between taps.
	 */
	private Crypto crypto;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		root = inflater.inflate(R.layout.fragment_retrive_password, container, false);
		
		retrive_email = (EditText) root.findViewById(R.id.retrive_email);
		submit = (TextView) root.findViewById(R.id.submit);
		close = (TextView) root.findViewById(R.id.close);
		
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Encryption runs before showProgressDialog, but the catch still dismisses the
				// dialog, so an exception from showing it or starting the task does not leave it
				// on screen.
				try{  
						crypto = new Crypto();
						String email = crypto.encrypt(retrive_email.getText().toString(), false);
						
						showProgressDialog();
						// The server receives the encrypted text, not the address as typed.
						RetrivePasswordTask passwordTask = new RetrivePasswordTask(FragmentRetrivePassword.this, email);
						passwordTask.execute();
					 
					}catch(Exception e){
						dismissProgressDialog();
					 }
			}
		});
		
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This is the same back-stack pop that the success dialog's OK button triggers.
				FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(),getActivity());
			}
		});
		
		
		return root;
	}
	
	
	
	@Override
	public void onTaskComplete_RetrivePassword(Integer esito,
			RetrivePasswordResponse retrivePasswordResponse) {
		// The progress dialog is dismissed before the isAdded check, so it closes even when the
		// fragment has been detached.
		dismissProgressDialog();
		// The user may have left the screen while the request ran.
		if (!isAdded()) {
			return;
		}
		switch (esito) {
		// Request code 1 marks only the success dialog, and onPositiveButtonClicked closes the
		// screen only for that code. The warning and error dialogs use 2, which leaves the form
		// open for another try.
		case ApplicationCode.SUCCESS:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_success), "La password \u00e8 stata spedita alla email associata ",  getResources().getString(R.string.dialog_btn_ok), null, 1,FragmentRetrivePassword.this,MessageDialog.MESSAGE_TYPE_SUCCESS);
			break;
		case ApplicationCode.USER_NOT_FOUND:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione), "Utente inesistente",  getResources().getString(R.string.dialog_btn_ok), null, 2,FragmentRetrivePassword.this,MessageDialog.MESSAGE_TYPE_WARNING);
			break;
		// Any other code, FAILURE included, gets the generic error dialog.
		default:
			MessageDialog.show(getActivity(), getResources().getString(R.string.dialog_title_attenzione), "Errore Imprevisto Impossibile Proseguire",  getResources().getString(R.string.dialog_btn_ok), null, 2,FragmentRetrivePassword.this,MessageDialog.MESSAGE_TYPE_ERROR);
			break;
		}
	}
	
	@Override
	public void onPositiveButtonClicked(int requestCode) {
		switch (requestCode) {
		case 1:
			FragmentHelper.popBackStack(getActivity().getSupportFragmentManager(),getActivity());
			break;

		default:
			break;
		}
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

	
}
