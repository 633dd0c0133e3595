/*
 * Serializable value object for one function entry. It holds a type code that is meant to be one
 * of the TYPE_ constants, a display name, a resource id and an active flag, each with a plain
 * getter and setter.
 */
package it.tsc.cinecitta2.bean;

import java.io.Serializable;

public class FunctionBean implements Serializable{
    /**
     * The codes run from 0 to 10, and no constant uses 4.
     */
    public static final  int TYPE_MAP = 0;
    public static final int TYPE_LOVE = 1;
    public static final  int TYPE_FOURUM = 2;
    public static final  int TYPE_ADD_PHOTO = 3;
    public static final  int TYPE_SHOPPING = 5;
    public static final  int TYPE_NEWS = 6;
    public static final  int TYPE_LOGIN = 7;
    public static final  int TYPE_CHECK = 8;
    public static final  int TYPE_PROFILE = 9;
    public static final  int TYPE_CONTATTI = 10;

    /**
     * Nothing here checks that the value is one of the TYPE_ constants; the constructor and the
     * setter store any int.
     */
    private int typeFunction;
    private String name;
    private int resourceid;
    private boolean active;

    /**
     * All four values are stored exactly as passed, with no validation.
     */
    public FunctionBean(int typeFunction, String name, int resourceid, boolean active) {
        this.typeFunction = typeFunction;
        this.name = name;
        this.resourceid = resourceid;
        this.active = active;
    }

    public int getTypeFunction() {
        return typeFunction;
    }

    public void setTypeFunction(int typeFunction) {
        this.typeFunction = typeFunction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getResourceid() {
        return resourceid;
    }

    public void setResourceid(int resourceid) {
        this.resourceid = resourceid;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
