/*
 * Holds the location and category IDs sent when asking for sub-locations. getFields maps them to
 * SN[0] and SN[1] in a statically cached table. compileRequest builds a query fragment with its
 * own literal keys instead.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class SubLocationListRequest extends JsonableAdapter implements Serializable {

	private Integer locationID;
	private Integer categoryID;

	private static final long serialVersionUID = 1L;

	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] aux = new JsonableField[2];
			aux[i] = new JsonableField(SN[i++], "locationID", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "categoryID", getClass(), true);
			FIELDS = aux;
		}
		return FIELDS;
	}

	public Integer getLocationID() {
		return locationID;
	}

	public SubLocationListRequest setLocationID(Integer locationID) {
		this.locationID = locationID;
		return this;
	}

	public Integer getCategoryID() {
		return categoryID;
	}

	public SubLocationListRequest setCategoryID(Integer categoryID) {
		this.categoryID = categoryID;
		return this;
	}

	public String compileRequest(){
		// The Integers are appended as plain text with no encoding, so locationID 5 and categoryID
		// 12 give &q=5&w=12, and a null ID appears as the text null.
		return "&q=" + locationID + "&w=" + categoryID ;
	}
	@Override
	public String toString() {
		return "SubLocationListRequest [  locationCode = " + locationID
				+ " categoryID = " + categoryID + " ]";
	}

}
