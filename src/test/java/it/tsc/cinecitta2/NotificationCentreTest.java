/*
 * Stores six notifications in Realm, opens the notification centre from the sliding drawer, and
 * works its swipe-menu list. The first test checks the list order and that every notification is
 * marked read, then follows the open action to the details screens for news, offers and
 * activities. The second test checks the error dialogs of three notification types and that delete
 * removes a row from both the list and Realm. Each test calls openCentre first, because it fills
 * the fields main and list that the helpers menu and item depend on.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.seltetra.NotificationGCM;
import com.selmevia.cinecitta2.widget.MultiDirectionSlidingDrawer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.realm.Realm;
import it.tsc.cinecitta2.notifications.AttivitaDetailsFragment;
import it.tsc.cinecitta2.notifications.DealsDetailsFragmentNotification;
import it.tsc.cinecitta2.notifications.FragmentListNotifiche;

/** The notification centre lists, opens and deletes the stored notifications. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest extends AppTest {

    /**
     * Each row holds a type, a location id and a date; the row index becomes the id and the title
     * suffix. Dates rise with the index, so in a newest-first list index 5 sits at position 0 and
     * index 0 at position 5.
     */
    private static final String[][] STORED = {
        {"NEWS", "7", "2026-12-01 10:00:00"}, {"Offerte", "9", "2026-12-02 10:00:00"},
        {"Nuova apertura", "11", "2026-12-03 10:00:00"}, {"NEWS", "8", "2026-12-04 10:00:00"},
        {"Nuova apertura", "12", "2026-12-05 10:00:00"}, {"Offerte di LOVECARD", "10", "2026-12-06 10:00:00"}};

    private MainActivity main;
    private SwipeMenuListView list;

    private void openCentre() throws Exception {
        // All six rows are written in one transaction before startMain, so they are already stored
        // when the centre first loads.
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (int i = 0; i < STORED.length; i++) {
            NotificationGCM n = new NotificationGCM();
            n.setId(i);
            n.setNotificationType(STORED[i][0]);
            n.setLocationId(STORED[i][1]);
            n.setDate(STORED[i][2]);
            n.setTitle("Notifica " + i);
            realm.copyToRealmOrUpdate(n);
        }
        realm.commitTransaction();
        // The encrypted email marks a logged-in user before the activity starts.
        prefs().edit().putString("userEmail", encrypted("mario.rossi@example.com")).commit();
        main = startMain();
        MultiDirectionSlidingDrawer drawer = (MultiDirectionSlidingDrawer) main.findViewById(R.id.sliding_layout);
        // Tapping the handle opens the drawer that holds the centre, and the assertion confirms it
        // is open before its fragment's list view is looked up.
        click(drawer, R.id.handle);
        assertTrue(drawer.isOpened());
        list = (SwipeMenuListView) fragment(main, FragmentListNotifiche.class).getView().findViewById(R.id.my_list_view);
    }

    /** Taps the row, then the menu item (0 open, 1 delete) the row's menu shows. */
    private void menu(int position, int index) {
        clickItem(list, position);
        // getView with a null convertView builds a fresh row; the row's child 1 holds the menu
        // buttons, and index picks one of them.
        ViewGroup row = (ViewGroup) list.getAdapter().getView(position, null, list);
        ((ViewGroup) row.getChildAt(1)).getChildAt(index).performClick();
        waitFor(() -> true);
    }

    private NotificationGCM item(int position) {
        return (NotificationGCM) list.getAdapter().getItem(position);
    }

    @Test
    public void listsNewestFirstMarksReadAndOpens() throws Exception {
        openCentre();
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Notifica 5", item(0).getTitle());
        assertEquals("Notifica 0", item(5).getTitle());
        // Opening the centre marks every stored notification read; this is checked in Realm, not
        // through the list.
        for (NotificationGCM n : Realm.getDefaultInstance().where(NotificationGCM.class).findAll()) {
            assertTrue(n.isRead());
        }

        // Position 5 is index 0, a NEWS notification for location 7; it opens the deals-style
        // details screen and closes the drawer.
        menu(5, 0);
        waitFor(() -> top(main) instanceof DealsDetailsFragmentNotification);
        assertEquals("Apertura domenicale", text(top(main).getView(), R.id.deals_title));
        assertFalse(((MultiDirectionSlidingDrawer) main.findViewById(R.id.sliding_layout)).isOpened());
        // Position 4 is index 1, an Offerte for location 9. It uses the same details screen, so
        // the wait is on the new title rather than on the fragment type.
        menu(4, 0);
        waitFor(() -> "Saldi invernali".equals(text(top(main).getView(), R.id.deals_title)));
        // Position 3 is index 2, a Nuova apertura for location 11, which opens the activity
        // details screen with its email fallback text.
        menu(3, 0);
        waitFor(() -> top(main) instanceof AttivitaDetailsFragment);
        assertEquals("Casa Bella", text(top(main).getView(), R.id.name_location));
        assertEquals("nessuna email registrata", text(top(main).getView(), R.id.email));
    }

    @Test
    public void errorsAndDelete() throws Exception {
        openCentre();
        // Position 2 is index 3, a NEWS for location 8, answered with the expired-offer dialog.
        // Positions 1 and 0 are index 4 (Nuova apertura, location 12) and index 5 (LOVECARD
        // offers, location 10).
        menu(2, 0);
        expectDialog(main, "l'offerta è scaduta");
        menu(1, 0);
        expectDialog(main, "attivita chiusa");
        menu(0, 0);
        expectDialog(main, "devi inserire il numero della tua love card \n per visualizzare le offerte");

        // Menu item 1 deletes position 0, which is index 5, so index 4 moves to the top and Realm
        // keeps five rows.
        menu(0, 1);
        assertEquals(5, list.getAdapter().getCount());
        assertEquals("Notifica 4", item(0).getTitle());
        assertEquals(5, Realm.getDefaultInstance().where(NotificationGCM.class).findAll().size());
    }
}
