/*
 * Checked exception for HTTP failures, built from either a message or an underlying cause.
 */
package com.selmevia.cinecitta2.http;

public class HttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
