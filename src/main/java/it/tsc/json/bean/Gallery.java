/*
 * Bean holding a preview URL and a full URL for one gallery image. Both fields are registered for
 * the JsonableAdapter machinery in a table that is built on first use and shared by all instances.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class Gallery extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private String previewUrl;
    private String realUrl;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // previewUrl takes SN[0] and realUrl takes SN[1]. Both entries pass false as the last
            // argument.
            FIELDS = new JsonableField[] {
                    new JsonableField(SN[i++], "previewUrl", getClass(), false),
                    new JsonableField(SN[i++], "realUrl", getClass(), false)};
        }
        return FIELDS;
    }

	/**
	 * @return the previewUrl
	 */
	public String getPreviewUrl() {
		return previewUrl;
	}

	/**
	 * @param previewUrl the previewUrl to set
	 */
	public Gallery setPreviewUrl(String previewUrl) {
		this.previewUrl = previewUrl;
		return this;
	}

	/**
	 * @return the realUrl
	 */
	public String getRealUrl() {
		return realUrl;
	}

	/**
	 * @param realUrl the realUrl to set
	 */
	public Gallery setRealUrl(String realUrl) {
		this.realUrl = realUrl;
		return this;
	}

	public String toString() {
        // A URL that was never set prints as "null"; the two values are separated only by spaces,
        // with no comma.
        return "Gallery [  previewUrl = " + previewUrl+" realUrl = " + realUrl+" ]";
    }
}
