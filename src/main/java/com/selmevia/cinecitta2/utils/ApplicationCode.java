/*
 * Holds the app's shared constants in one interface. Every field is implicitly public, static and
 * final, and as a compile-time constant it is inlined where used, so users must be recompiled
 * after a value changes. The groups cover intent names, result and request codes, admin and
 * profile validation codes, notification types, static-map and Street View URL pieces, folder and
 * file names, and map zoom and tilt settings. Many numbers repeat across groups, so a value means
 * something only together with the group it came from.
 */
package com.selmevia.cinecitta2.utils;

/*
 * Application constant bean
 */
public interface ApplicationCode {

	/**
	 * Receivers match on these string values, not on the field names.
	 */
	public static final String INTENT_ACTION = "FloatReceveir";
	public static final String INTENT_EXTRA = "Extra data";
	public static final int CANCELLED = -1;
	
	/**
	 * Also the SharedPreferences file name from which HttpUtils.sendRegistrationToServer reads the
	 * user's email.
	 */
	public static final String APP_NAME = "CinecittaDue";
	public static final String APP_VERSION = "2.1";
	public static final String COUNTRY_CODE = "IT";
	public static final String SYSTEM = "Android";
	
	public static final String METRO_FILE = "files/mappa_metro_roma.jpg";
	public static final String GOOGLEPLAY_PACKAGE = "com.android.vending";
	public static final String GOOGLEPLAY_URL1 = "http://play.google.com/store/apps/details?id=com.google.android.gms";
	public static final String GOOGLEPLAY_URL2 = "market://details?id=com.google.android.gms";
	public static final String GOOGLEPLAY_URL3 = "http://play.google.com/store/apps/details?id=com.google.android.gms";
	
	public static final String SYSTEM_NOTIFICATIONS = "ANDROID";
	public static final String MENU_ID = "rmenuID";

	public static final String FRAGMENT_MAP = "0";
	public static final String FRAGMENT_DESCRIPTION = "1";
	public static final String FRAGMENT_GALLERY = "2";

	/**
	 * Task outcome codes. With CANCELLED (-1), MAINTENANCE (1) and OBSOLETE (3), they form a set
	 * of distinct values.
	 */
	public static final int SUCCESS = 0;
	public static final int FAILURE = 2;
	/**
	 * The request codes from 1000 to 1008 are distinct from each other. The paired *_STATE values
	 * are small and reuse numbers found elsewhere in this file.
	 */
	public static final int GET_CONFIG = 1000;
	public static final int GET_CONFIG_STATE = 1;
	
	public static final int MAINTENANCE = 1;
	public static final int OBSOLETE = 3;
	public static final int LOCATION_TYPE = 1001;
	public static final int LOCATION_TYPE_STATE = 2;
	public static final int LOCATION_TYPE_LIST_IS_EMPTY = 3;
	
	public static final int DEALS_ACTION = 1004;
	public static final int GAME_TAG_A = 1005;
	public static final int GAME_TAG_F = 1006;
	public static final int GAME_TAG_W = 1007;
	public static final int TURIST_INFO = 1008;
	public static final int IMAGE_BARCODE_STATE = 3;

	
	public static final int ADMIN_CODE = 20000;
	public static final int INSEERT_RESULT = 20001;
	public static final int ADMIN_SUCCESS = 0;

	
	public static final String LOCATION_ADMIN_RESULT = "adminResult";
	/**
	 * One code per rejected admin form field, numbered 1 through 6.
	 */
	public static final int ADMIN_ERROR_TELEPHONE = 1;
	public static final int ADMIN_ERROR_EMAIL = 2;
	public static final int ADMIN_ERROR_DESCRIZIONE = 3;
	public static final int ADMIN_ERROR_LATITUDE = 4;
	public static final int ADMIN_ERROR_LONGITUDE = 5;
	public static final int ADMIN_ERROR_COORDINATE = 6;

	public static final int ADMIN_METOD_EDIT_LOCATION = 19;
	public static final int ADMIN_METOD_CREATE_DEALS = 20;

	public static final int RATING_ACTIVITY_PARENT_DETAILS = 1;
	public static final int RATING_ACTIVITY_PARENT_LIST = 2;
	
