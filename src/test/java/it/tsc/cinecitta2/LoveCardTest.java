/*
 * Opens the Love Card tile in three states: logged out, logged in with no card, and logged in with
 * a card number already stored under lovacard. Each test checks the dialogs, the owner's details
 * and the offers list.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.tsc.cinecitta2.function.deals.DealsDetailsFragment;
import it.tsc.cinecitta2.function.deals.FragmentDeals;
import it.tsc.cinecitta2.location.details.FragmentLocationDetails;
import it.tsc.cinecitta2.lovecard.FragmentLoveCard;

/** The loyalty card needs a login, is looked up by number and lists its offers. */
@RunWith(RobolectricTestRunner.class)
public class LoveCardTest extends AppTest {

    @Test
    public void loggedOutGetsStopDialog() throws Exception {
        MainActivity main = startMain();
        clickTile(main, "Love Card");
        assertEquals("Effettua prima il login per accedere alla love card", awaitDialog(main));
        // The stop dialog leaves the home fragment in the content frame.
        assertEquals(FragmentLocationDetails.class, top(main).getClass());
    }

    @Test
    public void cardEntryShortKnownAndUnknown() throws Exception {
        prefs().edit().putString("userEmail", "utente").commit();
        MainActivity main = startMain();
        clickTile(main, "Love Card");
        waitFor(() -> top(main) instanceof FragmentLoveCard);
        View card = top(main).getView();

        // Four digits fail the app's eight-character check. 87654321 has the right length but the
        // backend does not know it, while 12345678 is a known card.
        type(card, R.id.et_card_number, "1234");
        click(card, R.id.submit);
        assertEquals("Numero carta errato \n il numero carta deve contenere 8 caratteri", awaitDialog(main));

        type(card, R.id.et_card_number, "87654321");
        click(card, R.id.submit);
        waitFor(() -> "Numero Carta errato immettere un codice esatto".equals(dialogMessage(main)));

        type(card, R.id.et_card_number, "12345678");
        click(card, R.id.submit);
        // The card lookup answers asynchronously, so the test waits for the name field to fill.
        // The number is then saved for later visits.
        waitFor(() -> "Mario".equals(text(card, R.id.et_name)));
        assertEquals("Rossi", text(card, R.id.et_surname));
        assertEquals("12345678", prefs().getString("lovacard", null));
        assertEquals(View.VISIBLE, card.findViewById(R.id.scropriofferte).getVisibility());
    }

    @Test
    public void storedCardIsLookedUpAndListsOffers() throws Exception {
        prefs().edit().putString("userEmail", "utente").putString("lovacard", "12345678").commit();
        MainActivity main = startMain();
        clickTile(main, "Love Card");
        waitFor(() -> top(main) instanceof FragmentLoveCard);
        View card = top(main).getView();
        assertEquals("Mario", text(card, R.id.et_name));
        // With a stored card the lookup runs on opening and the number field is locked.
        assertEquals(false, card.findViewById(R.id.et_card_number).isEnabled());

        click(card, R.id.scropriofferte);
        waitFor(() -> top(main) instanceof FragmentDeals);
        // The first offer opens its details page showing the offer's title.
        clickItem(list(top(main), android.R.id.list), 0);
        waitFor(() -> top(main) instanceof DealsDetailsFragment);
        assertEquals("Caffè omaggio", text(top(main).getView(), R.id.deals_title));
    }
}
