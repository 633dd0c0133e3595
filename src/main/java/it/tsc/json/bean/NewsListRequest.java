/*
 * Builds the request for one page of a location's news. It provides either a two-entry key table
 * from getFields or a query fragment from compileRequest.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

/**
 * Request per la lista delle news di una Location
 */
public class NewsListRequest extends JsonableAdapter implements Serializable{

	/**
	 * Campi:
	 * locationCode, pageNumber
	 */
	private static JsonableField[] FIELDS = null;

	private String locationCode;
	/**
	 * An Integer, so it stays null until it is set.
	 */
	private Integer pageNumber;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if(FIELDS == null){
			int i = 0;
			// Filled before it is shared, so another thread sees it whole or not at all.
			JsonableField[] aux = new JsonableField[2];
			aux[i++] = new JsonableField(SN[0],"locationCode",getClass(),true);
			aux[i++] = new JsonableField(SN[1],"pageNumber",getClass(),true);
			FIELDS = aux;
		}
		return FIELDS;
	}

	public String getLocationCode() {
		return locationCode;
	}

	public NewsListRequest setLocationCode(String locationCode) {
		this.locationCode = locationCode;
		return this;
	}

	public Integer getPageNumber() {
		return pageNumber;
	}

	public NewsListRequest setPageNumber(Integer pageNumber) {
		this.pageNumber = pageNumber;
		return this;
	}

	/**
	 * Inserts both values as they are, with no URL encoding. Code "AB1" and page 2 give
	 * "&q=AB1&w=2", and an unset member appears as "null".
	 */
	public String compileRequest() {

		String result =
				"&q=" + this.locationCode + 
				"&w=" + this.pageNumber;

		return result;
	}

	@Override
	public String toString() {
		return "NewsListRequest [locationCode=" + locationCode + ", pageNumber=" + pageNumber + "]";
	}


}
