/*
 * Opens the Mappa tile and checks that each floor the backend returns becomes a pager tab with its
 * shop list and floor image. It also checks that tapping a shop or the image opens its page.
 * Finally it checks that a map fragment removed right after being added does not fail when its
 * answers arrive.
 */
package it.tsc.cinecitta2;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.AbsListView;

import com.selmevia.cinecitta2.helper.FragmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import it.tsc.cinecitta2.function.insidemap.FragmentFloorImage;
import it.tsc.cinecitta2.function.insidemap.FragmentInsideMap;
import it.tsc.cinecitta2.function.insidemap.FragmentInsideMapPage;
import it.tsc.cinecitta2.function.sublocation.SubLocationDetailsFragment;
import it.tsc.json.bean.SubLocation;

/** The floors as tabs with their shops and map; the map zooms, a shop opens. */
@RunWith(RobolectricTestRunner.class)
public class MapTest extends AppTest {

    @Test
    public void floorsAsTabsWithShopsAndMap() throws Exception {
        MainActivity main = startMain();
        clickTile(main, "Mappa");
        waitFor(() -> top(main) instanceof FragmentInsideMap);
        ViewPager pager = (ViewPager) top(main).getView().findViewById(R.id.map_pager);
        // The adapter is set only after the floors arrive, so its count is read after waiting.
        waitFor(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Piano terra", pager.getAdapter().getPageTitle(0));
        assertEquals("Primo piano", pager.getAdapter().getPageTitle(1));

        pager.setCurrentItem(1);
        waitFor(() -> fragment(main, FragmentInsideMapPage.class) != null);
        FragmentInsideMapPage page = null;
        // The pager may keep more than one page alive, so the page for the second floor is picked
        // by the level in its FLOOR argument.
        for (android.support.v4.app.Fragment f : top(main).getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentInsideMapPage && f.getArguments().getSerializable("FLOOR") != null
                    && "2".equals(((it.tsc.json.bean.InsideMap) f.getArguments().getSerializable("FLOOR")).getLevel())) {
                page = (FragmentInsideMapPage) f;
            }
        }
        AbsListView shops = list(page, R.id.list);
        assertEquals(3, shops.getAdapter().getCount());
        assertEquals("prossima apertura", ((SubLocation) shops.getAdapter().getItem(2)).getName());

        // The entry named prossima apertura opens nothing, so the map stays on top.
        clickItem(shops, 2);
        assertEquals(FragmentInsideMap.class, top(main).getClass());
        click(page.getView(), R.id.image);
        waitFor(() -> top(main) instanceof FragmentFloorImage);
        assertEquals(FragmentFloorImage.class, top(main).getClass());
        // Popping the floor image returns to the map before the first shop is tapped.
        main.getSupportFragmentManager().popBackStackImmediate();
        clickItem(shops, 0);
        waitFor(() -> top(main) instanceof SubLocationDetailsFragment);
        assertEquals("Caffè Centrale", text(top(main).getView(), R.id.name_location));

        main.getSupportFragmentManager().popBackStackImmediate();
        // A new map fragment with the same arguments is pushed and popped at once, then settle
        // runs the looper for a second. The test passes if nothing throws meanwhile.
        FragmentHelper.add(main.getSupportFragmentManager(), Fragment.instantiate(main, FragmentInsideMap.class.getName(),
                top(main).getArguments()), R.id.content_frame, true, FragmentHelper.ANIMATION_NONE);
        main.getSupportFragmentManager().popBackStackImmediate();
        settle();
    }
}
