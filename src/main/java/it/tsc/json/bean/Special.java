/*
 * Describes one item with a title, subtitle, text, image URL and content URL, filled either
 * through the five-argument constructor or through chained setters. getFields maps the five
 * fields, in the order listed, to SN[0] through SN[4] and caches the table statically on first
 * use. Instances appear as array elements in SpecialListResponse.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class Special extends JsonableAdapter implements Serializable {

	private String title;
	private String subTitle;
	private String text;
	private String imageUrl;
	private String contentUrl;

	/**
	 * Set explicitly, so Java serialization compares this value rather than one computed from the
	 * class shape; changing it stops earlier serialized instances from loading.
	 */
	private static final long serialVersionUID = 1354948494994774692L;

	private static JsonableField[] FIELDS;

	@Override
	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
			int i = 0;
			JsonableField[] aux = new JsonableField[5];
			aux[i] = new JsonableField(SN[i++], "title", getClass(), true);
			aux[i] = new JsonableField(SN[i++], "subTitle", getClass(), false);
			aux[i] = new JsonableField(SN[i++], "text", getClass(), false);
			aux[i] = new JsonableField(SN[i++], "imageUrl", getClass(), false);
			aux[i] = new JsonableField(SN[i++], "contentUrl", getClass(), false);
			FIELDS = aux;
		}
		return FIELDS;
	}

	public Special(String title, String subTitle, String text, String imageUrl, String contentUrl) {
		this.title = title;
		this.subTitle = subTitle;
		this.text = text;
		this.imageUrl = imageUrl;
		this.contentUrl = contentUrl;
	}

	/**
	 * Leaves all five fields null, to be filled through the setters.
	 */
	public Special() {
		super();
	}

    public String getTitle() {
        return title;
    }

    public Special setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public Special setSubTitle(String subTitle) {
        this.subTitle = subTitle;
        return this;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Special setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public Special setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    public String getText() {
        return text;
    }

    public Special setText(String text) {
        this.text = text;
        return this;
    }
}
