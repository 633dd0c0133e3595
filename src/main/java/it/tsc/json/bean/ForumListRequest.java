/*
 * Request bean carrying one location code, exposed to the JsonableAdapter machinery through a
 * one-entry field table that is built on the first getFields call and shared by all instances.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class ForumListRequest extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private String locationCode;
    
    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // locationCode is the only entry, so it takes SN[0].
            FIELDS = new JsonableField[] {
                    new JsonableField(SN[i++], "locationCode", getClass(), true)};
        }
        return FIELDS;
    }

    /**
	 * @return the locationCode
	 */
	public String getLocationCode() {
		return locationCode;
	}

	/**
	 * @param locationCode the locationCode to set
	 */
	public ForumListRequest setLocationCode(String locationCode) {
		this.locationCode = locationCode;
		return this;
	}
  
    public String toString() {
        // The printed label is RatingListRequest, so logs show that text rather than the class
        // name.
        return "RatingListRequest [  locationCode = " + locationCode+" ]";
    }
}
