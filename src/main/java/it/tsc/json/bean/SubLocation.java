/*
 * Holds one sub-location entry with an ID, a name, category data and contact details. Most fields
 * are typed Object, but their setters store the argument's toString form, so after a setter runs
 * the field holds a String; setLevel stores an Integer instead, and setCategoryID keeps the
 * argument as given. The getters mostly hand back Strings, and some supply defaults when the field
 * is null. getFields maps the twelve fields to SN[0] through SN[11], name first, in a table cached
 * statically on first use.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;

public class SubLocation extends JsonableAdapter implements Serializable {

	private static final long serialVersionUID = -5307119308683351884L;

    /**
     * Holds a Long parsed from the argument's text, so the String 42 and the Integer 42 both
     * become 42L.
     */
    private Long subLocationID;
    private Object categoryID;
    private Object imageUrl;

    private String name;
    private Object description;

    private Object telephoneNumber;
    private Object email;
    private Object level;

    private Object webSite;

    private Object categoryName;
    private Object categoryDescription;
    private Object identifier;



	private static JsonableField[] FIELDS;

	public JsonableField[] getFields() throws JsonableException {
		if (FIELDS == null) {
            int i = 0;
            JsonableField[] aux = new JsonableField[12];
            aux[i] = new JsonableField(SN[i++], "name", getClass(), true);
            aux[i] = new JsonableField(SN[i++], "subLocationID", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "categoryID", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "imageUrl", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "description", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "level", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "telephoneNumber", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "email", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "webSite", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "categoryName", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "categoryDescription", getClass(), false);
            aux[i] = new JsonableField(SN[i++], "identifier", getClass(), false);
            FIELDS = aux;
		}
		return FIELDS;
	}

	/**
	 * A null number reads as the text 0, while a null email or website reads as an empty string.
	 */
	public String getTelephoneNumber() { return telephoneNumber == null ? "0" : telephoneNumber.toString(); }

	public SubLocation setTelephoneNumber(Object telephoneNumber) {
		// Because the setter calls toString on its argument, a null argument throws
		// NullPointerException instead of clearing the field.
		this.telephoneNumber = telephoneNumber.toString();
		return this;
	}

    public String getEmail() {
        return email == null ? "" : email.toString();
    }

	public SubLocation setEmail(Object email) {
		this.email = email.toString();
		return this;
	}

	public String getName() {
        return name.toString();
	}

	public SubLocation setName(Object name) {
		this.name = name.toString();
		return this;
	}

	public String getDescription() { return description.toString(); }

	public SubLocation setDescription(Object description) {
		this.description = description.toString();
		return this;
	}

	public Long getSubLocationID() {
        return Long.parseLong(subLocationID == null ? "" : subLocationID.toString());
	}

    public SubLocation setSubLocationID(Object subLocationID) {
        this.subLocationID = Long.parseLong(subLocationID == null ? "" : subLocationID.toString());
        return this;
    }

    public Object getCategoryID() {
        // Returns the String form even though the declared type is Object, so a stored Integer 7
        // comes back as the text 7.
        return categoryID.toString();
    }

	public SubLocation setCategoryID(Object categoryID) {
		// Unlike the other setters, this one keeps the argument as given and not its text;
		// getCategoryID converts it when read.
		this.categoryID = categoryID;
		return this;
	}

    public String getImageUrl() {
        return imageUrl.toString();
	}

	public SubLocation setImageUrl(Object imageUrl) {
		this.imageUrl = imageUrl.toString();
		return this;
	}

    public Object getLevel() {
        return level;
    }

    public SubLocation setLevel(Object level) {
        // Stores an Integer parsed from the text, so both 3 and the string 3 become Integer 3,
        // which getLevel returns unchanged.
        this.level = Integer.parseInt(level.toString().equals(null)?"":level.toString());
        return this;
    }

    public String getWebSite() {
        return webSite == null ? "" : webSite.toString();
    }

    public SubLocation setWebSite(Object webSite) {
        this.webSite = webSite.toString();
        return this;
    }

    public String getCategoryName() {
        return categoryName.toString();
    }

    public SubLocation setCategoryName(Object categoryName) {
        this.categoryName = categoryName.toString();
        return this;
    }

    public String getCategoryDescription() {
        return categoryDescription.toString();
    }

    public SubLocation setCategoryDescription(Object categoryDescription) {
        this.categoryDescription = categoryDescription.toString();
        return this;
    }

    public String getIdentifier() {
        return identifier.toString();
    }

    public SubLocation setIdentifier(Object identifier) {
        this.identifier = identifier.toString();
        return this;
    }

	/**
	 * Only the name is printed; a null name shows as the text null.
	 */
	public String toString() {
		return "SubLocation [ name = " + name + " ]";
	}
}
