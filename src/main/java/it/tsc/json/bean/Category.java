/*
 * JSON bean for one category. getFields lists three mapped properties: the ID is mandatory, while
 * the name and description are optional. The list is built once and cached in the static FIELDS
 * for all instances. resourceID is not in that list, so only its own getter and setter reach it.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class Category  extends JsonableAdapter  implements Serializable {

	private static final long serialVersionUID = -5307119308683351884L;
	private String categoryID;
	private String categoryName;
	private Object categoryDescription;   // in file json null quando non troviamo la descrizione quindi mi aspetto un oggetto NULLO o una stringa.
	private int resourceID;
	
	public Category() {
		super();
	}
	
	
	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] fields = new JsonableField[3];
			// fields[i] is evaluated before SN[i++], so the first call fills fields[0] using SN[0]
			// and leaves i at 1. The order of these lines therefore fixes which key each property
			// gets.
			fields[i] = new JsonableField(SN[i++], "categoryID", getClass(), true);
			fields[i] = new JsonableField(SN[i++], "categoryName", getClass(), false);
			fields[i] = new JsonableField(SN[i++], "categoryDescription", getClass(), false);
			FIELDS = fields;
		}
		return FIELDS;
	}
	
	
	
	public String getCategoryID() {
		return categoryID;
	}
	public Category setCategoryID(String categoryID) {
		this.categoryID = categoryID;
		return this;
	}
	public String getCategoryName() {
		return categoryName;
	}
	public Category setCategoryName(String categoryName) {
		this.categoryName = categoryName;
		return this;
	}
	/**
	 * A null description reads as an empty string; any other value is returned through its
	 * toString.
	 */
	public String getCategoryDescription() {
		return categoryDescription==null?"":categoryDescription.toString();
	}
	public Category setCategoryDescription(Object categoryDescription) {
		this.categoryDescription = categoryDescription.toString();
		return this;
	}
	
	public int getResourceID() {
		return resourceID;
	}
	public void setResourceID(int resourceID) {
		this.resourceID = resourceID;
	}
	
	@Override
	public String toString() {
		
		return "Category [ categoryName = " + categoryName + " ]";
	}
	
	
	
}
