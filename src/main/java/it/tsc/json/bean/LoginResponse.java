/*
 * Holds the result of a login: an error code plus the user's nickname, chat credentials,
 * telephone, email and image path. getFields builds once a static seven-entry key table whose keys
 * are read from SN by position. Each field name is therefore tied to the SN index written beside
 * it. Setters return this for chaining, except setEmail, which returns nothing.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class LoginResponse extends JsonableAdapter implements Serializable{

	private String errorCode;
	private String nickname;
	private String chatUser;
	private String chatPassword;
	private String telephone;
	private String email; 
	private Object imagePath;


	private static JsonableField[] FIELDS = null;	

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if(FIELDS == null){
			int i = 0;
			FIELDS = new JsonableField[7];
			// Only errorCode carries the flag true; the other six entries carry false.
			FIELDS[i++] = new JsonableField(SN[0],"errorCode",getClass(),true);
			FIELDS[i++] = new JsonableField(SN[1],"nickname",getClass(),false);
			FIELDS[i++] = new JsonableField(SN[2],"chatUser",getClass(),false);
			FIELDS[i++] = new JsonableField(SN[3],"chatPassword",getClass(),false);
			FIELDS[i++] = new JsonableField(SN[4],"telephone",getClass(),false);
			FIELDS[i++] = new JsonableField(SN[5],"email",getClass(),false);
			FIELDS[i++] = new JsonableField(SN[6],"imagePath",getClass(),false);


		}		
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public LoginResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public String getNickname() {
		return nickname;
	}

	public LoginResponse setNickname(String nickname) {
		this.nickname = nickname;
		return this;
	}

	public String getTelephone() {
		return telephone;
	}

	public LoginResponse setTelephone(String telephone) {
		this.telephone = telephone;
		return this;
	}

	/**
	 * setImagePath always stores a String; before any call to it this returns "", as for null.
	 */
	public String getImagePath() {
		return imagePath == null ? "" : imagePath.toString();
	}

	public LoginResponse setImagePath(Object imagePath) {
		// Normalizes on write: null becomes "" and anything else becomes its string form, so the
		// number 12 is stored as "12".
		this.imagePath = imagePath ==null?"":imagePath.toString();
		return this;
	}

	public String getChatUser() {
		return chatUser;
	}

	public LoginResponse setChatUser(String chatUser) {
		this.chatUser = chatUser;
		return this;

	}

	public String getChatPassword(){
		return chatPassword;
	}

	public LoginResponse setChatPassword(String chatPassword) {
		this.chatPassword = chatPassword;
		return this;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Returns void, so unlike the other setters it cannot be used in a chain.
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	@Override
	public String toString() {
		// Lists every member except email.
		return "LoginResponse [ errorCode = " + errorCode + ", nickname = " + nickname + ", telephone = " + telephone + ", imagePath = " + imagePath
				+ ", chatUser = " + chatUser + ", chatPassword = " + chatPassword + " ]";
	}


}
