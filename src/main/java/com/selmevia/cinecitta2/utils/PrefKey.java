/*
 * Declares shared string constants, one per stored item: server addresses, user details, chat
 * credentials, a notification token and two flags. Referring to these instead of literals keeps
 * every reader and writer on the same spelling.
 */
package com.selmevia.cinecitta2.utils;

public interface PrefKey {
	public static final String CHAT_SERVER = "chatserver";
	public static final String MEDIA_SERVER = "mediaserver";
	public static final String SOCIAL_ID = "socialid";
	public static final String USER_NICKNAME = "userNickname";
	public static final String USER_EMAIL = "userEmail";
	public static final String USER_TELEPHONE = "userTelephone";
	public static final String USER_CHAT_NAME = "chatName";
	public static final String USER_CHAT_PASSWORD = "chatPassword";
	public static final String NOTIFICATION_TOKEN = "notificationToken";
	public static final String KEY_LOVECARD = "lovacard";
	public static final String KEY_KILL_APP = "killApp";
	public static final String USER_IMAGE_URL = "userImageUrl";

}
