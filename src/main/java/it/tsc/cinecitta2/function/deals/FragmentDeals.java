/*
 * Deals screen that gives TitleListFragment the offers array, each offer's title, the key and the
 * details class.
 */
package it.tsc.cinecitta2.function.deals;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import it.tsc.cinecitta2.function.TitleListFragment;
import it.tsc.json.bean.Deals;
import it.tsc.json.bean.DealsListResponse;

/**
 * The offers in the "DEALS" argument; an offer opens its details.
 */
public class FragmentDeals extends TitleListFragment<Deals> {

    @Override
    protected Deals[] items(Bundle arguments) {
        Deals[] deals = ((DealsListResponse) arguments.getSerializable("DEALS")).getDealsList();
        // A response with no list becomes an empty array, so the title loop and the click lookup
        // in the base class still work.
        return deals == null ? new Deals[0] : deals;
    }

    @Override
    protected String title(Deals item) {
        return item.getTitle();
    }

    @Override
    protected String key() {
        return "DEALS";
    }

    @Override
    protected Class<? extends Fragment> details() {
        return DealsDetailsFragment.class;
    }
}
