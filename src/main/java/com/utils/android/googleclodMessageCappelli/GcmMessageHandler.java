/*
 * Intent service that handles one push message per intent on its worker thread. It stores a
 * notification record in Realm when a customerProperty JSON payload is present. It then either
 * broadcasts the text to the running activity or posts a system notification. The choice depends
 * on the killApp flag in the CinecittaDue preferences, which MainActivity sets to true in onPause
 * and to false in onResume. Every intent ends with GcmBroadcastReceiver.completeWakefulIntent,
 * after the broadcast or notification.
 */
package com.utils.android.googleclodMessageCappelli;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.seltetra.NotificationGCM;

import io.cinecitta2.app.R;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import it.tsc.cinecitta2.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

// intent service per la gestione delle notifiche con parametri.
// status intent service: idle quando non ha lavori da eseguire
public class GcmMessageHandler extends IntentService {

    private static final String TAG = "GcmMessageHandler";
    private Handler handler;
    private SharedPreferences.Editor sharedPreferencesEditor;
    private SharedPreferences sharedPreferences;
    public GcmMessageHandler() {
        super("GcmMessageHandler");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging.getInstance(this);
        String message = extras.getString("message");
        // customerProperty is optional. Without it the message is only shown and nothing is
        // stored.
        if (extras.get("customerProperty") != null) {
            String customerProperty = extras.get("customerProperty").toString();
            insertIntoDB(customerProperty,message);
        }

        sharedPreferences = getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
        sharedPreferencesEditor = sharedPreferences.edit();
        // Defaults to false when the flag has never been written, so in that case the broadcast
        // path is taken.
        boolean kill = sharedPreferences.getBoolean("killApp", false);
        Log.d(TAG,"kill:"+kill);
        // app in primo piano: avvisa l'activity, altrimenti mostra la notifica di sistema
        if (!kill) {
            // The action FloatReceveir matches the IntentFilter that MainActivity registers
            // between onResume and onPause. The text travels in the "Extra data" extra.
            Intent mIntent = new Intent();
            mIntent.setAction("FloatReceveir");
            mIntent.putExtra("Extra data", message);
            sendBroadcast(mIntent);

        } else {
            // Reached when the activity has paused, so the user gets a system notification
            // instead.
            sendNotification(message);
        }
        GcmBroadcastReceiver.completeWakefulIntent(intent);

    }

    /**
     * Builds a grouped notification that cancels itself when tapped. It shows the full text in
     * big-text style, plays the default notification sound and reopens SplashActivity on tap.
     */
    private void sendNotification(String message) {

        Log.d(TAG, "mando notifica");
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification reuse the same
        // PendingIntent. The intent carries no extras, so the sharing changes nothing about where
        // a tap leads.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = (NotificationCompat.Builder) new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.icona_notifica_android)
                .setContentTitle("CINECITT\u00c0DUE")
                .setContentText(message)
                .setAutoCancel(true)
                .setStyle(new android.support.v4.app.NotificationCompat.BigTextStyle()
                        .bigText(message))
                .setLargeIcon(largeIcon)
                .setGroup("cine_group")
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)
                getSystemService(Context.NOTIFICATION_SERVICE);

        // The id is the current time in ms cast to int (its low 32 bits). Each notification
        // therefore gets its own slot instead of replacing the previous one; two posted in the
        // same millisecond would share one.
        notificationManager.notify((int) System.currentTimeMillis(), notificationBuilder.build());
    }
   /*
   inserisce notifica parametrica nel DB
    */
    private void insertIntoDB(String customerProperty,String messageLong) {
        Log.d(TAG,customerProperty);
        try {
            // Title, Date, NotificationType and GeneralID are all required. A missing key makes
            // getString throw JSONException before Realm is opened, so a bad payload stores
            // nothing and opens no transaction.
            JSONObject obj = new JSONObject(customerProperty);
            String title = obj.getString("Title");
            String date = obj.getString("Date");
            String notificationType = obj.getString("NotificationType");
            String notificationID = obj.getString("GeneralID");
            Realm realm = Realm.getDefaultInstance();
            RealmQuery<NotificationGCM> query = realm.where(NotificationGCM.class);
            // Sorting by id descending puts the current maximum id at index 0.
            RealmResults<NotificationGCM> notifications = query.findAllSorted("id", Sort.DESCENDING);
            realm.beginTransaction();
            NotificationGCM notificationGCM = new NotificationGCM();
            // nuovo id: il massimo esistente + 1
            if(notifications != null && notifications.size() != 0) {
                notificationGCM.setId(notifications.get(0).getId()+1);
            }else {
                notificationGCM.setId(0);
            }
            notificationGCM.setDate(date);
            notificationGCM.setNotificationType(notificationType);
            notificationGCM.setRead(false);
            notificationGCM.setTitle(title);
            notificationGCM.setNotifyLong(messageLong);
            // The payload's GeneralID is stored as the location id.
            notificationGCM.setLocationId(notificationID);
            realm.copyToRealmOrUpdate(notificationGCM);
            realm.commitTransaction();
            // Closed only after the commit, since the query results and the transaction belong to
            // this instance.
            realm.close();

        } catch (JSONException e) {
            e.printStackTrace();
            Log.d(TAG,e.getMessage());
        }


    }
}
