/*
 * Holds a response made of an error code and an array of Deals. Both fields are described to the
 * JsonableAdapter machinery through a field table that is built once and shared by every instance.
 * Setters return this, so calls can be chained.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;
import java.util.Arrays;

public class DealsListResponse extends JsonableAdapter implements Serializable {

    /**
     * Null until the first getFields call fills it; after that, every instance gets back the same
     * array.
     */
    private static JsonableField[] FIELDS;

    private String errorCode;
    private Deals[] dealsList;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // Entries take SN entries in list order: errorCode gets SN[0] and dealsList gets
            // SN[1]. Moving an entry shifts the SN entry of every field after it.
            FIELDS = new JsonableField[] {
                    new JsonableField(SN[i++], "errorCode", getClass(), true),
                    new JsonableField(SN[i++], "dealsList", getClass(), false)};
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
    public DealsListResponse setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    /**
     * @return the dealsList
     */
    public Deals[] getDealsList() {
        return dealsList;
    }

    /**
     * @param dealsList the dealsList to set
     */
    public DealsListResponse setDealsList(Deals[] dealsList) {
        this.dealsList = dealsList;
        return this;
    }

  
    public String toString() {
        // Arrays.toString prints "null" when no array is set, and otherwise prints each Deals
        // through its own toString.
        return "DealsListResponse [ errorCode= " + errorCode + ", dealsList= " + Arrays.toString(dealsList) + " ]";
    }

}
