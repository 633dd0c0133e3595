/*
 * Carries a profile-update reply, an error code and an image URL, with setters that return this
 * for chaining. The key table is built on the first getFields call, errorCode at SN[0] and
 * imageUrl at SN[1], and every instance then reuses it from the static FIELDS.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class ProfileUpdateResponse extends JsonableAdapter implements Serializable {

	private String errorCode;
	private String imageUrl;

	private static JsonableField[] FIELDS;

	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] aux = new JsonableField[2];
			aux[i] = new JsonableField(SN[i++], "errorCode", getClass(), true);
            aux[i] = new JsonableField(SN[i++], "imageUrl", getClass(), false);
			FIELDS = aux;
		}
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public ProfileUpdateResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public ProfileUpdateResponse setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	/**
	 * Prints both fields; a null one shows as the text null.
	 */
	public String toString() {
		return "ProfileUpdateResponse [ errorCode = " + errorCode
				+ ", imageUrl = " + imageUrl +" ]";
	}
}
