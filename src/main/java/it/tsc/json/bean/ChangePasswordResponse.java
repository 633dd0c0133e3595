/*
 * Response bean holding only the server's errorCode string, which is the single mandatory entry of
 * a statically cached field list.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class ChangePasswordResponse extends JsonableAdapter implements Serializable {

	private String errorCode;

	public ChangePasswordResponse() {
		super();
	}

	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] fields = new JsonableField[1];
			fields[i] = new JsonableField(SN[i++], "errorCode", getClass(), true);
			FIELDS = fields;
		}
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

	/**
	 * Returns this so the call can be chained; the reflection lookup still finds setErrorCode by
	 * its name alone.
	 */
	public ChangePasswordResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	@Override
	public String toString() {
		return "ChangePasswordResponse [ errorCode = " + errorCode
				+ " ]";
	}

}
