/*
 * Response bean mapped by JsonableAdapter. getFields builds its field table once and caches it in
 * a static. errorCode gets key "q" and is mandatory; newsList gets key "w" and is optional, so a
 * response without a list parses with newsList null.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;
import java.util.Arrays;

public class NewsListResponse extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private String errorCode;
    private News[] newsList;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            // i walks SN in declaration order, so a field added at the end takes the next key
            // without shifting the others.
            int i = 0;
            FIELDS = new JsonableField[] {
                    new JsonableField(SN[i++], "errorCode", getClass(), true),
                    new JsonableField(SN[i++], "newsList", getClass(), false)};
        }
        return FIELDS;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public NewsListResponse setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public News[] getNewsList() {
        return newsList;
    }

    public NewsListResponse setNewsList(News[] newsList) {
        this.newsList = newsList;
        return this;
    }

    public String toString() {
        return "NewsListResponse [ errorCode= " + errorCode + ", newsList= " + Arrays.toString(newsList) + " ]";
    }
}
