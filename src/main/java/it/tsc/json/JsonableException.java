/*
 * Checked exception for JSON mapping failures, carrying either a message or the underlying cause.
 */
package it.tsc.json;

public class JsonableException extends Exception {

	private static final long serialVersionUID = 1L;

	public JsonableException(String message) {
		super(message);
	}

	public JsonableException(Throwable cause) {
		super(cause);
	}
}