	/**
	 * Custum error code
	 */
	public static final int MAP_LIST_IS_EMPTY = 4;
	public static final int SYNC_TASK = 4;
	/**
	 * PROFILE_CREATE and PROFILE_UPDATE pick the mode. The validation codes that follow run from 1
	 * to 9 but not in line order: PROFILE_EMAIL_NOT_VALID is 6 and PROFILE_PASSWORD_EMPTY is 9.
	 */
	public static final int PROFILE_CREATE = 1;
	public static final int PROFILE_UPDATE = 2;
	public static final int PROFILE_GENDER_EMPTY = 1;
	public static final int PROFILE_NICKNAME_EMPTY = 2;
	public static final int PROFILE_EMAIL_EMPTY = 3;
	public static final int PROFILE_EMAIL_NOT_VALID = 6;
	public static final int PROFILE_BIRTHDATE_EMPTY = 4;
	public static final int PROFILE_TELEPHONE_EMPTY = 5;
	public static final int PROFILE_PASSWORD_EMPTY = 9;
	public static final int PROFILE_NICKNAME_NOT_VALID = 7;
	public static final int PROFILE_PASSWORD_NOT_VALID = 8;
	public static final int QUESTIONS_NOT_FOUND = 13;
	public static final int NULL_INDEX = -1;
	public static final long NULL_INDEX_LONG = -1;
	/**
	 * Negative like NULL_INDEX_LONG but distinct from it, so it can equal neither a non-negative
	 * list position nor "no index".
	 */
	public static final long DEALS_LIST_INDEX_DAILY = -100;
	public static final int END_SPLASH = 6;
	public static final int SPLASH_DELAY_TIME = 100;
	public static final int DOWNLOAD_BARCODE = 7;
	public static final int INSERT_DB = 5;


	public static final String NOTIFICATION_TYPE_NEWS = "NEWS";
	public static final String NOTIFICATION_TYPE_DEALS = "Offerte";
	public static final String NOTIFICATION_TYPE_DEALS_LOVECARD = "Offerte di LOVECARD";
	public static final String NOTIFICATION_TYPE_NUOVA_APERTURA = "Nuova apertura";
	public static final String NOTIFICATION_GROUP = "cine_group";

	public static final String CHAR_SEARCH = "Y";
	public static final int IMAGE_PROFILE_SIZE = 300;

	public static final String TAG_FRAGMENT_DIALOG = "fragmentDialogTag";
	public static final int LOCATION_NOT_FOUND = 18;
	/**
	 * WRONG_PASSWORD and PREFERITI_ADD_SUCCESS are both 17, and LOCATION_NOT_FOUND and
	 * PREFERITI_REMOVE_SUCCESS are both 18, so a bare code must be read in the context of the call
	 * that returned it.
	 */
	public static final int RATING_ALREADY_EXISTS = 11;
	public static final int WRONG_PASSWORD = 17;
	public static final int PREFERITI_ADD_SUCCESS = 17;
	public static final int PREFERITI_REMOVE_SUCCESS = 18;

	public static final String NOTIFICATION_CUSTUMER_PROPERTY = "customerProperty";
	public static final int RATING_REQUEST_CODE = 10000;
	public static final int RATING_LIST_IS_EMPTY = 9;
	public static final int DEALS_LIST_IS_EMPTY = 30;
	public static final int DEALS_NOT_FOUND = 22;
	public static final int VOUCHER_LIST_IS_EMPTY = 23;
	public static final int USER_ALREADY_EXISTS = 8;
	public static final int USER_NOT_FOUND = 10;
	public static final int USER_YET_SAVED = 12;

	/**
	 * The pieces join in order, each followed by its value: center "41.89,12.48", zoom 15 and size
	 * "600x300" give
	 * ...center=41.89,12.48&zoom=15&size=600x300&scale=2&maptype=roadmap&sensor=true.
	 */
	public static final String IMAGE_GOOGLE_MAP_1 = "http://maps.googleapis.com/maps/api/staticmap?center=";
	public static final String IMAGE_GOOGLE_MAP_2 = "&zoom=";
	public static final String IMAGE_GOOGLE_MAP_3 = "&size=";
	public static final String IMAGE_GOOGLE_MAP_4 = "&scale=2";
	public static final String IMAGE_GOOGLE_MAP_5 = "&maptype=roadmap&sensor=true";

