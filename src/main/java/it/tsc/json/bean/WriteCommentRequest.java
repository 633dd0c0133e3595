/*
 * Holds an email, a location code, a title and a comment text as a JSON-mappable request. Four
 * field descriptors are built on the first getFields call and kept in a static array that later
 * calls and instances reuse. Setters return this, so calls can be chained.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class WriteCommentRequest extends JsonableAdapter implements Serializable {

	private static JsonableField[] FIELDS;
	
	private String email;
	private String locationCode;
	private String title;
	private String text;
	
	
	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			// A size of four matches the four assignments. With i starting at 0, each line pairs
			// fields[i] with SN[i] and only then increments i, so text lands in slot 3 with SN[3].
			JsonableField[] fields = new JsonableField[4];
			// serializable fields
			fields[i] = new JsonableField(SN[i++], "email", this.getClass(), true);
			fields[i] = new JsonableField(SN[i++], "locationCode", this.getClass(), true);
			fields[i] = new JsonableField(SN[i++], "title", this.getClass(), true);
			fields[i] = new JsonableField(SN[i++], "text", this.getClass(), false);
			FIELDS = fields;
		}
		return FIELDS;
	}


	public String getEmail() {
		return email;
	}


	public WriteCommentRequest setEmail(String email) {
		this.email = email;
		return this;
	}


	public String getLocationCode() {
		return locationCode;
	}


	public WriteCommentRequest setLocationCode(String locationCode) {
		this.locationCode = locationCode;
		return this;
	}


	public String getTitle() {
		return title;
	}


	public WriteCommentRequest setTitle(String title) {
		this.title = title;
		return this;
	}


	public String getText() {
		return text;
	}


	public WriteCommentRequest setText(String text) {
		this.text = text;
		return this;
	}
	
	/**
	 * Fields that were never set print as the text null.
	 */
	public String toString() {
		return "WriteCommentRequest [  email = " + email + ", locationCode = "+ locationCode + ", title = " + title +  ", text = " + text +  " ]";
	}
	
}
