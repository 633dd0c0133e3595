/*
 * Accessor contract in Realm's package for NotificationGCM: one realmGet$ and one realmSet$ method
 * for each of its seven stored fields, namely id, date, notificationType, read, title, notifyLong
 * and locationId.
 */
package io.realm;

public interface NotificationGCMRealmProxyInterface {
    public String realmGet$date();
    public String realmGet$notificationType();
    public boolean realmGet$read();
    public int realmGet$id();
    public String realmGet$title();
    public String realmGet$notifyLong();
    public String realmGet$locationId();
    public void realmSet$date(String value);
    public void realmSet$notificationType(String value);
    public void realmSet$read(boolean value);
    public void realmSet$id(int value);
    public void realmSet$title(String value);
    public void realmSet$notifyLong(String value);
    public void realmSet$locationId(String value);
}
