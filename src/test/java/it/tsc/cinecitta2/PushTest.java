/*
 * Tests push messaging against the backend held in BACKEND. A logged-in start adds one token to
 * the user's list. A message delivered through the platform's broadcast and the handler service is
 * stored in Realm; it is shown in the open centre while the activity is in front, and posted as a
 * system notification once the activity is paused.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import com.seltetra.NotificationGCM;
import com.utils.android.googleclodMessageCappelli.GcmMessageHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import io.realm.Realm;

/** Push registration with the server, and a push message received. */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppTest {

    private int tokens(String email) {
        com.google.gson.JsonObject user = BACKEND.user(email);
        // Returns 0 when the user record has no tokens array yet.
        return user.has("tokens") ? user.getAsJsonArray("tokens").size() : 0;
    }

    @Test
    public void loggedInStartRegistersToken() throws Exception {
        int before = tokens("luca.neri@example.com");
        prefs().edit().putString("userEmail", encrypted("luca.neri@example.com")).commit();
        startMain();
        // Registration happens after start, so the test waits for the count to grow by one; the
        // new token sits at index before and begins with gcm:.
        waitFor(() -> tokens("luca.neri@example.com") == before + 1);
        assertTrue(BACKEND.user("luca.neri@example.com").getAsJsonArray("tokens").get(before).getAsString().startsWith("gcm:"));
    }

    /** The platform's delivery: the RECEIVE broadcast, then the service the receiver starts. */
    private void push(String type, String title) {
        // customerProperty is JSON text carrying the title, date, type and GeneralID 7, and the
        // stored notification takes its location id from GeneralID.
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message", "Messaggio " + title)
                .putExtra("customerProperty", "{\"Title\":\"" + title + "\",\"Date\":\"2026-12-10 10:00:00\","
                        + "\"NotificationType\":\"" + type + "\",\"GeneralID\":\"7\"}");
        context.sendOrderedBroadcast(message, null);
        waitFor(() -> true);
        // The receiver only starts the handler, and services do not run by themselves under
        // Robolectric; so the test checks which service was started and then builds and runs it by
        // hand.
        Intent service = shadowOf((Application) context).getNextStartedService();
        assertEquals(GcmMessageHandler.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(GcmMessageHandler.class, service).create().handleIntent();
        waitFor(() -> true);
    }

    @Test
    public void messageIsStoredAndShownInFrontOrNotified() throws Exception {
        // Gives the default notification sound a 100 ms entry in the shadow media player, which
        // otherwise holds no media info for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Settings.System.DEFAULT_NOTIFICATION_URI),
                new ShadowMediaPlayer.MediaInfo(100, 0));
        prefs().edit().putString("userEmail", encrypted("mario.rossi@example.com")).commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putExtra("LOCATION", location())).setup();
        MainActivity main = controller.get();
        // Before any push the indicator is gone, and the centre list, opened through the handle,
        // is empty.
        assertEquals(View.GONE, main.findViewById(R.id.shownotifica).getVisibility());
        click(main.findViewById(R.id.sliding_layout), R.id.handle);
        android.widget.ListView list = (android.widget.ListView) main.findViewById(R.id.my_list_view);
        assertEquals(0, list.getAdapter().getCount());

        push("NEWS", "Prima");
        assertEquals(1, list.getAdapter().getCount());
        List<NotificationGCM> stored = Realm.getDefaultInstance().where(NotificationGCM.class).findAll();
        assertEquals(1, stored.size());
        // The first stored notification gets id 0 and is unread, and the indicator becomes
        // visible.
        assertEquals(0, stored.get(0).getId());
        assertFalse(stored.get(0).isRead());
        assertEquals("7", stored.get(0).getLocationId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.shownotifica).getVisibility());

        // Pausing puts the activity in the background. The second message still gets the next id,
        // 1, and is posted to the NotificationManager with the push's message text.
        controller.pause();
        push("Offerte", "Seconda");
        assertEquals(1, Realm.getDefaultInstance().where(NotificationGCM.class).findAllSorted("id", io.realm.Sort.DESCENDING).get(0).getId());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertEquals("Messaggio Seconda", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentText().toString());
    }
}
