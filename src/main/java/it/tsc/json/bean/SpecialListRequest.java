/*
 * Wraps the single location code sent when asking for a list of specials. getFields maps
 * locationCode to SN[0] in a one-entry table that is built on the first call and kept in a static
 * array for all instances.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class SpecialListRequest extends JsonableAdapter implements Serializable {

	private String locationCode;

	private static final long serialVersionUID = 1L;

	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] aux = new JsonableField[1];
			aux[i] = new JsonableField(SN[i++], "locationCode", getClass(), true);
			FIELDS = aux;
		}
		return FIELDS;
	}

	public String getLocationCode() {
		return locationCode;
	}

    public SpecialListRequest setLocationCode(String locationCode) {
		this.locationCode = locationCode;
		return this;
	}

	@Override
	public String toString() {
		return "SpecialListRequest [  locationCode = " + locationCode  + " ]";
	}

}
