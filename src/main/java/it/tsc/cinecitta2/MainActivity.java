/*
 * Activity that shows a location's detail fragment under a sliding notification drawer, and
 * manages login state, push registration and notification alerts. onCreate works out login from
 * the stored userEmail, adds the detail and notification-list fragments, registers for push when
 * logged in, and shows the notification button if Realm holds an unread record. While resumed it
 * sets killApp to false and listens for FloatReceveir broadcasts from GcmMessageHandler, so a push
 * arrives as a sound and a visible button instead of a system notification; onPause reverses both.
 * Camera and gallery results are scaled down, saved as a JPEG and passed to the function-page
 * fragments.
 */
package it.tsc.cinecitta2;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.seltetra.NotificationGCM;
import com.selmevia.cinecitta2.base.BaseFragmentActivity;
import com.selmevia.cinecitta2.helper.FragmentHelper;
import com.selmevia.cinecitta2.http.HttpUtils;
import com.selmevia.cinecitta2.utils.ApplicationCode;
import com.selmevia.cinecitta2.utils.FileUtils;
import com.selmevia.cinecitta2.utils.GpsTracker;
import com.selmevia.cinecitta2.utils.MessageDialog;
import com.selmevia.cinecitta2.widget.MultiDirectionSlidingDrawer;

import io.realm.Realm;

import it.tsc.cinecitta2.location.details.FragmentLocationDetails;
import it.tsc.cinecitta2.location.details.LocationFunctionPageFragment;
import it.tsc.cinecitta2.notifications.FragmentListNotifiche;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/*
    activity che ospita il dettaglio della location e il centro notifiche.
    comunica con i fragment figli mediante interfacce (CALLBACK).
 */
public class MainActivity extends BaseFragmentActivity implements MainListener, MessageDialog.ISimpleDialogListener {
	/**
	 * Set through setCallbackLogout and told about changes by logout and updateUser. It may be
	 * null.
	 */
	private CallbackLogout callbackLogout;
	private boolean logged;
    private MultiDirectionSlidingDrawer multiDirectionSlidingDrawer;
    private ImageView btn_notifica, btn_logout;
    /**
     * The notification-list fragment itself, cast in onCreate. Calling onRefresh reloads its list.
     */
    private CallbackRefreshList callbackRefreshList;
    private SharedPreferences.Editor sharedPreferencesEditor;
    private SharedPreferences sharedPreferences;
    private GoogleCloudMessaging gcm;
    private String regid;
    private RelativeLayout relative;
    /**
     * The action must match the one GcmMessageHandler broadcasts.
     */
    private IntentFilter filter = new IntentFilter("FloatReceveir");
    private boolean readNotica;
    /**
     * Path of the last saved photo, written in onActivityResult.
     */
    protected String path;
    double latitude,longitude;


