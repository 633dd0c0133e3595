package it.tsc.json;

/**
 * A bean that travels as JSON text.
 */
public interface Jsonable {

	String toJsonText() throws JsonableException;

	void fromJsonText(String jsonText) throws JsonableException;
}
