package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class Forum extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    /**
     * The field list is built on the first call and shared by all Forum instances. SN entries are
     * taken in list order (name gets SN[0], text gets SN[4]), so the list order decides each
     * field's entry, not the declaration order below.
     */
    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            FIELDS = new JsonableField[] {
            		new JsonableField(SN[i++], "name", getClass(), true),
            		new JsonableField(SN[i++], "title", getClass(), true),
            		new JsonableField(SN[i++], "dateSend", getClass(), true),
                    new JsonableField(SN[i++], "imageUrl", getClass(), false),
                    new JsonableField(SN[i++], "text", getClass(), false)};
        }
        return FIELDS;
    }
    
    private String name;
    private String imageUrl;
    private String text;
    private String title;
    private String dateSend;
    
    /**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name the name to set
	 */
	public Forum setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @return the imageUrl
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * @param imageUrl the imageUrl to set
	 */
	public Forum setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
		return this;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		return text;
	}

	/**
	 * @param text the text to set
	 */
	public Forum setText(String text) {
		this.text = text;
		return this;
	}

	/**
	 * @return the title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title the title to set
	 */
	public Forum setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * @return the dateSend
	 */
	public String getDateSend() {
		return dateSend;
	}

	/**
	 * @param dateSend the dateSend to set
	 */
	public Forum setDateSend(String dateSend) {
		this.dateSend = dateSend;
		return this;
	}

	public String toString() {
        return "Rating [ name = " + name+", title = " + title+", dateSend = " + dateSend+", imageUrl = " + imageUrl+", text = " + text+" ]";
    }

}
