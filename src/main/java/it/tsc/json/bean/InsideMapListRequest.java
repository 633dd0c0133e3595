/*
 * Request bean with a location ID and a level. Both are registered through a field table that is
 * built on first use and shared by all instances. compileRequest renders both values as
 * query-string parameters.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

/**
 * InsideMapListRequest
 */
public class InsideMapListRequest extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private static final long serialVersionUID = 1L;

    private Integer locationID;
    private String level;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // locationID takes SN[0] and level takes SN[1].
            FIELDS = new JsonableField[] { new JsonableField(SN[i++], "locationID", getClass(), true),
                    new JsonableField(SN[i++], "level", getClass(), true) };
        }
        return FIELDS;
    }

    /**
     * @return the locationID
     */
    public Integer getLocationID() {
        return locationID;
    }

    /**
     * @param locationID the locationID to set
     */
    public InsideMapListRequest setLocationID(Integer locationID) {
        this.locationID = locationID;
        return this;
    }

    public String getLevel() {
        return level;
    }

    public InsideMapListRequest setLevel(String level) {
        this.level = level;
        return this;
    }

    public String toString() {
        // Prints only locationID, under the label locationCode; level is left out.
        return "InsideMapListRequest [  locationCode = " + locationID + " ]";
    }

    public String compileRequest() {
        // Example: locationID 12 and level "B1" give "&q=12&w=B1". Values are appended as they
        // are, and an unset one appears as "null".
        return "&q=" + locationID + "&w=" + level;
    }
}
