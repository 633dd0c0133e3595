/*
 * Holds one news item of a location: id, title, photo URL, subtitle, text, and creation and expiry
 * text. getFields maps each field to a key from SN by position, in a static table built once.
 * newsID, title and created carry the flag true, and the others carry false. Setters return this
 * for chaining.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

/**
 * Rappresenta la news di una Location
 */
public class News extends JsonableAdapter implements Serializable {

	/**
	 * Campi della entry: 
	 * newsID, title, photoUrl, subTitle, text, created, validTo 
	 * */

	private static JsonableField[] FIELDS = null;
	/**
	 * Stored as Long even though setNewsID takes text.
	 */
	private Long newsID;
	private String photoUrl;
	private String title;
	private String subTitle;
	private String text;
	/**
	 * Both dates are kept as text exactly as received; nothing here parses them.
	 */
	private String validTo;
	private String created; 

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if(FIELDS==null){
			int i = 0;
			FIELDS = new JsonableField[7];
			FIELDS[i++] = new JsonableField(SN[0],"newsID",getClass(),true);
			FIELDS[i++] = new JsonableField(SN[1],"title",getClass(),true);
			FIELDS[i++] = new JsonableField(SN[2],"photoUrl",getClass(),false);
			FIELDS[i++] = new JsonableField(SN[3],"subTitle",getClass(),false);
			FIELDS[i++] = new JsonableField(SN[4],"text",getClass(),false);
			FIELDS[i++] = new JsonableField(SN[5],"created",getClass(),true);
			FIELDS[i++] = new JsonableField(SN[6],"validTo",getClass(),false);
		}
		return FIELDS;
	}


	public Long getNewsID() {
		return newsID;
	}


	/**
	 * Parses the text at once, so "42" stores 42L. A null, "" or "4x" makes Long.parseLong throw
	 * NumberFormatException, and the field keeps its previous value.
	 */
	public News setNewsID(String newsID) {
		this.newsID = Long.parseLong(newsID);
		return this;
	}


	public String getPhotoUrl() {
		return photoUrl;
	}


	public News setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
		return this;
	}


	public String getTitle() {
		return title;
	}


	public News setTitle(String title) {
		this.title = title;
		return this;
	}


	public String getSubTitle() {
		return subTitle;
	}


	public News setSubTitle(String subTitle) {
		this.subTitle = subTitle;
		return this;
	}


	public String getText() {
		return text;
	}


	public News setText(String text) {
		this.text = text;
		return this;
	}


	public String getCreated() {
		return created;
	}


	public News setCreated(String created) {
		this.created = created;
		return this;
	}


	public String getValidTo() {
		return validTo;
	}


	public News setValidTo(String validTo) {
		this.validTo = validTo;
		return this;
	}


	@Override
	public String toString() {
		// validTo is not included.
		return "News [newsID=" + newsID + ", photoUrl=" + photoUrl + ", title=" + title + ", subTitle=" + subTitle
				+ ", text=" + text + ", created=" + created + "]";
	}

}
