/*
 * Carries a list reply: an error code and an array of Special items. getFields maps errorCode to
 * SN[0] and specials to SN[1] in a statically cached table, and the setters return this for
 * chaining.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;
import java.util.Arrays;

public class SpecialListResponse extends JsonableAdapter implements Serializable {

	private String errorCode;
	/**
	 * setSpecials stores the array it is given without copying it, and a null array stays null.
	 */
	private Special[] specials;

	private static final long serialVersionUID = -2798160011517690848L;

	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] aux = new JsonableField[2];
			aux[i] = new JsonableField(SN[i++], "errorCode", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "specials", getClass(), false);
			FIELDS = aux;
		}
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

    public SpecialListResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public Special[] getSpecials() {
		return specials;
	}

    public SpecialListResponse setSpecials(Special[] specials) {
        this.specials = specials;
        return this;
    }

    public String toString() {
		// Arrays.toString prints null for a null array and otherwise lists each element's
		// toString, all under the label locationArray.
		return "SpecialListResponse [ errorCode= " + errorCode
				+ ", locationArray= " + Arrays.toString(specials) + " ]";
	}
}
