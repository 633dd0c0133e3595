/*
 * Supplies one pager page for each FunctionBeanGroup in the list it was given. Each page is a
 * LocationFunctionPageFragment whose arguments carry that group and the shared location response.
 * The pager asks for pages through getItem and getCount; the list is kept by reference, not
 * copied.
 */
package it.tsc.cinecitta2.location.details.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import it.tsc.cinecitta2.bean.FunctionBeanGroup;
import it.tsc.cinecitta2.location.details.LocationFunctionPageFragment;
import it.tsc.json.bean.LocationOneResponse;

import java.util.ArrayList;

public class FunctionPageViewAdapter extends FragmentStatePagerAdapter {

    ArrayList<FunctionBeanGroup> functionItemBeans;
    private Context mContext;

    private LocationOneResponse locationOne;

    public FunctionPageViewAdapter(Context _ctxt, ArrayList<FunctionBeanGroup> _functionItemBeans,LocationOneResponse locationOne) {
        // The context must be a FragmentActivity, because its support fragment manager hosts the
        // pages; any other context fails this cast.
        super(((FragmentActivity)_ctxt).getSupportFragmentManager());
        mContext = _ctxt;
        functionItemBeans = _functionItemBeans;
        this.locationOne=locationOne;

    }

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



        Bundle bundle = new Bundle();
        // Pages differ only in the group at their position; the location response is the same for
        // all. Being arguments, both survive fragment re-creation.
        bundle.putSerializable("LOCATION_TYPE",functionItemBeans.get(position));
        bundle.putSerializable("LOCATION", this.locationOne);
        return Fragment.instantiate(mContext, LocationFunctionPageFragment.class.getName(),bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Pages have no titles.
        return "";
    }

    @Override
    public int getCount() {
        // One page a group; each group holds up to six functions.
        return functionItemBeans.size();
    }

}
