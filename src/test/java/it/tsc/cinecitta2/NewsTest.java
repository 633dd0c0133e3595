/*
 * Drives the News&Promo tile from the main activity. The first test checks the two-tab pager and
 * opens one news item and one offer, reading the title and date fields of each details screen. It
 * then leaves and reopens the tile and checks that only one news list fragment exists. The second
 * test starts on a location with code 999999 and expects the no-news dialog instead of the tabs.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.tsc.cinecitta2.function.deals.DealsDetailsFragment;
import it.tsc.cinecitta2.function.deals.FragmentDeals;
import it.tsc.cinecitta2.function.news.FragmentNewsList;
import it.tsc.cinecitta2.function.news.NewsDetailsFragment;
import it.tsc.cinecitta2.function.news_offerte.FragmentOfferteNews;

/** News and offers in two tabs, each opening its details; no news gives a dialog. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest extends AppTest {

    @Test
    public void newsAndOffersTabsOpenDetails() throws Exception {
        MainActivity main = startMain();
        clickTile(main, "News&Promo");
        waitFor(() -> top(main) instanceof FragmentOfferteNews);
        // The tab container exposes its pager under map_pager, and the titles of pages 0 and 1 fix
        // the tab order: news first, offers second.
        ViewPager pager = (ViewPager) top(main).getView().findViewById(R.id.map_pager);
        assertEquals("News", pager.getAdapter().getPageTitle(0));
        assertEquals("Offerte", pager.getAdapter().getPageTitle(1));

        // The container can be on top before the pager has created its two child fragments, so
        // both are waited for separately; reading one earlier would pass null to list().
        waitFor(() -> fragment(main, FragmentNewsList.class) != null && fragment(main, FragmentDeals.class) != null);
        FragmentNewsList news = fragment(main, FragmentNewsList.class);
        assertEquals(2, list(news, android.R.id.list).getAdapter().getCount());
        clickItem(list(news, android.R.id.list), 0);
        waitFor(() -> top(main) instanceof NewsDetailsFragment);
        assertEquals("Apertura domenicale", text(top(main).getView(), R.id.deals_title));
        assertEquals("2027-01-31", text(top(main).getView(), R.id.deals_date));

        // Popping returns to the tab container, so the offers list is read from the same pager the
        // news item came from.
        main.getSupportFragmentManager().popBackStackImmediate();
        FragmentDeals offers = fragment(main, FragmentDeals.class);
        assertEquals(1, list(offers, android.R.id.list).getAdapter().getCount());
        clickItem(list(offers, android.R.id.list), 0);
        waitFor(() -> top(main) instanceof DealsDetailsFragment);
        assertEquals("Saldi invernali", text(top(main).getView(), R.id.deals_title));
        // Offer details put a prefix before the date, unlike the news details above, although both
        // use the deals_date view.
        assertEquals("Valido fino al: 2027-02-28", text(top(main).getView(), R.id.deals_date));

        // Two pops leave the tab container too, so the tile below opens it afresh; the count of
        // one at the end checks that no news list fragment from the first visit is left in the
        // manager.
        main.getSupportFragmentManager().popBackStackImmediate();
        main.getSupportFragmentManager().popBackStackImmediate();
        clickTile(main, "News&Promo");
        waitFor(() -> top(main) instanceof FragmentOfferteNews && fragment(main, FragmentNewsList.class) != null);
        assertEquals(1, fragments(main.getSupportFragmentManager(), FragmentNewsList.class).size());
    }

    @Test
    public void noNewsShowsDialog() throws Exception {
        // This location code is expected to have no news, so the tile shows a dialog rather than
        // the tabs.
        MainActivity main = startMain(location().setCode("999999"));
        clickTile(main, "News&Promo");
        assertEquals("Non c'è nessuna news da visualizzare", awaitDialog(main));
    }
}