	/**
	 * A Street View target is STREETVIEW_START, then "lat,lng", then STREETVIEW_END.
	 */
	public static final String STREETVIEW_START = "google.streetview:cbll=";
	public static final String STREETVIEW_END = "&cbp=1,90,,0,1.0&mz=20";
	
	/**
	 * Decimal degrees, used as a fixed point in Rome, as the names say.
	 */
	public static final double ROMA_LATITUDE = 41.892916;
	public static final double ROMA_LONGITUDE = 12.482520;

	/**
	 * These pieces join like the Google ones: center, then the zoom part, then the size part, then
	 * the map type.
	 */
	public static final String IMAGE_OPENSTREET_MAP1 = "http://staticmap.openstreetmap.de/staticmap.php?center=";
	public static final String IMAGE_OPENSTREET_MAP2 = "&zoom=";
	public static final String IMAGE_OPENSTREET_MAP3 = "size=";
	public static final String IMAGE_OPENSTREET_MAP4 = "&maptype=mapnik";
	
	/**
	 * Bare folder names; no parent path is fixed here.
	 */
	public static final String TEMP_DIRECTORY_IMAGE_FINAL = "Roma10File";
	public static final String TEMP_DIRECTORY_PICTURE = "lapImage";
	public static final String TEMP_DIRECTORY_VIDEO = "lapVideo";
	public static final String BARCODE_DIRECTORY = "lapCodeImage";
	
	public static final int IMAGE_LOCATION_SIZE = 800;
	public static final String TEMP_IMAGEFILE_PROFILE = "lap_profile_tmp.jpg";
	public static final String TEMP_IMAGEFILE_LOCATION = "lap_location_tmp.jpg";
	
	public static final int GPS_PROVIDER_ENABLE = 5;
	public static final int GPS_PROVIDER_DISABLE = 6;
	public static final int GPS_PROVIDER_ERROR = 7;

	public static final String REQUEST_FILTER_SEARCH_TURIST = "filter_search_turist";

	public static final String ADMIN_ENABLE = "adminEnabled";

	public static final int MAP_ZOOM_LOCATION_DETAILS_PHONE = 17;
	public static final int MAP_ZOOM_LOCATION_DETAILS_TABLET = 18;

	public static final String DEFAULT_BARCODE_NUMBER = "00000000000001";
	
	//MAP
	public static final int MAP_TILT_MIN = 0;		
	/**
	 * The tilt range runs from MAP_TILT_MIN to MAP_TILT_MAX, 0 to 75.
	 */
	public static final int MAP_TILT_MAX = 75;
	public static final int MAP_STATIC_ZOOM_PHONE = 15;
	public static final int MAP_STATIC_ZOOM_TABLET = 16;
	public static final int MAP_OPEN_ZOOM_PHONE = 18;
	public static final int MAP_OPEN_ZOOM_TABLET = 18;
	
	/**
	 * The only float zoom here; the phone and tablet zoom levels above are ints.
	 */
	public static final float MAP_ZOOM_DEFAULT = 17;
	public static final boolean AQUERY_FILE_CACHE = true;
	public static final boolean AQUERY_MEM_CACHE = true;

	public static final int GPS_ACTION_MAP = 1002;
	public static final int GPS_ACTION_LOCATION = 1003;
	
	/**
	 * Density codes rise from LOW at 1 to XXHIGH at 5. Constant declares the same names with XHIGH
	 * and XXHIGH swapped, so values from the two classes can't be compared.
	 */
	public static final int DENSITY_HIGH = 3;
	public static final int DENSITY_LOW = 1;
	public static final int DENSITY_MEDIUM = 2;
	public static final int DENSITY_XHIGH = 4;
	public static final int DENSITY_XXHIGH = 5;
	/**
	 * Game status codes, distinct from the 1005 to 1007 tag request codes beside them.
	 */
	public static final int GAME_NOT_START = 1010;
	public static final int GAME_NOT_FOUND = 1011;
}
