/*
 * Reflection-driven JSON mapping for beans. Each subclass lists its JsonableField entries. toJson
 * calls every getter and writes each non-null value under the field's JSON key. fromJson reads
 * each key back, converts the value to the setter's parameter type and calls the setter. Nested
 * JsonableAdapter values and arrays recurse in both directions, and other failures are rethrown as
 * JsonableException.
 */
package it.tsc.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Array;

/**
 * Base of the beans: maps a JSON object to the bean through the fields that getFields lists, each
 * value under its (short) key.
 */
public abstract class JsonableAdapter implements Jsonable, Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Short keys in keyboard order: q w e ... m, then Q W E ... M.
	 */
	protected static final String[] SN = { "q", "w", "e", "r", "t", "y", "u", "i", "o", "p", "a", "s", "d", "f",
			"g", "h", "j", "k", "l", "z", "x", "c", "v", "b", "n", "m", "Q", "W", "E", "R", "T", "Y", "U", "I", "O",
			"P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M" };

	/**
	 * The order of fields fixes their keys; NewsListResponse, for example, takes SN entries in
	 * sequence, so its first field maps to "q".
	 */
	public abstract JsonableField[] getFields() throws JsonableException;

	@Override
	public String toJsonText() throws JsonableException {
		return toJson().toString();
	}

	@Override
	public void fromJsonText(String jsonText) throws JsonableException {
		try {
			fromJson(new JSONObject(jsonText));
		} catch (JSONException e) {
			throw new JsonableException(e);
		}
	}

	protected JSONObject toJson() throws JsonableException {
		JSONObject json = new JSONObject();
		try {
			for (JsonableField field : getFields()) {
				Object value = field.getGetter().invoke(this);
				// Null members are left out rather than written as JSON null, so the reading side
				// sees them as absent.
				if (value != null) {
					json.put(field.getJsonKey(), toJsonValue(value));
				}
			}
		} catch (JsonableException e) {
			throw e;
		} catch (Exception e) {
			throw new JsonableException(e);
		}
		return json;
	}

	private static Object toJsonValue(Object value) throws JsonableException {
		if (value instanceof JsonableAdapter) {
			return ((JsonableAdapter) value).toJson();
		}
		if (value.getClass().isArray()) {
			JSONArray array = new JSONArray();
			for (int i = 0; i < Array.getLength(value); i++) {
				Object item = Array.get(value, i);
				// Null array slots stay as JSON null so that the positions of the other items are
				// kept.
				array.put(item == null ? JSONObject.NULL : toJsonValue(item));
			}
			return array;
		}
		return value;
	}

	protected void fromJson(JSONObject json) throws JsonableException {
		for (JsonableField field : getFields()) {
			Object value = json.opt(field.getJsonKey());
			// opt returns null for a missing key and JSONObject.NULL for an explicit null; both
			// count as absent, which is an error only for mandatory fields.
			if (value == null || value == JSONObject.NULL) {
				if (field.isMandatory()) {
					throw new JsonableException("Mandatory field " + field.getFieldName() + " ("
							+ field.getJsonKey() + ") missing");
				}
				continue;
			}
			try {
				// The setter's single parameter type drives the conversion, so a bean's setter
				// signatures define what it accepts.
				Class<?> type = field.getSetter().getParameterTypes()[0];
				field.getSetter().invoke(this, convert(value, type));
			} catch (JsonableException e) {
				throw e;
			} catch (Exception e) {
				throw new JsonableException(e);
			}
		}
	}

	private static Object convert(Object value, Class<?> type) throws Exception {
		if (type == String.class) {
			return value.toString();
		}
		if (type == Integer.class || type == int.class) {
			// Example: the JSON string " 42 " becomes 42 after trim, and the number 3.9 becomes 3
			// because intValue truncates.
			return value instanceof Number ? ((Number) value).intValue() : Integer.valueOf(value.toString().trim());
		}
		if (type == Long.class || type == long.class) {
			return value instanceof Number ? ((Number) value).longValue() : Long.valueOf(value.toString().trim());
		}
		if (type == Double.class || type == double.class) {
			return value instanceof Number ? ((Number) value).doubleValue() : Double.valueOf(value.toString().trim());
		}
		if (type == Boolean.class || type == boolean.class) {
			// Any string other than "true", ignoring case, becomes false.
			return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
		}
		// A JSON value that is not an array skips this branch and reaches the setter unchanged,
		// where invoke rejects a mismatched type.
		if (type.isArray() && value instanceof JSONArray) {
			JSONArray array = (JSONArray) value;
			Object result = Array.newInstance(type.getComponentType(), array.length());
			for (int i = 0; i < array.length(); i++) {
				Object item = array.get(i);
				Array.set(result, i, item == JSONObject.NULL ? null : convert(item, type.getComponentType()));
			}
			return result;
		}
		if (JsonableAdapter.class.isAssignableFrom(type) && value instanceof JSONObject) {
			// Nested beans need a no-argument constructor, which is looked up with
			// getDeclaredConstructor.
			JsonableAdapter bean = (JsonableAdapter) type.getDeclaredConstructor().newInstance();
			bean.fromJson((JSONObject) value);
			return bean;
		}
		// Object members take the value as it comes
		return value;
	}
}
