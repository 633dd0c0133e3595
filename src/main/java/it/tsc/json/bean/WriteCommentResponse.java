/*
 * Wraps a single error code as a JSON-mappable response. Its one-field descriptor array is built
 * on the first getFields call and then cached statically for all instances.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class WriteCommentResponse extends JsonableAdapter implements Serializable{

	private static JsonableField[] FIELDS;
	
	private String errorCode;
	
	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			// There is one slot, filled with SN[0] for errorCode. After that i is 1 and is not
			// read again.
			JsonableField[] fields = new JsonableField[1];
			// serializable fields
			fields[i] = new JsonableField(SN[i++], "errorCode", this.getClass(), true);
			FIELDS = fields;
		}
		return FIELDS;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public WriteCommentResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}
	
	public String toString() {
		return "WriteCommentResponse [ errorCode = "+ errorCode + " ]";
	}

}
