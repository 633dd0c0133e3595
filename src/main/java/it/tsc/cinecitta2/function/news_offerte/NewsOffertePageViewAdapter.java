/*
 * Supplies the two pages of the news and offers pager: position 0 is FragmentNewsList titled
 * "News", and position 1 is FragmentDeals titled "Offerte". Each page gets a new bundle holding
 * both responses, under "DEALS" and "News". As a FragmentStatePagerAdapter, it may destroy
 * off-screen pages and save their state, so getItem can run again for the same position.
 */
package it.tsc.cinecitta2.function.news_offerte;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import it.tsc.cinecitta2.function.deals.FragmentDeals;
import it.tsc.cinecitta2.function.news.FragmentNewsList;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.NewsListResponse;

public class NewsOffertePageViewAdapter extends FragmentStatePagerAdapter {

    /**
     * Used only to pass to Fragment.instantiate.
     */
    private Context mContext;
    NewsListResponse newsListResponse;
    DealsListResponse dealsListResponse;

    public NewsOffertePageViewAdapter(Context _context,FragmentManager fragmentManager,NewsListResponse newsListResponse,DealsListResponse dealsListResponse) {

        // The pages live in the manager of the fragment that holds the pager.
        super(fragmentManager);

        mContext = _context;

        this.newsListResponse = newsListResponse;
        this.dealsListResponse = dealsListResponse;
    }

    /**
     * Passes straight to the superclass and adds no behaviour; the same holds for instantiateItem
     * below.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

        super.restoreState(state, loader);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {

        Bundle bundle=new Bundle();
        bundle.putSerializable("DEALS", dealsListResponse);
        bundle.putSerializable("News", newsListResponse);

        // Fragment.instantiate creates the named class by reflection and sets the bundle as its
        // arguments, so each page class needs a public no-argument constructor.
        return Fragment.instantiate(mContext, getInstanceTypeFragmentName(position),bundle);
    }

    private String getInstanceTypeFragmentName(int position){

        String name = null;

        // Only positions 0 and 1 give a class name, and any other position returns null. getCount
        // keeps the pager within that range.
        switch (position) {
            case 0:
                name =  FragmentNewsList.class.getName();
                break;
            case 1:
                name =  FragmentDeals.class.getName();
                break;
        }

        return name;
    }

    @Override
    public int getCount() {
        // Must stay equal to the number of cases in both switch statements, or a page would get a
        // null class name or title.
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String s = null;

        // Same positions as getInstanceTypeFragmentName, so each tab title matches its page.
        switch (position) {
            case 0:
                s =  "News";
                break;
            case 1:
                s =  "Offerte";
                break;
        }

        return s;
    }


}
