/*
 * Opens the Contatti tile from home and checks the name and two-line address shown for the
 * location the backend serves. It then taps the phone, e-mail and web-site rows and reads the
 * intent the activity asks to start after each tap.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.tsc.cinecitta2.function.contatti.ContattiFragment;

/** The location's contacts, each opening its intent. */
@RunWith(RobolectricTestRunner.class)
public class ContattiTest extends AppTest {

    @Test
    public void contactsShownAndOpened() throws Exception {
        MainActivity main = startMain();
        clickTile(main, "Contatti");
        waitFor(() -> top(main) instanceof ContattiFragment);
        View contacts = top(main).getView();
        assertEquals("CinecittàDue", text(contacts, R.id.name_location));
        assertEquals("Viale Palmiro Togliatti 2\n00173 Roma (RM)", text(contacts, R.id.type_location));

        // nextStarted takes the intent the last tap asked to start, so each tap is checked right
        // after it. The dial intent carries the number as its scheme-specific part.
        click(contacts, R.id.phone_container);
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("06 7220910", dial.getData().getSchemeSpecificPart());
        click(contacts, R.id.email_container);
        assertEquals("info@cinecittadue.example", nextStarted(main).getData().getSchemeSpecificPart());
        click(contacts, R.id.web_site_container);
        assertEquals("http://www.cinecittadue.example", nextStarted(main).getDataString());
    }
}
