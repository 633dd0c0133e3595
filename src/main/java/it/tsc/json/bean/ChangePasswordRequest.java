/*
 * Request bean for changing a password, holding an email, the old password and the new password.
 * All three are mandatory in a field list that is built on the first getFields call and kept in
 * the static FIELDS.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class ChangePasswordRequest extends JsonableAdapter implements Serializable {

	private String email;
	private String oldPassword;
	private String newPassword;

	public ChangePasswordRequest() {
		super();
	}

	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] fields = new JsonableField[3];
			// Each entry needs a public get/set pair whose names match ignoring case. If one is
			// missing, JsonableField throws and no list is cached, so the next call tries again.
			fields[i] = new JsonableField(SN[i++], "email", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "oldPassword", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "newPassword", getClass(), true);
			FIELDS = fields;
		}
		return FIELDS;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Setters return this so that calls can be chained.
	 */
	public ChangePasswordRequest setEmail(String email) {
		this.email = email;
		return this;
	}

	public String getOldPassword() {
		return oldPassword;
	}

	public ChangePasswordRequest setOldPassword(String oldPassword) {
		this.oldPassword = oldPassword;
		return this;
	}

	public String getNewPassword() {
		return newPassword;
	}

	public ChangePasswordRequest setNewPassword(String newPassword) {
		this.newPassword = newPassword;
		return this;
	}

	@Override
	public String toString() {
		// The passwords are left out of the text.
		return "ChangePasswordRequest [ email = " + email + " ]";
	}
	
	

}
