/*
 * Logs a user in through stored preferences, opens the profile screen and tests three flows. The
 * first checks that the form shows the stored email, nickname and telephone, rejects a blank
 * nickname and a non-numeric number, and saves a valid update both in preferences and on the
 * backend. The second checks that check-in answers differently with no location, a far one and a
 * near one. The third checks that logout asks first and keeps everything on cancel, and that on
 * confirm it clears the user and hides the logged-in controls.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.selmevia.cinecitta2.widget.MultiDirectionSlidingDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import it.tsc.cinecitta2.profile.FragmentProfile;

/** The profile with its update and check-in, and the logout. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    private MainActivity loggedIn() throws Exception {
        // Email and telephone are stored encrypted and the nickname in plain text, which is the
        // form the profile reads back.
        prefs().edit().putString("userEmail", encrypted("mario.rossi@example.com")).putString("userNickname", "Mario")
                .putString("userTelephone", encrypted("3331234567")).commit();
        return startMain();
    }

    private View openProfile(MainActivity main) {
        clickTile(main, "Profilo");
        waitFor(() -> top(main) instanceof FragmentProfile);
        return top(main).getView();
    }

    private void update(MainActivity main, View form, String nickname, String telephone, String message) {
        // submit fills each id with the value that follows it, taps the submit button, and expects
        // message in the resulting dialog.
        submit(main, form, R.id.submit, message, R.id.nickname, nickname, R.id.telephone_number, telephone);
    }

    private void place(double latitude, double longitude) {
        // The fix is set as the GPS provider's last known location; until place is called the
        // check-in finds none.
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @Test
    public void showsAndUpdatesProfile() throws Exception {
        MainActivity main = loggedIn();
        View form = openProfile(main);
        assertEquals("mario.rossi@example.com", text(form, R.id.email_text));
        assertEquals("Mario", text(form, R.id.nickname));
        assertEquals("3331234567", text(form, R.id.telephone_number));

        // A nickname made only of blanks counts as empty.
        update(main, form, "  ", "3331234567", string(R.string.dialog_profile_nickname_error));
        // Letters in the telephone give the invalid-number message.
        update(main, form, "Mario", "12ab", "TELEFONO NON VALIDO");
        // The space is removed before typing, so 061234567 is what ends up stored encrypted; the
        // backend nickname changes too.
        update(main, form, "Marietto", "06 1234567".replace(" ", ""), string(R.string.dialog_profile_success_update));
        assertEquals("Marietto", prefs().getString("userNickname", null));
        assertEquals(encrypted("061234567"), prefs().getString("userTelephone", null));
        assertEquals("Marietto", BACKEND.user("mario.rossi@example.com").get("nickname").getAsString());
    }

    @Test
    public void checkInNearFarAndWithoutLocation() throws Exception {
        MainActivity main = loggedIn();
        View form = openProfile(main);
        click(form, R.id.checkin);
        // No fix has been set yet, so this first check-in cannot find a position.
        expectDialog(main, "impossibile trovare la tua posizione \n modificare permessi di localizzazione");
        // This fix is several degrees away from the one below, which is the position accepted as
        // close enough.
        place(45.4642, 9.19);
        click(form, R.id.checkin);
        expectDialog(main, "sei troppo distante da CinecittaDue \n per poter effettuare il check-in");
        place(41.8487, 12.5637);
        click(form, R.id.checkin);
        expectDialog(main, "check-in effettuato con successo!");
    }

    @Test
    public void logoutAsksThenClearsUser() throws Exception {
        MainActivity main = loggedIn();
        click(main.getWindow().getDecorView(), R.id.logout);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Stai per effettuare il logout\n sei sicuro?", shadowOf(confirm).getMessage().toString());
        // The negative button cancels: the email stays stored and the Profilo tile is still shown.
        confirm.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNotNull(prefs().getString("userEmail", null));
        assertNotNull(findText(main.getWindow().getDecorView(), "Profilo"));

        click(main.getWindow().getDecorView(), R.id.logout);
        // The positive button confirms: the home shows Login again, both user values are removed
        // and the logout button is hidden.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> findText(main.getWindow().getDecorView(), "Login") != null);
        assertNull(prefs().getString("userEmail", null));
        assertNull(prefs().getString("userNickname", null));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.logout).getVisibility());
        MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) main.findViewById(R.id.sliding_layout);
        // Once the user is logged out, tapping the handle no longer opens the drawer.
        click(drawer, R.id.handle);
        assertFalse(drawer.isOpened());
    }
}
