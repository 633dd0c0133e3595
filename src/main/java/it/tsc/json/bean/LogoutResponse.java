/*
 * Holds the error code returned for a logout. It is mapped through a one-entry static key table
 * that getFields fills on its first call.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class LogoutResponse extends JsonableAdapter implements Serializable{

	/**
	 * SerialVersionUID di LogoutResponse
	 */
	private static final long serialVersionUID = 1L;
	private String errorCode;	

	private static JsonableField[] FIELDS = null;	

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if(FIELDS == null){
			int i = 0;
			FIELDS = new JsonableField[1];
			// The key comes from SN[0], and the flag is true, as it is for errorCode in
			// LoginResponse and LocationOneResponse.
			FIELDS[i++] = new JsonableField(SN[0],"errorCode",getClass(),true);

		}		
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public LogoutResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	@Override
	public String toString() {
		return "LogoutResponse [ " + " errorCode " + errorCode + " ]";
	}


}
