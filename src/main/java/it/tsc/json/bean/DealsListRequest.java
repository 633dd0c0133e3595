/*
 * Request bean for the promotion list, holding locationCode and fidelityReserved, both mandatory
 * in a statically cached field list. compileRequest renders the two values as a query fragment.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class DealsListRequest  extends JsonableAdapter implements Serializable{
	
	private String locationCode;
	/**
	 * This field is set through setFidelityReverver and read through getFidelityReserved.
	 */
	private String fidelityReserved;
	
	public DealsListRequest() {
		super();
	}

	private static JsonableField[] FIELDS;

	
	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] fields = new JsonableField[2];
			fields[i] = new JsonableField(SN[i++], "locationCode", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "fidelityReserved", getClass(), true);
			FIELDS = fields;
		}
		return FIELDS;
	}


	public String getLocationCode() {
		return locationCode;
	}
	
	public String getFidelityReserved() {
		return fidelityReserved;
	}

	public DealsListRequest setLocationCode(String locationCode) {
		this.locationCode = locationCode;
		return this;
	}
	
	public DealsListRequest setFidelityReverver(String fidelityReserved) {
		this.fidelityReserved = fidelityReserved;
		return this;
	}

	public String compileRequest() {
		// Values are concatenated as they are: locationCode "5" and fidelityReserved "1" give
		// "&q=5&w=1", and a null value prints as "null".
		return "&q="+locationCode+"&w="+fidelityReserved;
	}
	
	@Override
	public String toString() {
		// Only locationCode appears in this text.
		return "DealsListRequest [ locationCode = " + locationCode + " ]";
	}

}
