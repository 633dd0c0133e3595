/*
 * Carries an error code and an array of SubLocation beans as a JSON-mappable response. getFields
 * builds the field descriptors on its first call and stores them in a static array that every
 * instance then reuses. Each setter returns this, so calls can be chained.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;
import java.util.Arrays;

public class SubLocationListResponse extends JsonableAdapter implements Serializable {

	private static final long serialVersionUID = -2798160011517690848L;
	private static JsonableField[] FIELDS;

	
	private String errorCode;
	private SubLocation[] sublocations;
	
	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			// The array size must match the number of assignments below. The left-hand fields[i]
			// is evaluated before SN[i++], so slot 0 is paired with SN[0] and slot 1 with SN[1].
			JsonableField[] fields = new JsonableField[2];
			// serializable fields
			fields[i] = new JsonableField(SN[i++], "errorCode", this.getClass(), true);
			fields[i] = new JsonableField(SN[i++], "sublocations", this.getClass(), false);
			FIELDS = fields;
		}
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public SubLocationListResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public SubLocation[] getSublocations() {
		return sublocations;
	}


	public SubLocationListResponse setSublocations(SubLocation[] sublocations) {
		this.sublocations = sublocations;
		return this;
	}
	
	/**
	 * Arrays.toString yields the text null when no sublocations array has been set.
	 */
	public String toString() {
		return "SubLocationListResponse [ errorCode= " + errorCode + ", locationArray= " + Arrays.toString(sublocations) + " ]";
	}
	
}
