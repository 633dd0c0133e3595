/*
 * Pairs a string cipher with a set of unrelated static helpers. encrypt and decrypt each register
 * the BouncyCastle provider and take one of two constant 16-byte AES keys from generateKey, chosen
 * by the settings flag. They convert between UTF-8 text and URL-safe Base64 ciphertext. The static
 * helpers stand alone and share nothing but these constants: distances, a class probe, HTML
 * cleanup, time differences, orientation, version lookup, vibrator detection, progress dialogs and
 * a notification rule table.
 */
package com.selmevia.cinecitta2.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.os.Build;
import android.os.Vibrator;

import it.tsc.commons.Base64;

import java.security.Key;
import java.security.Security;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

public class Crypto {

    /**
     * Each output is a whole number of 16-byte blocks because PKCS7 always pads, so 5 bytes of
     * text encrypt to 16 and exactly 16 bytes encrypt to 32.
     */
    private static final String ALGORITHM = "AES/ECB/PKCS7Padding";

    /**
     * Sixteen bytes, so AES-128. Used when settings is true.
     */
    private static final byte[] keyValueSettings = 
      new byte[]{'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '1' };
    /**
     * Used when settings is false. Both arrays must stay 16, 24 or 32 bytes long for AES to accept
     * them.
     */
    private static final byte[] keyValueApp = 
      new byte[]{'K', 'E', 'Y', '_', 'P', 'L', 'A', 'C', 'E', 'H', 'O', 'L', 'D', 'E', 'R', '2' };

    public String encrypt(String valueToEnc, Boolean settings) throws Exception {
    	// addProvider returns -1 and changes nothing once a provider of that name is installed, so
    	// repeated calls do not stack up.
    	Security.addProvider(new BouncyCastleProvider());
        Key key = generateKey(settings);
        Cipher cipher = Cipher.getInstance(ALGORITHM, "BC");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.encodeBytes(cipher.doFinal(valueToEnc.getBytes("UTF8")), Base64.URL_SAFE);
    }

    //metodo di decrittazione
    public String decrypt(String encryptedValue, Boolean settings) throws Exception {
    	Security.addProvider(new BouncyCastleProvider());
        Key key = generateKey(settings);
        
        Cipher cipher = Cipher.getInstance(ALGORITHM,"BC");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The input needs the URL_SAFE alphabet and the same settings flag as at encryption.
        // Otherwise doFinal throws or yields garbled bytes.
        byte[] decordedValue = Base64.decode(encryptedValue, Base64.URL_SAFE);
        byte[] decValue = cipher.doFinal(decordedValue);
        // Uses the platform default charset, which is UTF-8 on Android and so matches encrypt.
        return new String(decValue);
    }

    /**
     * Builds a new SecretKeySpec on each call. A null flag throws NullPointerException when
     * unboxed.
     */
    private Key generateKey(Boolean settings) throws Exception {
    	Key key;
    	if (settings) {
    		key = new SecretKeySpec(keyValueSettings, ALGORITHM);
    	} else {
    		key = new SecretKeySpec(keyValueApp, ALGORITHM);
    	}
    	return key;
    }
    
	public static String getGeoPointDistance(Double myLat, Double myLng, Double locLat, Double locLng) {
		String distance;
		float[] results = new float[3];
		Location.distanceBetween(myLat, myLng, locLat, locLng, results); 
		// distanceBetween puts metres in results[0], and the later slots hold bearings. For
		// example, 1234.6 m becomes "1235". A null coordinate throws on unboxing.
		int dist = Math.round(results[0]);
		distance = String.valueOf(dist);
		return distance;
	}

	/**
	 * Same calculation as getGeoPointDistance, but returns the rounded metres as an int.
	 */
	public static int getNumericGeoPointDistance(Double myLat, Double myLng, Double locLat, Double locLng) {
		float[] results = new float[3];
		Location.distanceBetween(myLat, myLng, locLat, locLng, results); 
		return Math.round(results[0]);
	}
	
	/**
	 * Catches only ClassNotFoundException, so the result is true exactly when the class can be
	 * loaded.
	 */
	public static Boolean isPresentGoogleMapsJar() {
		Boolean isPresent = false;
		try {
		  Class.forName("com.google.android.maps.MapActivity");
		  isPresent = true;
		} catch (ClassNotFoundException e) {
			isPresent = false;
		}
		return isPresent;
	}

	/**
	 * Turns paragraphs into line breaks and drops tabs and line endings. For example,
	 * "<p>a</p>\n<p>b</p>" becomes "a<br />b<br />".
	 */
	public static String getHtmlFromHtml(String oldHtml) {
		String newHtml = oldHtml;
		newHtml = newHtml.replace("<p>", "");
		newHtml = newHtml.replace("</p>", "<br />");
		newHtml = newHtml.replace("\t", "");
		newHtml = newHtml.replace("\n", "");
		newHtml = newHtml.replace("\r", "");
		return newHtml;
	}

	public static int getTimeDiff(String time, String curTime) throws ParseException {
		int result = 0;
	    // Both strings must match this pattern, or ParseException is thrown. The formatter stays
	    // lenient, so out-of-range fields roll over instead of failing.
	    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ITALY);
	    Date endDate = formatter.parse(curTime);  
	    Date startDate = formatter.parse(time);
	    //milliseconds, returned as seconds
	    long different = endDate.getTime() - startDate.getTime();
	    // Truncates toward zero. For example, 10:00:00 to 10:01:30 gives 90, and the result is
	    // negative when curTime comes first.
	    result = (int) (different / 1000);
		return result;
	}
    

