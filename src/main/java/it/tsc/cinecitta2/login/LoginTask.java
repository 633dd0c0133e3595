package it.tsc.cinecitta2.login;

import android.os.AsyncTask;
import android.util.Log;

import com.selmevia.cinecitta2.http.HttpService;

import it.tsc.json.bean.LoginRequest;
import it.tsc.json.bean.LoginResponse;

public class LoginTask extends AsyncTask<Void, Void, Integer> {
	
	private LoginListener callback;
	
	private String email, password,deviceToken, authId;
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
		
		callback.onTaskComplete_Login(-1, null,false);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		loginResponse = null;
	}

	@Override
	protected Integer doInBackground(Void... voids) {
		int esito = 0;
		
		try {
			Log.d("LoginTask", "doInBackground()");
			LoginRequest loginRequest = new LoginRequest().setPassword(password).setEmail(email).setDeviceKey(deviceToken).setAuthId(authId);
			loginResponse = HttpService.getInstance().userlogin(loginRequest);
			
			Log.d("LoginTask", "login task esito= " + loginResponse.getErrorCode());
			
			if (loginResponse != null) {
				
				if("00".equals(loginResponse.getErrorCode())) {
					esito = 0;
				} else if ("01".equals(loginResponse.getErrorCode())) {
					esito = 10;
				} else if ("03".equals(loginResponse.getErrorCode())) {
					esito = 17;
				} else if ("99".equals(loginResponse.getErrorCode())) {
					esito = 2;
				} else {
					esito = 2;
				}
				
			} else {
				esito = 2;
			}
			
		} catch (Exception e) {
			esito = 2;
		}
		return esito;
	}

	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);

        Log.d("TAG", "result value post :" + result.toString());

        if (result == 0) {

            callback.onTaskComplete_Login(0, loginResponse, false);

        } else if ("10".equals(result.toString())) {
        	Log.d("TAG", "result value post :"+ facebook);
            callback.onTaskComplete_Login(10, null, facebook);

        } else if (17 == result) {
            callback.onTaskComplete_Login(17, null,false);

        } else {
            callback.onTaskComplete_Login(2, null,false);

        }
        
    }
	
}
