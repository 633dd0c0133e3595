/*
 * Request bean carrying a single Integer named nBanner, registered for the JsonableAdapter
 * machinery through a one-entry field table that is built on first use and shared by every
 * instance.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

/**
 * HomeRequest
 */
public class HomeRequest extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    /**
     * Fixed serial version used by Java serialization to match stored forms of this class.
     */
    private static final long serialVersionUID = 1L;

    private Integer nBanner;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            
            // nBanner is the only entry, so it takes SN[0].
            FIELDS = new JsonableField[] { new JsonableField(SN[i++], "nBanner", getClass(), true) };
        }
        return FIELDS;
    }

    /**
     * @return the nBanner
     */
    public Integer getnBanner() {
        // Returns null when no value has been set.
        return nBanner;
    }

    /**
     * @param nBanner the nBanner to set
     */
    public HomeRequest setnBanner(Integer nBanner) {
        this.nBanner = nBanner;
        return this;
    }

    public String toString() {
        return "HomeRequest [  nBanner = " + nBanner + " ]";
    }
}
