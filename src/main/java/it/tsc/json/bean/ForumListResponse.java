/*
 * Response bean pairing an error code with an array of Forum entries. getFields lists both for the
 * JsonableAdapter machinery, builds the table once and shares it across instances. Setters return
 * this for chaining.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;
import java.util.Arrays;

public class ForumListResponse extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private String errorCode;
    private Forum[] forumArray;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // errorCode takes SN[0] and forumArray takes SN[1]. The i++ order ties each name to
            // its SN position.
            FIELDS = new JsonableField[] {
                    new JsonableField(SN[i++], "errorCode", getClass(), true),
                    new JsonableField(SN[i++], "forumArray", getClass(), false)};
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
	public ForumListResponse setErrorCode(String errorCode) {
		this.errorCode = errorCode;
		return this;
	}

	/**
	 * @return the forumArray
	 */
	public Forum[] getForumArray() {
		return forumArray;
	}

	/**
	 * @param forumArray the forumArray to set
	 */
	public ForumListResponse setForumArray(Forum[] forumArray) {
		this.forumArray = forumArray;
		return this;
	}

	public String toString() {
        // The array is rendered through Arrays.toString, which calls each Forum's toString and
        // prints "null" when no array is set.
        return "RatingListResponse [ errorCode = " + errorCode+", ratingArray = " + Arrays.toString(forumArray)+" ]";
    }

}
