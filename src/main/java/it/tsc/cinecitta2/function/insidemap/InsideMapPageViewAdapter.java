/*
 * Feeds the floor ViewPager with one FragmentInsideMapPage per InsideMap, passing each floor under
 * "FLOOR". The tab title of each page is the floor's description. Because this is a
 * FragmentStatePagerAdapter, off-screen page fragments are destroyed and only their saved state is
 * kept.
 */
package it.tsc.cinecitta2.function.insidemap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import it.tsc.json.bean.InsideMap;

import java.util.ArrayList;

public class InsideMapPageViewAdapter extends FragmentStatePagerAdapter {
	
	/**
	 * The caller's list is held by reference, not copied, and getCount reads its size on every
	 * call.
	 */
	protected ArrayList<InsideMap> floor;
	
    private Context mContext;

    
    @SuppressLint("UseSparseArrays")
	public InsideMapPageViewAdapter(Context context, FragmentManager fragmentManager, ArrayList<InsideMap> floor) {
        // The pages live in the manager of the fragment that holds the pager.
        super(fragmentManager);
        this.mContext = context;
        this.floor = floor;
    }
    
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        super.restoreState(state, loader);
    }
    
    @Override
    public Object instantiateItem (ViewGroup container, int position){
    	return super.instantiateItem(container, position);
    }
    
    @Override
    public Fragment getItem(int position) {
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("FLOOR", floor.get(position));
    	// The superclass calls this only when it has no live fragment or saved state for the
    	// position.
    	return Fragment.instantiate(mContext, getInstanceTypeFragmentName(position), bundle);
    }
    
    /**
     * The position is ignored, so every floor uses the same page class.
     */
    private String getInstanceTypeFragmentName(int position) {    		
		return FragmentInsideMapPage.class.getName();
	}

    @Override
    public CharSequence getPageTitle(int position) {
        return floor.get(position).getDescription();
    }

    @Override
    public int getCount() {
    	return floor.size();
    }
}
