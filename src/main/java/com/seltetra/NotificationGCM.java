/*
 * Realm model for one stored push notification, keyed by an integer id. It carries a location id,
 * date, title, read flag, long text and type, with the date kept as plain text. Public getters and
 * setters go through the realmGet$ and realmSet$ accessors, which on an unmanaged instance read
 * and write the fields directly. Realm's generated proxy subclass overrides these accessors, so
 * managed instances read and write the database instead.
 */
package com.seltetra;

import io.realm.NotificationGCMRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

@RealmClass
public class NotificationGCM extends RealmObject implements NotificationGCMRealmProxyInterface
{
    /**
     * Realm requires each stored notification to have a distinct id, which the caller assigns
     * through setId.
     */
    @PrimaryKey
    private int id;
    private String locationId;
    private String date;
    private String title;
    private boolean read;
    private String notifyLong;
    private String notificationType;

    /**
     * Setters call realmSet$ instead of assigning fields, so a managed object's proxy can write
     * the change to the database; assigning the field directly would change only this Java object.
     */
    public void setLocationId(String locationId)
    {
        this.realmSet$locationId(locationId);
    }

    public String getLocationId()
    {
        return this.realmGet$locationId();
    }

    public void setDate(String date)
    {
        this.realmSet$date(date);
    }

    public int getId()
    {
        return realmGet$id();
    }

    public void setId(int id)
    {
        this.realmSet$id(id);
    }

    public boolean isRead()
    {
        return realmGet$read();
    }

    public void setRead(boolean read)
    {
        this.realmSet$read(read);
    }

    public String getNotifyLong()
    {
        return realmGet$notifyLong();
    }

    public void setNotifyLong(String notifyLong)
    {
        this.realmSet$notifyLong(notifyLong);
    }

    public String getNotificationType()
    {
        return realmGet$notificationType();
    }

    public void setNotificationType(String notificationType)
    {
        this.realmSet$notificationType(notificationType);
    }

    public String getTitle()
    {
        return realmGet$title();
    }

    public void setTitle(String title)
    {
        this.realmSet$title(title);
    }

    public String getDate()
    {
        return realmGet$date();
    }

    /**
     * These are the plain-field accessor versions, in effect while the object is unmanaged.
     */
    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$locationId() {
        return locationId;
    }

    @Override
    public String realmGet$notificationType() {
        return notificationType;
    }

    @Override
    public String realmGet$notifyLong() {
        return notifyLong;
    }

    @Override
    public boolean realmGet$read() {
        return read;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$locationId(String locationId) {
        this.locationId = locationId;
    }

    @Override
    public void realmSet$notificationType(String notificationType) {
        this.notificationType = notificationType;
    }

    @Override
    public void realmSet$notifyLong(String notifyLong) {
        this.notifyLong = notifyLong;
    }

    @Override
    public void realmSet$read(boolean read) {
        this.read = read;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }
}
