/*
 * Starts MainActivity twice. The first start uses the backend's location with nobody logged in.
 * The second uses a stored userEmail and a copy of the location whose fidelity, news and
 * inside-map flags are N. Each time the test checks which tiles and whether the logout button
 * appear.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.tsc.json.bean.LocationOneResponse;

/** The home tiles follow the location's flags and the login state. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {

    @Test
    public void tilesFollowFlagsAndLogin() throws Exception {
        MainActivity main = startMain();
        for (String tile : new String[] {"Shopping", "Love Card", "News&Promo", "Contatti", "Mappa", "Login"}) {
            assertNotNull(tile, findText(main.getWindow().getDecorView(), tile));
        }
        assertNull(findText(main.getWindow().getDecorView(), "Profilo"));

        // A plain, unencrypted userEmail is enough for the home to count the user as logged in. It
        // is committed before the second startMain, so the new activity reads it.
        prefs().edit().putString("userEmail", "utente").commit();
        LocationOneResponse plain = location().setIsFidelity("N").setIsNews("N").setIsInsideMap("N");
        main = startMain(plain);
        assertNotNull(findText(main.getWindow().getDecorView(), "Profilo"));
        assertNull(findText(main.getWindow().getDecorView(), "Login"));
        assertNull(findText(main.getWindow().getDecorView(), "Love Card"));
        assertNull(findText(main.getWindow().getDecorView(), "News&Promo"));
        assertNull(findText(main.getWindow().getDecorView(), "Mappa"));
        assertEquals(android.view.View.VISIBLE, main.findViewById(R.id.logout).getVisibility());
    }
}
