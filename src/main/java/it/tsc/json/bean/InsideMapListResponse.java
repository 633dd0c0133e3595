/*
 * Response bean pairing an error code with one InsideMap. Its field table uses fixed short keys
 * instead of SN entries, and is built on the first getFields call and shared by all instances.
 * Setters return this for chaining.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class InsideMapListResponse extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    /**
     * Fixed serial version used by Java serialization to match stored forms of this class.
     */
    private static final long serialVersionUID = -2798160011517690848L;

    private String errorCode;
    private InsideMap insideMaps;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            // Keys are literal: "q" maps to errorCode and "w" maps to insideMaps. Reordering these
            // entries therefore changes no key, unlike the SN-based beans.
            FIELDS = new JsonableField[] { new JsonableField("q", "errorCode", getClass(), true),
                    new JsonableField("w", "insideMaps", getClass(), false) };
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
    public InsideMapListResponse setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * @return the insideMaps
     */
    public InsideMap getInsideMaps() {
        return insideMaps;
    }

    /**
     * @param insideMaps the insideMaps to set
     */
    public InsideMapListResponse setInsideMaps(InsideMap insideMaps) {
        this.insideMaps = insideMaps;
        return this;
    }

    public String toString() {
        // insideMaps is printed through its own toString, or as "null" when unset. The label reads
        // SpecialListResponse rather than the class name.
        return "SpecialListResponse [ errorCode= " + errorCode + ", locationArray= " + insideMaps + " ]";
    }

}
