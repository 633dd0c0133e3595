/*
 * Request bean carrying one mandatory locationCode. It is mapped through a cached one-entry field
 * list and can also be rendered as a query fragment.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class CategoryListRequest extends JsonableAdapter implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private Integer locationCode;
	
	public CategoryListRequest() {
		super();
	}

	/**
	 * The list is built on the first getFields call and shared by every instance.
	 */
	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] fields = new JsonableField[1];
			fields[i] = new JsonableField(SN[i++], "locationCode", getClass(), true);
			FIELDS = fields;
		}
		return FIELDS;
	}
	
	public Integer getLocationCode() {
		return locationCode;
	}

	public CategoryListRequest setLocationCode(Integer locationCode) {
		this.locationCode = locationCode;
		return this;
	}

	/**
	 * Uses plain concatenation: locationCode 12 gives "&q=12", and a null code gives "&q=null".
	 */
	public String compileRequest() {
		return "&q="+locationCode;
	}
	
	@Override
	public String toString() {
		return "CategoryListRequest [  locationCode = "+locationCode + " ]";
	}
	

}