	/**
	 * context must be an Activity, or the cast throws ClassCastException.
	 */
	public static void setOrientationDevice(Context context) {		
		//disabilito l'utilizzo del sensore
		Activity activity = (Activity) context;
		// Large and extra-large screen classes lock to landscape, and every other size locks to
		// portrait.
		if ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) ==
				Configuration.SCREENLAYOUT_SIZE_LARGE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else if ((context.getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK) ==
				Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}
	
	/**
	 * @param context
	 * @return
	 * retrieve application version name
	 */
	public static String getApplicationCode(Context context) {		
		String versionCode = "0";
		PackageManager manager = context.getPackageManager();
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
			// Returns versionName. "0" is kept only when the package lookup fails.
			versionCode = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {	
		}
		return versionCode;		
	}
	
	public static boolean getVibrator(Context context) {
		boolean result = false;
		Vibrator mVibrator;
		mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// hasVibrator exists only from API 11, so older versions treat the mere presence of the
		// service as the answer.
		if (Build.VERSION.SDK_INT < 11) {
			if (mVibrator == null) {
				result = false;
			} else {
				result = true;
			}
		} else {
			if (mVibrator.hasVibrator()) {
				result = true;
			} else {
				result = false;
			}
		}
		return result;
	}
	
	
	//utility per la finestra di avanzamento
	public static ProgressDialog createProgressDialog(Context mContext,
            String pbTitle, String message, boolean iscan, DialogInterface.OnCancelListener onProgDialogCancelListener) {
			// The dialog is built but not shown, so the caller must call show. iscan governs both
			// back-key and touch-outside cancelling.
			ProgressDialog dialog = new ProgressDialog(mContext);
			dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	        dialog.setIndeterminate(true);
	        dialog.setTitle(pbTitle);
	        dialog.setMessage(message);
	        dialog.setCancelable(iscan);
	        dialog.setCanceledOnTouchOutside(iscan);
	        if(onProgDialogCancelListener!=null) {
	        	dialog.setOnCancelListener(onProgDialogCancelListener);
	        }
	        return dialog;
	}
	
	/**
	 * Compares strDate2 against strDate1 under the rule picked by config. Any exception, including
	 * a parse failure, makes the result false.
	 */
	public static boolean validateSendNotification(Context context, String strDate1, String strDate2, int config) {
		boolean send;
		
		//Get locale
        Locale currentLocale = context.getResources().getConfiguration().locale;
		
        // Device locale with strict parsing, so a month of 13 throws instead of rolling over.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",currentLocale);

        // this is important - we don't want to be lenient
        
        dateFormat.setLenient(false);

        try {
    	    Date d1 = dateFormat.parse(strDate1);
		    Date d2 = dateFormat.parse(strDate2);
		    
		    //in milliseconds
		    long diff = d2.getTime() - d1.getTime();
		
		    // Both values truncate. For example, 30 hours apart gives diffDays 1 and diffHours 6,
		    // and 7 hours apart gives 0 and 7.
		    long diffHours = diff / (60 * 60 * 1000) % 24;
		    long diffDays = diff / (24 * 60 * 60 * 1000);

		    switch (config) {
			    //ricevi sempre
			    case 0:
			    	send = true;
			    	break;
			    //stesso giorno E differenza >= 6 ore
			    case 1:
			    	// Only gaps under 24 hours can pass. So 7 hours sends, but 30 hours does not,
			    	// even though its hour part is 6.
			    	if (diffDays == 0) {
			    		if (diffHours >= 6) {
			    	    	send = true;			    			
			    		} else {
			    			send = false;
			    		}
			    	} else {
			    		send = false;
			    	}
			    	break;
			    //stesso giorno E differenza >= 12 ore
			    case 2:
			    	if (diffDays == 0) {
			    		if (diffHours >= 12) {
			    	    	send = true;			    			
			    		} else {
			    			send = false;
			    		}
			    	} else {
			    		send = false;
			    	}
			    	break;
			    //Ricevi quelli con data di giorno >= giorno precedente
			    case 3:
			    	// Needs at least 24 full hours. A 23-hour gap gives diffDays 0 and blocks.
			    	if (diffDays >= 1) {
		    	    	send = true;			    			
		    		} else {
		    			send = false;
		    		}
			    	break;
			    //Ricevi quelli con data di giorno >= 2 giorni precedenti
			    case 4:
			    	if (diffDays >= 2) {
		    	    	send = true;			    			
		    		} else {
		    			send = false;
		    		}
			    	break;
			    //system default
		    	default:
		    		send = true;
		    		break;
		    }
		    
          } catch (Exception e) {
        	  send = false;
          }
		
	   return send;
	}

}
