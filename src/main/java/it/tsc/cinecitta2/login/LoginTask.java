/*
 * Sends a login request off the main thread and reports one result through a LoginListener.
 * doInBackground calls the server with the email, password, device token and auth id, keeps the
 * response and maps its error code to an ApplicationCode. onPostExecute then calls
 * onTaskComplete_Login, passing the response only on SUCCESS and the facebook flag only on
 * USER_NOT_FOUND. A cancelled task reports CANCELLED instead.
 */
package it.tsc.cinecitta2.login;

import android.os.AsyncTask;
import android.util.Log;

import com.selmevia.cinecitta2.http.HttpService;
import com.selmevia.cinecitta2.utils.ApplicationCode;

import it.tsc.commons.ErrorCode;
import it.tsc.json.bean.LoginRequest;
import it.tsc.json.bean.LoginResponse;

public class LoginTask extends AsyncTask<Void, Void, Integer> {
	
	private LoginListener callback;
	
	/**
	 * The callers here pass authId as the social id for Facebook logins and null for email logins;
	 * deviceToken is null when no notification token is stored.
	 */
	private String email, password,deviceToken, authId;
    /**
     * Passed back only with USER_NOT_FOUND, so the listener can tell a social user who needs
     * registering from a mistyped email.
     */
    private boolean facebook;
	
	LoginResponse loginResponse;
	
	public LoginTask(LoginListener callback, String email, String password, String deviceToken, String authId, boolean facebook) {
		this.callback = callback;
		this.email = email;
		this.password = password;
		this.deviceToken = deviceToken;
		this.authId = authId;
        this.facebook = facebook;
        Log.d("LoginTask", "facebook: " + facebook);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		
		callback.onTaskComplete_Login(ApplicationCode.CANCELLED, null,false);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Cleared so a previous run's response is not handed on.
		loginResponse = null;
	}

	@Override
	protected Integer doInBackground(Void... voids) {
		// Every path below overwrites this initial value.
		int esito = ApplicationCode.SUCCESS;
		
		try {
			Log.d("LoginTask", "doInBackground()");
			LoginRequest loginRequest = new LoginRequest().setPassword(password).setEmail(email).setDeviceKey(deviceToken).setAuthId(authId);
			loginResponse = HttpService.getInstance().userlogin(loginRequest);
			
			Log.d("LoginTask", "login task esito= " + loginResponse.getErrorCode());
			
			if (loginResponse != null) {
				
				if(ErrorCode.SUCCESS.equals(loginResponse.getErrorCode())) {
					esito = ApplicationCode.SUCCESS;
				} else if (ErrorCode.USER_NOT_FOUND.equals(loginResponse.getErrorCode())) {
					esito = ApplicationCode.USER_NOT_FOUND;
				} else if (ErrorCode.WRONG_PASSWORD.equals(loginResponse.getErrorCode())) {
					esito = ApplicationCode.WRONG_PASSWORD;
				} else if (ErrorCode.GENERIC.equals(loginResponse.getErrorCode())) {
					esito = ApplicationCode.FAILURE;
				} else {
					esito = ApplicationCode.FAILURE;
				}
				
			} else {
				esito = ApplicationCode.FAILURE;
			}
			
		} catch (Exception e) {
			// Any exception, including a network error, ends as FAILURE.
			esito = ApplicationCode.FAILURE;
		}
		return esito;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

        Log.d("TAG", "result value post :" + result.toString());

        // result is an Integer compared to an int constant, so it is unboxed before the
        // comparison.
        if (result == ApplicationCode.SUCCESS) {

            callback.onTaskComplete_Login(ApplicationCode.SUCCESS, loginResponse, false);

        } else if (ApplicationCode.USER_NOT_FOUND == result) {
        	Log.d("TAG", "result value post :"+ facebook);
            callback.onTaskComplete_Login(ApplicationCode.USER_NOT_FOUND, null, facebook);

        } else if (ApplicationCode.WRONG_PASSWORD == result) {
            callback.onTaskComplete_Login(ApplicationCode.WRONG_PASSWORD, null,false);

        } else {
            // Any other code reaches the listener as FAILURE, without the response.
            callback.onTaskComplete_Login(ApplicationCode.FAILURE, null,false);

        }
        
    }
	
}
