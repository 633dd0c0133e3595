/*
 * Tests the splash screen's start-up under Robolectric, building SplashActivity from the app's
 * launch intent and then checking either the next started activity or the latest alert dialog. One
 * test calls HttpService.getConfig directly with an app name and version, and another runs
 * LocationBaseTask on its own and passes its result code into the splash by hand. The splash's two
 * completion points, onTaskComplete_LocationOne and onAnimEnd, are called in both orders. In both
 * cases the assertions expect the failure dialog only once both have been called. The context
 * field, prefs() and waitFor come from AppTest.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.selmevia.cinecitta2.http.HttpService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.tsc.json.bean.LocationOneResponse;

/** The splash fetches config and location, then opens MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    /**
     * Starts the activity as the launcher would: the package's launch intent goes to
     * buildActivity, and setup() drives it through create, start and resume before it is returned.
     */
    private SplashActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void splashOpensMainActivityWithLocation41() {
        final SplashActivity splash = launch();
        // The wait uses peek so the intent stays queued, and getNextStartedActivity on the next
        // line can still take it.
        waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The location arrives as a Serializable extra under the key "LOCATION", so the cast fails
        // if the splash puts anything else there.
        LocationOneResponse location = (LocationOneResponse) next.getSerializableExtra("LOCATION");
        assertEquals("111111", location.getCode());
        // Besides starting MainActivity, the splash must have saved both servers to preferences:
        // mediaserver need only be present, while chatserver must match exactly.
        assertNotNull(prefs().getString("mediaserver", null));
        assertEquals("127.0.0.1:5222", prefs().getString("chatserver", null));
    }

    @Test
    public void otherAppVersionGetsUpdateMessage() {
        // A one-element array lets the anonymous callback store a result the test can read, since
        // a captured local must be effectively final.
        final String[] error = new String[1];
        HttpService.getConfig(context, "CinecittaDue", "1.0", new HttpService.CallbackgetConfig() {
            @Override
            public void onFinish(String token) {
                error[0] = "finished";
            }

            @Override
            public void onError(String message) {
                error[0] = message;
            }
        });
        // Either callback fills the slot, so the wait also ends on success; the assertion then
        // tells the two apart, because success stores "finished".
        waitFor(() -> error[0] != null);
        assertEquals("necessario aggiornamento, \n aggiorna la tua versione", error[0]);
    }

    @Test
    public void unreadableLocationShowsConnectionFailed() {
        final Integer[] esito = new Integer[1];
        // The task is built with the argument 99, and its callback's first argument is the outcome
        // code; 2 is expected here, and the splash receives it directly below.
        new LocationBaseTask((code, response) -> esito[0] = code, 99).execute();
        waitFor(() -> esito[0] != null);
        assertEquals(Integer.valueOf(2), esito[0]);

        SplashActivity splash = launch();
        // The location answer comes before onAnimEnd, which covers the order where the network is
        // faster than the animation.
        splash.onTaskComplete_LocationOne(esito[0], null);
        splash.onAnimEnd();
        assertEquals("Connessione fallita", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // After the failure dialog, no activity may have been started.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void animationEndingFirstWaitsForTheAnswer() {
        SplashActivity splash = launch();
        // With the animation over but no answer yet, nothing may be shown, so the later dialog
        // proves onAnimEnd left the decision to the task callback.
        splash.onAnimEnd();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        splash.onTaskComplete_LocationOne(2, null);
        assertEquals("Connessione fallita", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void noConnectionShowsAlert() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection, so the
        // "Connessione Assente" dialog must already exist once launch() returns.
        shadowOf(cm).setActiveNetworkInfo(null);
        launch();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connessione Assente", shadowOf(alert).getTitle().toString());
    }
}