    // notifica ricevuta con l'app in primo piano: suono e segnalazione sul pulsante
    private BroadcastReceiver floatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
                readNotica = true;
                Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                Ringtone ringtone = RingtoneManager.getRingtone(getApplicationContext(), notification);
                ringtone.play();
                btn_notifica.setVisibility(View.VISIBLE);
            // The list is refreshed right away only if the drawer is open. Otherwise the
            // drawer-open listener refreshes it the next time the drawer opens.
            if (multiDirectionSlidingDrawer.isOpened()) {
                callbackRefreshList.onRefresh();
            }
            }
    };

	public boolean isLogged() {
		return logged;
	}

	public void setLogged(boolean logged) {
		this.logged = logged;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        FacebookSdk.sdkInitialize(this);
        readNotica = false;
        multiDirectionSlidingDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.sliding_layout);
        btn_notifica = (ImageView)findViewById(R.id.shownotifica);
        btn_logout = (ImageView)findViewById(R.id.logout);
        relative = (RelativeLayout)findViewById(R.id.faketoolbar);
        sharedPreferences = getSharedPreferences("CinecittaDue", Context.MODE_PRIVATE);
        sharedPreferencesEditor = sharedPreferences.edit();
        // latitude and longitude stay at 0.0 when no location can be obtained.
        GpsTracker gps = GpsTracker.getGpsTracerInstance(this);


        if (gps.canGetLocation()) {

            latitude = gps.latitude;
            longitude = gps.longitude;
        }

		// Login state depends only on a non-empty stored userEmail, which logout removes.
		if (!TextUtils.isEmpty(sharedPreferences.getString("userEmail", ""))) {
			setLogged(true);
        }

		// inserisce il fragment Location
        Bundle bundle = new Bundle();
        // The LOCATION serializable from the launching intent is passed unchanged to the detail
        // fragment.
        bundle.putSerializable("LOCATION", getIntent().getExtras().getSerializable("LOCATION"));
        Fragment fragmentDetails = Fragment.instantiate(this, FragmentLocationDetails.class.getName(), bundle);
        FragmentHelper.add(getSupportFragmentManager(), fragmentDetails, R.id.content_frame, false, FragmentHelper.ANIMATION_SLIDE);
        Fragment fragmentNotifiche = Fragment.instantiate(this, FragmentListNotifiche.class.getName(), new Bundle());
        // The cast requires FragmentListNotifiche to implement CallbackRefreshList; if it did not,
        // this line would throw ClassCastException.
        callbackRefreshList = (CallbackRefreshList) fragmentNotifiche;
        // replace without addToBackStack, so the back button never pops the notification list.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_notifiche,fragmentNotifiche).commit();
        // When logged out the drawer is disabled, so the notification centre cannot be opened, and
        // no push registration is attempted.
        if (logged) {
            btn_logout.setVisibility(View.VISIBLE);
            btn_logout.setEnabled(true);
            getRegId();
            multiDirectionSlidingDrawer.setEnabled(true);
        } else {
            btn_logout.setVisibility(View.INVISIBLE);
            multiDirectionSlidingDrawer.setEnabled(false);
            btn_logout.setEnabled(false);
        }

        multiDirectionSlidingDrawer.setOnDrawerOpenListener(new MultiDirectionSlidingDrawer.OnDrawerOpenListener() {
            @Override
            public void onDrawerOpened() {
                    // Every opening reloads the list and hides the button, treating the new
                    // notifications as seen.
                    callbackRefreshList.onRefresh();
                    btn_notifica.setVisibility(View.GONE);
            }
        });
        btn_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this).create();
                alertDialog.setTitle("Logout");
                alertDialog.setMessage("Stai per effettuare il logout\n sei sicuro?");
                alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "SI",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Logout runs only after the user confirms with SI.
                                logout();
                            }
                        });

                alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "NO",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();

            }
        });
        // mostra il pulsante notifiche se ce n'è almeno una non letta
        Realm realm = Realm.getDefaultInstance();
        List<NotificationGCM> notifications     = realm.where(NotificationGCM.class).findAll();
        // The button is hidden first and shown at the first unread record found. An empty table
        // leaves it hidden.
        btn_notifica.setVisibility(View.GONE);
        if (notifications.size() > 0) {
            for (int i = 0; i < notifications.size(); i++) {
                if (!notifications.get(i).isRead()) {
                    btn_notifica.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
        // Closed only after the loop, because the results are live objects tied to this Realm
        // instance.
        realm.close();

	}
	// logica per la gesione del back button. distinzione se avere o no il drawer aperto.
    @Override
    public void onBackPressed() {
        // With the drawer open, back closes it instead of leaving the activity.
        if (multiDirectionSlidingDrawer.isOpened()){
            multiDirectionSlidingDrawer.animateClose();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera (1111) and gallery (2222) started by a function page: the photo, scaled
        // down and written as the temporary location image, goes to the pages.
        if (resultCode == RESULT_OK && (requestCode == 1111 || requestCode == 2222)) {
            try {
                // The camera returns a thumbnail bitmap in the "data" extra. The gallery returns a
                // content Uri, decoded here from a stream.
                Bitmap photo = requestCode == 1111 ? (Bitmap) data.getExtras().get("data")
                        : BitmapFactory.decodeStream(getContentResolver().openInputStream(data.getData()));
                // min caps the factor at 1, so a photo is only ever shrunk. Example: with a limit
                // L and a 2L by L photo the factor is 0.5, giving L by L/2; a photo already within
                // L keeps factor 1.
                float scale = Math.min(1f, (float) ApplicationCode.IMAGE_LOCATION_SIZE / Math.max(photo.getWidth(), photo.getHeight()));
                photo = Bitmap.createScaledBitmap(photo, Math.round(photo.getWidth() * scale), Math.round(photo.getHeight() * scale), true);
                File directory = FileUtils.getDirectory(ApplicationCode.TEMP_DIRECTORY_PICTURE);
                // mkdirs has no effect if the directory already exists.
                directory.mkdirs();
                path = new File(directory, ApplicationCode.TEMP_IMAGEFILE_LOCATION).getPath();
                FileOutputStream out = new FileOutputStream(path);
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
                // Every attached function page receives the same bitmap and path.
                for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                    if (fragment instanceof LocationFunctionPageFragment) {
                        ((LocationFunctionPageFragment) fragment).onEditComplete(photo, path);
                    }
                }
            } catch (IOException e) {
                // If reading or writing fails, no page is notified and path may already point to
                // an unwritten file.
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

	@Override
	public void onTaskComplete_Logout(Integer esito) {
        // Closes the progress dialog shown while the logout task runs.
        dismissProgressDialog();
	}

	@Override
	public void onPositiveButtonClicked(int requestCode) {
	}

	@Override
	public void onNegativeButtonClicked(int requestCode) {
	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void logout() {
        // Removing userEmail is what makes the next onCreate treat the user as logged out.
        sharedPreferencesEditor.remove("userEmail");
        sharedPreferencesEditor.remove("userTelephone");
        sharedPreferencesEditor.remove("userNickname");
        sharedPreferencesEditor.commit();
        // Also ends the Facebook session, so a later Facebook login starts fresh.
        LoginManager.getInstance().logOut();
        FragmentHelper.popBackStackToBase(getSupportFragmentManager(), this);
        logged = false;
        if (callbackLogout != null) {
            callbackLogout.onLogout(true);
        }
        // Puts the buttons and drawer back into the same logged-out state that onCreate sets.
        btn_logout.setVisibility(View.INVISIBLE);
        btn_logout.setEnabled(false);
        multiDirectionSlidingDrawer.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With killApp false, GcmMessageHandler broadcasts to this activity instead of posting a
        // system notification. commit writes the value synchronously.
        sharedPreferencesEditor.putBoolean("killApp", false);
        sharedPreferencesEditor.commit();
        // The receiver is registered only while the activity is resumed, matched by the unregister
        // in onPause.
        registerReceiver(floatReceiver, filter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From now on, pushes become system notifications until the activity resumes.
        sharedPreferencesEditor.putBoolean("killApp",true);
        sharedPreferencesEditor.commit();
        unregisterReceiver(floatReceiver);
    }
// chiusura del drawer
    public void closeNotificationCenter() {
        multiDirectionSlidingDrawer.animateClose();
    }


	// callback avvisata al cambio dello stato di login
	public void setCallbackLogout(CallbackLogout callbackLogout) {
		this.callbackLogout = callbackLogout;
	}

	public void updateUser(boolean logged) {
		setLogged(logged);
		// Only a true value changes the buttons and drawer. A false value leaves them as they are
		// and only updates the flag and the callback.
		if (logged) {
            btn_logout.setEnabled(true);
            btn_logout.setVisibility(View.VISIBLE);
            multiDirectionSlidingDrawer.setEnabled(true);
        }
		if (callbackLogout != null) {
			callbackLogout.onLogout(isLogged());
		}
	}

	public interface CallbackLogout {
		void onLogout(boolean result);
	}

	/**
	 * Implemented by the notification-list fragment and used to reload it.
	 */
	public interface CallbackRefreshList{
        public void onRefresh();
    }
    // ottiene il registration id (per l'invio delle notifiche)
    public void getRegId() {
        // Registration runs on a background thread because gcm.register performs a network call.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                String msg = "";
                try {
                    // The instance is created on first use and kept in a field, so later calls
                    // reuse it.
                    if (gcm == null) {
                        gcm = GoogleCloudMessaging
                                .getInstance(getApplicationContext());
                    }
                    regid = gcm.register("YOUR_GCM_SENDER_ID");
                    msg = "Device registered, registration ID=" + regid;
                    // The id is sent to the server only after registration succeeds. An
                    // IOException skips this step and only logs the error.
                    HttpUtils.sendRegistrationToServer(regid, getApplicationContext());

                } catch (IOException ex) {
                    msg = "Error :" + ex.getMessage();
                    ex.printStackTrace();
                }
                return msg;
            }

            @Override
            protected void onPostExecute(String msg) {
            }
        }.execute(null, null, null);
    }

}
