/*
 * Describes one inside map: an integer ID, three values plus a location count stored as Object,
 * and an array of SubLocation entries. The Object-typed setters store the value's toString, or ""
 * for null. The matching getters also turn null into "", so callers always get a String. A
 * separate list, subLocationsTemp, can be filled one entry at a time and is not in the field
 * table.
 */
package it.tsc.json.bean;

import it.tsc.json.JsonableAdapter;
import it.tsc.json.JsonableException;
import it.tsc.json.JsonableField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * InsideMap class
 */
public class InsideMap extends JsonableAdapter implements Serializable {

    private static JsonableField[] FIELDS;

    private Integer insideMapID;
    private Object mapUrl;
    private Object description;
    private Object level;
    private Object locationCount;
    private SubLocation[] sublocations;

    /**
     * Not listed in getFields. It grows through addSubLocationsTemp, which creates the list on
     * first use.
     */
    private ArrayList<SubLocation> subLocationsTemp;

    public JsonableField[] getFields() throws JsonableException {
        if (FIELDS == null) {
            int i = 0;
            // The six entries take SN[0] through SN[5] in list order: insideMapID, mapUrl,
            // description, level, locationCount, sublocations.
            FIELDS = new JsonableField[] { new JsonableField(SN[i++], "insideMapID", getClass(), true),
                    new JsonableField(SN[i++], "mapUrl", getClass(), true),
                    new JsonableField(SN[i++], "description", getClass(), true),
                    new JsonableField(SN[i++], "level", getClass(), true),
                    new JsonableField(SN[i++], "locationCount", getClass(), false),
                    new JsonableField(SN[i++], "sublocations", getClass(), false) };
        }
        return FIELDS;
    }

    public int getInsideMapID() {
        // Unboxes the stored Integer, returning 0 when none has been set, so callers never see
        // null.
        return insideMapID == null ? 0 : insideMapID;
    }

    public InsideMap setInsideMapID(int insideMapID) {
        this.insideMapID = insideMapID;
        return this;
    }

    public String getMapUrl() {
        return (mapUrl == null) ? "" : mapUrl.toString();
    }

    public InsideMap setMapUrl(Object mapUrl) {
        // Example: setMapUrl(42) stores "42" and setMapUrl(null) stores "", so a value set here is
        // always a String.
        this.mapUrl = (mapUrl == null) ? "" : mapUrl.toString();
        return this;
    }

    public String getDescription() {
        return (description == null) ? "" : description.toString();
    }

    public InsideMap setDescription(Object description) {
        this.description = (description == null) ? "" : description.toString();
        return this;
    }

    public String getLevel() {
        return (level == null) ? "" : level.toString();
    }

    public InsideMap setLevel(Object level) {
        this.level = (level == null) ? "" : level.toString();
        return this;
    }

    public String getLocationCount() {
        // Starts as "", which stays the result when locationCount is null; otherwise the count's
        // toString is used, so a stored 7 returns "7".
        String ret = "";
        if (locationCount != null)
            ret = locationCount.toString();

        return (locationCount == null) ? "" : ret;
    }

    public InsideMap setLocationCount(Object locationCount) {
        this.locationCount = (locationCount == null) ? "" : locationCount.toString();
        return this;
    }

    public SubLocation[] getSublocations() {
        // Returns the stored array itself, which is null until setSublocations is called.
        return sublocations;
    }

    public InsideMap setSublocations(SubLocation[] sublocations) {
        this.sublocations = sublocations;
        return this;
    }

    public ArrayList<SubLocation> getSubLocationsTemp() {
        return subLocationsTemp;
    }

    public void setSubLocationsTemp(ArrayList<SubLocation> subLocationsTemp) {
        this.subLocationsTemp = subLocationsTemp;
    }

    public void addSubLocationsTemp(SubLocation subLocationsTemp) {
        if (this.subLocationsTemp == null) {
            this.subLocationsTemp = new ArrayList<SubLocation>();
        }
        // Entries are appended as given, including duplicates and nulls.
        this.subLocationsTemp.add(subLocationsTemp);
    }

}
