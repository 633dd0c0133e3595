/*
 * Builds a two-tab screen from a news list and a deals list passed in the arguments. Both
 * responses go to NewsOffertePageViewAdapter, which creates the page fragments. The adapter is
 * bound to the ViewPager, and the PagerSlidingTabStrip then builds its tabs from that pager.
 */
package it.tsc.cinecitta2.function.news_offerte;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.astuetz.PagerSlidingTabStrip;
import com.selmevia.cinecitta2.base.BaseFragment;

import it.tsc.cinecitta2.R;
import it.tsc.json.bean.DealsListResponse;
import it.tsc.json.bean.NewsListResponse;

public class FragmentOfferteNews extends BaseFragment {

    private NewsOffertePageViewAdapter mAdapter;

    private ViewPager mPager;

    private PagerSlidingTabStrip mIndicator;

    private NewsListResponse newsListResponse;
    private DealsListResponse dealsListResponse;

    public FragmentOfferteNews() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_pager, container, false);

        // These keys are the same ones the adapter writes into each page's bundle. Either response
        // may be null here, and it is passed on unchecked.
        newsListResponse  = (NewsListResponse) getArguments().getSerializable("News");
        dealsListResponse = (DealsListResponse) getArguments().getSerializable("DEALS");

        // The child fragment manager makes the pages nested fragments of this one, so they are
        // saved and restored along with it.
        mAdapter = new NewsOffertePageViewAdapter(getActivity(),getChildFragmentManager(),newsListResponse,dealsListResponse);

        mPager = (ViewPager) view.findViewById(R.id.map_pager);
        mIndicator = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);

        mPager.setAdapter(mAdapter);
        // The tab strip reads the page count and titles from the pager's adapter, so setAdapter
        // must run before this call.
        mIndicator.setViewPager(mPager);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

}
