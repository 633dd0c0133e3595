/*
 * JSON bean for a promotion: title, text, isNew and dataEnd are mandatory, while subTitle and
 * photoUrl are optional, all listed once in a statically cached field array. The two optional
 * values are held as Object and read back through toString, with null returned as an empty string.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class Deals extends JsonableAdapter implements Serializable 
{

	private String title;
	private String text;
	/**
	 * Held as Object because the JSON value may be null or text. setSubTitle stores the toString
	 * result and turns null into an empty string.
	 */
	private Object subTitle;
	private Object photoUrl;
	private String isNew;
	private String dataEnd;
	
	
	public Deals() {
		super();
	}
	
	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] fields = new JsonableField[6];
			fields[i] = new JsonableField(SN[i++], "title", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "text", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "isNew", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "dataEnd", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "subTitle", getClass(), false);
			fields[i] = new JsonableField(SN[i++], "photoUrl", getClass(), false);
			
			FIELDS = fields;
		}
		return FIELDS;
	}
	
	public String getTitle() {
		return title;
	}
	public Deals setTitle(String title) {
		this.title = title;
		return this;
	}
	public String getSubTitle() {
		return subTitle==null?"":subTitle.toString();
	}
	public Deals setSubTitle(Object subTitle) {
		this.subTitle = subTitle==null?"":subTitle.toString();
		return this;
	}
	public String getText() {
		return text;
	}
	public Deals setText(String text) {
		this.text = text;
		return this;
	}
	public String getPhotoUrl() {
		return photoUrl==null?"":photoUrl.toString();
	}
	/**
	 * Stores the result of photoUrl.toString(), so after this call the field holds a String.
	 */
	public Deals setPhotoUrl(Object photoUrl) {
		this.photoUrl = photoUrl.toString();
		return this;
	}
	
	public String getIsNew() {
		return isNew;
	}

	public Deals setIsNew(String isNew) {
		this.isNew = isNew;
		return this;
	}
	
	public String getDataEnd() {
		return dataEnd;
	}
	
	/**
	 * Returns void, unlike the other setters. JsonableField still finds it because it compares
	 * names only.
	 */
	public void setDataEnd(String dataEnd) {
		this.dataEnd = dataEnd;
	}
	@Override
	public String toString() {
		return "Deals [ title = " + title  + ", text= " + text
				+ ", subTitle = " + subTitle + ", photoUrl = "
				+ photoUrl + ", isNew = " + isNew+ ", dataEnd = " + dataEnd + " ]";
	}

}
