/*
 * Response bean holding only an error code, registered through a one-entry field table that is
 * built on the first getFields call and shared by all instances.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class LocationAddPhotoResponse extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private String errorCode;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // errorCode is the only entry, so it takes SN[0].
            FIELDS = new JsonableField[] { new JsonableField(SN[i++], "errorCode", getClass(), true) };
        }
        return FIELDS;
    }

    /**
     * @return the errorCode
     */
    public String getErrorCode() {
        return errorCode;
    }

    /**
     * @param errorCode the errorCode to set
     */
    public LocationAddPhotoResponse setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String toString() {
        // Prints "null" for the code when none has been set.
        return "LocationAddPhotoResponse [ errorCode = " + errorCode + " ]";
    }

}
