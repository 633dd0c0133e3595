/*
 * Carries the email, password, device key and auth id for a login. It sends them either through
 * the JSON key table from getFields or as a query fragment built by compileRequest. Both use the
 * keys q, w, e and t for email, password, deviceKey and authId.
 */
package it.tsc.json.bean;

import android.net.Uri;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class LoginRequest extends JsonableAdapter implements Serializable{

	private String email;
	private String password;
	private String deviceKey;
	private String authId;

	private static JsonableField[] FIELDS = null;	

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if(FIELDS == null){
			int i = 0;
			// Four entries, all with the flag false. The static table is built on the first call
			// and reused by every instance.
			FIELDS = new JsonableField[4];
			FIELDS[i++] = new JsonableField("q","email",getClass(),false);
			FIELDS[i++] = new JsonableField("w","password",getClass(),false);
			FIELDS[i++] = new JsonableField("e","deviceKey",getClass(),false);
			FIELDS[i++] = new JsonableField("t","authId",getClass(),false);
		}		
		return FIELDS;
	}

	public String getEmail() {
		return email;
	}

	public LoginRequest setEmail(String email) {
		this.email = email;
		return this;
	}
	public String getPassword() {
		return password;
	}

	public LoginRequest setPassword(String password) {
		this.password = password;
		return this;
	}

	public String getDeviceKey() {
		return deviceKey;
	}

	public LoginRequest setDeviceKey(String deviceKey) {
		this.deviceKey = deviceKey;
		return this;
	}

	public String getAuthId() {
		return authId;
	}

	public LoginRequest setAuthId(String authId) {
		this.authId = authId;
		return this;
	}


	/**
	 * Values are URL-encoded. A null member appears as the text "null", e.g. a missing authId
	 * ends the string with "&t=null".
	 */
	public String compileRequest() {
		String result =
				"&q=" + Uri.encode(email) + 
				"&w=" + Uri.encode(password)+
				"&e="+ Uri.encode(deviceKey) +
				"&t=" + Uri.encode(authId);

		return result;

	}
	@Override
	public String toString() {
		// Leaves the password out of the text; the other three members show as null when unset.
		return "LoginRequest [ email = " + email + ", deviceKey = " + deviceKey + ", authId = " + authId
				+ " ]";
	}
	
	

}
