/*
 * Carries the reply to a password-retrieval request, which holds only an error code. getFields
 * builds a one-entry table mapping errorCode to SN[0] on the first call and returns the same
 * static array to every instance afterwards, while setErrorCode returns this for chaining.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class RetrivePasswordResponse extends JsonableAdapter implements Serializable {

	private String errorCode;

	private static JsonableField[] FIELDS;

	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] aux = new JsonableField[1];
			aux[i] = new JsonableField(SN[i++], "errorCode", getClass(), true);
			FIELDS = aux;
		}
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

    public RetrivePasswordResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public String toString() {
        return  "RetrivePasswordResponse [ errorCode = " + errorCode + " ]";
	}
}
