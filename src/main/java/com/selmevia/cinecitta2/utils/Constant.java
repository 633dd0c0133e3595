/*
 * Collects key strings for configuration properties and intent data, numeric codes for handler
 * messages, task results and navigation pages, and one helper that asks the system whether a given
 * service is running. The result, system and country values repeat the same values in
 * ApplicationCode, while the density codes differ from it.
 */
package com.selmevia.cinecitta2.utils;

import android.app.ActivityManager;
import android.content.Context;

public class Constant {

    /**
     * Plain dotted key strings; a lookup finds a setting only under this exact name.
     */
    public static final String INSTANCE_DATABASE_VERSION = "instance.database.version";
    public static final String INSTANCE_DATABASE_NAME = "instance.database.name";
    public static final String INSTANCE_DATABASE_HELPER = "instance.database.helper";
    public static final String INSTANCE_DATABASE_BASE_ENTITY_SCAN = "instance.database.package.annotation.base";
    public static final String INSTANCE_DATABASE_PATH = "instance.database.path";

    public static final String DEFAULT_APP_CONFIGURATION_FILE = "app.properties";

    public static final String INSTANCE_DEBUG_MODE = "instance.debug.mode";

    /**
     * Values for a Handler message's what field: 1000 for success and 1001 for failure.
     */
    public static final int HANDLER_MESSAGE_RETURN_OK = 1000;
    public static final int HANDLER_MESSAGE_RETURN_KO = 1001;

    public static final int CANCELLED = -1;
    public static final int SUCCESS = 0;
    public static final int FAILURE = 2;
    public static final int OBSOLETE = 3;
    public static final int MAINTENANCE = 1;

    public static final String SYSTEM = "Android";
    public static final String SYSTEM_NOTIFICATIONS = "ANDROID";

    /**
     * Page indices 0 to 8. VOUCHER and PROFILO share 8, so a comparison against either one matches
     * both pages.
     */
    public static final int NAVIGATION_PAGE_HOME = 0;
    public static final int NAVIGATION_PAGE_DEALS = 1;
    public static final int NAVIGATION_PAGE_ADMIN = 2;
    public static final int NAVIGATION_PAGE_LOCATION_MAP = 3;
    public static final int NAVIGATION_PAGE_LOCATION_DETAILS_MAP = 4;
    public static final int NAVIGATION_PAGE_LOCATION = 5;
    public static final int NAVIGATION_PAGE_LOCATION_DETAILS = 6;
    public static final int NAVIGATION_PAGE_DEALS_DETAILS = 7;
    public static final int NAVIGATION_PAGE_VOUCHER = 8;
    public static final int NAVIGATION_PAGE_PROFILO = 8;

    /**
     * Key strings; the sender and the receiver must use the same value.
     */
    public static final String NAVIGATION_PAGE = "NAVIGATION_PAGE";
    public static final String NAVIGATION_DEALS = "DEALS_NAVIGATION";
    public static final String GALLERY = "GALLERY";
    public static final String GALLERY_LIST = "GALLERY_LIST";
    public static final String INSIDE_MAP_LIST = "INSIDE_MAP_LIST";
    public static final String FORUM = "FORUM";
    public static final String DEALS = "DEALS";
    public static final String NEWS = "News";
    public static final String HOME_RESPONSE = "HOME_RESPONSE";
    public static final String LOCATION_TYPE = "LOCATION_TYPE";
    public static final String VOUCHER_LIST = "VOUCHER_LIST";
    public static final String ZXING_CODE_RESUT = "ZXING_CODE_RESUT";
    public static final String INTRO_ITEM = "INTRO_ITEM";
    public static final String SPECIAL = "SPECIAL";
    public static final String COUNTRY_CODE = "IT";

    public static final String LOCATION = "LOCATION";
    public static final String SUB_LOCATION = "SUBLOCATION";
    public static final String LOCATION_CODE = "LOCATION_CODE";
    public static final String FLOOR = "FLOOR";
    public static final String IMAGE_PATH = "IMAGE_PATH";
    public static final String EMAIL = "EMAIL";
    public static final String PASSWORD = "PASSWORD";

    public static final String CONFIGURATION_LOG_LEVEL_MODE = "debug.log.bugsense.level";
    public static final String CONFIGURATION_LOG_LEVEL = "debug.log.level";
    public static final String CONFIGURATION_LOG_ACTIVE = "debug.log.active";
    public static final String CONFIGURATION_HOME_ACTIVITY = "startup.activity.home";

    public static final int DENSITY_HIGH = 3;
    public static final int DENSITY_LOW = 1;
    public static final int DENSITY_MEDIUM = 2;
    /**
     * Here XHIGH is 5 and XXHIGH is 4, the reverse of ApplicationCode.
     */
    public static final int DENSITY_XHIGH = 5;
    public static final int DENSITY_XXHIGH = 4;

    public static final String DEFAULT_APPLICATION_THEME = "cinecitta2";

    /**
     * Returns true at the first running service whose component class name equals service_name, so
     * the full name with its package is needed, such as "a.b.SyncService"; a simple name never
     * matches. Integer.MAX_VALUE asks for the whole list, and since Android 8 the system lists
     * only the calling app's own services.
     */
    public static boolean isMyServiceRunning(Context ctx, String service_name) {
        ActivityManager manager = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (service_name.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
