/*
 * Request bean carrying one location ID. It is registered through a one-entry field table that is
 * built on first use and shared by all instances, and compileRequest renders the ID as a
 * query-string parameter.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

/**
 * LocationOneRequest
 */
public class LocationOneRequest extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    /**
     * Fixed serial version used by Java serialization to match stored forms of this class.
     */
    private static final long serialVersionUID = 8003844235474307707L;

    private Integer locationId;
    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // locationId is the only entry, so it takes SN[0].
            FIELDS = new JsonableField[] { new JsonableField(SN[i++], "locationId", getClass(), true) };
        }
        return FIELDS;
    }
    public Integer getLocationId() {
        return locationId;
    }

    public LocationOneRequest setLocationId(Integer locationId) {
        this.locationId = locationId;
        return this;
    }

    public String compileRequest() {
        // Example: ID 305 gives "&q=305", and an unset ID gives "&q=null".
        return "&q=" + locationId;
    }

    public String toString() {
        return "LocationOneRequest [ locationId = " + locationId + " ]";
    }
}
