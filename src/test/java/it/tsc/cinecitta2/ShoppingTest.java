/*
 * Walks the Shopping tile from the category list to a shop list and then to a shop's details. The
 * first test checks the category count and icons and the first shop. It checks that the website,
 * email and phone rows start a view, mail and dial intent, and that a category callback arriving
 * after the category fragment is gone causes no failure. The second test opens the first shop of
 * category 1, whose contacts are null, and checks the fallback texts and that none of the three
 * rows is clickable.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.tsc.cinecitta2.function.sublocation.SubLocationCategoryFragment;
import it.tsc.cinecitta2.function.sublocation.SubLocationDetailsFragment;
import it.tsc.cinecitta2.function.sublocation.SubLocationFragment;
import it.tsc.json.bean.Category;
import it.tsc.json.bean.SubLocation;

/** Categories with icons, the shops of a category, a shop's details and contacts. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingTest extends AppTest {

    /**
     * Opens the shop at position 0 of the given category and returns its details view.
     */
    private View openShop(MainActivity main, int category) {
        clickTile(main, "Shopping");
        waitFor(() -> top(main) instanceof SubLocationCategoryFragment);
        clickItem(list(top(main), android.R.id.list), category);
        waitFor(() -> top(main) instanceof SubLocationFragment);
        clickItem(list(top(main), android.R.id.list), 0);
        waitFor(() -> top(main) instanceof SubLocationDetailsFragment);
        return top(main).getView();
    }

    @Test
    public void shopDetailsOpenTheirIntents() throws Exception {
        MainActivity main = startMain();
        clickTile(main, "Shopping");
        waitFor(() -> top(main) instanceof SubLocationCategoryFragment);
        AbsListView categories = list(top(main), android.R.id.list);
        // There are eleven categories, each with a drawable resource; the first and last are
        // checked.
        assertEquals(11, categories.getAdapter().getCount());
        assertEquals(R.drawable.sicon_dress, ((Category) categories.getAdapter().getItem(0)).getResourceID());
        assertEquals(R.drawable.sicon_altribeni, ((Category) categories.getAdapter().getItem(10)).getResourceID());
        clickItem(categories, 0);
        waitFor(() -> top(main) instanceof SubLocationFragment);
        AbsListView shops = list(top(main), android.R.id.list);
        assertEquals("Moda Roma", ((SubLocation) shops.getAdapter().getItem(0)).getName());
        clickItem(shops, 0);
        waitFor(() -> top(main) instanceof SubLocationDetailsFragment);

        View details = top(main).getView();
        assertEquals("Moda Roma", text(details, R.id.name_location));
        click(details, R.id.web_site_container);
        // Each tap is followed by reading the next started activity, so the intents are matched to
        // the taps in order.
        Intent site = nextStarted(main);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.modaroma.example", site.getDataString());
        click(details, R.id.email_container);
        // The email intent carries the address as the scheme-specific part of its data.
        assertEquals("info@modaroma.example", nextStarted(main).getData().getSchemeSpecificPart());
        click(details, R.id.phone_container);
        Intent dial = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dialled number keeps its space.
        assertEquals("06 7290001", dial.getData().getSchemeSpecificPart());

        // The category fragment is kept, the whole back stack is popped, and the wait ends once it
        // is detached; its subcategory callback then runs with a null result and must not throw.
        SubLocationCategoryFragment categoryScreen = fragment(main, SubLocationCategoryFragment.class);
        main.getSupportFragmentManager().popBackStackImmediate(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        waitFor(() -> categoryScreen.getActivity() == null);
        categoryScreen.onSubcategoryListReturn(2, null);
    }

    @Test
    public void nullContactsShowTextAndStayInert() throws Exception {
        MainActivity main = startMain();
        View details = openShop(main, 1);
        assertEquals("nessun numero registrato", text(details, R.id.telephone_number));
        assertEquals("nessuna email registrata", text(details, R.id.email));
        assertEquals("nessun sito web registrato", text(details, R.id.web_site));
        assertFalse(details.findViewById(R.id.phone_container).hasOnClickListeners());
        assertFalse(details.findViewById(R.id.email_container).hasOnClickListeners());
        assertFalse(details.findViewById(R.id.web_site_container).hasOnClickListeners());
    }
}
