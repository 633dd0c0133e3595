/*
 * Response bean for a category list, holding a mandatory errorCode string and an optional array of
 * Category beans. Its two-entry field list is built once and cached statically.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;
import java.util.Arrays;

public class CategoryListResponse extends JsonableAdapter  implements Serializable {

	private static final long serialVersionUID = -2798160011517690848L;
	private String errorCode;
	private Category[] category;

	public CategoryListResponse() {
		super();
	}

	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] fields = new JsonableField[2];
			fields[i] = new JsonableField(SN[i++], "errorCode", getClass(), true);
			// The order here sets the SN index, so errorCode takes position 0 and category takes
			// position 1.
			fields[i] = new JsonableField(SN[i++], "category", getClass(), false);
			FIELDS = fields;
		}
		return FIELDS;
	}
	
	public String getErrorCode() {
		return errorCode;
	}

	public CategoryListResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	public Category[] getCategory() {
		return category;
	}

	public CategoryListResponse setCategory(Category[] category) {
		this.category = category;
		return this;
	}

	@Override
	public String toString() {
		
		// Arrays.toString prints "null" for a missing array; otherwise it prints each Category's
		// toString, which shows only the name.
		return "CategoryListResponse [ errorCode= "+ errorCode + ", locationArray= " + Arrays.toString(category) +" ]";
	}
	
	
}
