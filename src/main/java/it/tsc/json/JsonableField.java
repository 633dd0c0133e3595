/*
 * Binds one bean property to a JSON key by finding its getter and setter through reflection at
 * construction, so the pair can later be read and written as Method objects. The constructor
 * throws JsonableException unless both accessors exist.
 */
package it.tsc.json;

import java.io.Serializable;
import java.lang.reflect.Method;

public class JsonableField implements Serializable {
	
	private static final boolean USE_SHORT_KEYS = true;

	private String jsonKey;

	private String fieldName;

	private boolean mandatory;

	private Method getter;

	private Method setter;

	/**
	 * Lowercases only the first character, so "CategoryID" becomes "categoryID". The text must be
	 * non-empty, because charAt(0) throws on an empty string.
	 */
	private String firstToLowercase(String text) {
		if (USE_SHORT_KEYS) {
			Character first = text.charAt(0);
			if (Character.isUpperCase(first)) {
				text = Character.toLowerCase(first) + text.substring(1);
			}
		}
		return text;
	}

	public JsonableField(String jsonKey, String fieldName, Class<?> beanClass,
			boolean mandatory) throws JsonableException {	
		this.jsonKey = jsonKey;
		this.fieldName = fieldName;
		this.mandatory = mandatory;

		// bit 1 = getter found, bit 2 = setter found
		int found = 0;

		String getterName = "get" + fieldName;
		String setterName = "set" + fieldName;

		// getMethods returns public methods, inherited ones included. Names are compared ignoring
		// case, so field "categoryID" matches getCategoryID and setCategoryID. Only the name is
		// checked, never the parameters or the return type.
		for (Method method : beanClass.getMethods()) {

			if (getterName.equalsIgnoreCase(method.getName())) {
				this.getter = method;
				found = found | 1;
			}

			if (setterName.equalsIgnoreCase(method.getName())) {
				this.setter = method;
				found = found | 2;
			}

			if (3 == found) {
				break;
			}
		}

		// A value of 3 needs no case: both accessors exist, and construction succeeds.
		switch (found) {
		case 0:
			throw new JsonableException("Neither getter nor setter method found for field " + fieldName);
		case 1:
			throw new JsonableException("No setter method found for field " + fieldName);
		case 2:
			throw new JsonableException("No getter method found for field " + fieldName);
		}
	}

	public String getJsonKey() {
		return jsonKey;
	}

	public String getFieldName() {
		return fieldName;
	}

	public boolean isMandatory() {
		return mandatory;
	}

	public Method getGetter() {
		return getter;
	}

	public Method getSetter() {
		return setter;
	}

	@Override
	public String toString() {
		return "JsonableField [jsonKey=" + jsonKey + ", fieldName=" + fieldName + ", mandatory=" + mandatory
				+ ", getter=" + getter + ", setter=" + setter + "]";
	}
}
