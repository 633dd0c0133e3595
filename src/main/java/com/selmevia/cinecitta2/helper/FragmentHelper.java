/*
 * Wraps fragment transactions for one container. It adds fragments, optionally animated and
 * recorded on the back stack, and tags them with the shared BaseFragment TAG. It pops the back
 * stack wholly, by one entry, or down to a named entry. Menu navigation clears the stack before
 * adding, so the new screen ends up as the only entry. It also scrolls a ScrollView back to the
 * top and refreshes an activity's options menu.
 */
package com.selmevia.cinecitta2.helper;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ScrollView;

import com.selmevia.cinecitta2.base.BaseFragment;

import io.cinecitta2.app.R;

public class FragmentHelper
{

    private static final String TAG = FragmentHelper.class.getName();

    public static final int ANIMATION_NONE = 0;
    public static final int ANIMATION_SLIDE = 1;
    public static final int ANIMATION_PUSH = 2;

    /**
     * newFragment must be a BaseFragment or the cast throws ClassCastException. The tag read is
     * the static TAG, which is the class name of the most recently constructed BaseFragment, and
     * it doubles as the back stack entry name that popBackStackToBase(String) matches.
     */
    public static void add(FragmentManager mFragmentManager, Fragment newFragment, int id_content_frame, boolean addToBackStack, boolean executePendingTransactions, int animationType)
    {
        // Create the transaction
        String FRAGMENT_TAG = ((BaseFragment) newFragment).TAG;
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();

        // ANIMATION_NONE and any unlisted value fall through with no custom animations.
        switch (animationType) {
            case ANIMATION_SLIDE:
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right);
                break;
            case ANIMATION_PUSH:
                fragmentTransaction.setCustomAnimations(R.anim.slide_up, R.anim.slide_down, R.anim.slide_up, R.anim.slide_down);
                break;
        }

        // Add this fragment to the container view,
        // and add the transaction to the back stack if needed
        fragmentTransaction.add(id_content_frame, newFragment, FRAGMENT_TAG);

        if (addToBackStack) {
            fragmentTransaction.addToBackStack(((BaseFragment) newFragment).TAG);
        }

        // Commit the transaction
        fragmentTransaction.commit();

        // commit() only schedules the transaction; running pending transactions here attaches the
        // fragment before add returns.
        if (executePendingTransactions)
            mFragmentManager.executePendingTransactions();
    }

    public static void add(FragmentManager mFragmentManager, Fragment newFragment, int id_content_frame, boolean addToBackStack, int animationType)
    {
        add(mFragmentManager, newFragment, id_content_frame, addToBackStack, true, animationType);
    }

    public static void add(FragmentManager mFragmentManager, Fragment newFragment, int id_content_frame, int animationType)
    {
        add(mFragmentManager, newFragment, id_content_frame, false, animationType);
    }

    public static void addMenuVoice(FragmentManager mFragmentManager, Fragment newFragment, int id_content_frame, Context context, int animationType)
    {
        // The pops are queued ahead of the add, and this add overload executes pending
        // transactions in order, so afterwards the back stack holds only the new fragment's entry.
        popBackStackToBase(mFragmentManager, context);
        add(mFragmentManager, newFragment, id_content_frame, true, animationType);
    }

    public static boolean popBackStack(FragmentManager mFragmentManager, Context context)
    {
        boolean res = false;
        // Returns true only if an entry existed; the pop itself is queued, not run immediately.
        if (mFragmentManager.getBackStackEntryCount() > 0) {
            mFragmentManager.popBackStack();
            res = true;
        }
        return res;
    }

    public static boolean popBackStackToBase(FragmentManager mFragmentManager, String Tag)
    {
        int total = mFragmentManager.getBackStackEntryCount();

        // Walks from the top down to index 1, so index 0 is never compared or popped. Pops are
        // queued, so getBackStackEntryAt still sees the full stack during the loop. Example with
        // entries A,B,C and Tag B: i=2 sees C and pops it, then i=1 matches B and stops, leaving
        // A,B.
        for (int i = total - 1; i > 0; i--) {
            FragmentManager.BackStackEntry entry = mFragmentManager.getBackStackEntryAt(i);
            String currentName = entry.getName();

            // Entries above the tagged one go; the tagged one stays.
            if (currentName.equals(Tag))
                break;
            mFragmentManager.popBackStack();
        }
        // Returns false whether or not the tag was found.
        return false;
    }

    public static void popBackStackToBase(FragmentManager mFragmentManager, Context context)
    {
        int total = mFragmentManager.getBackStackEntryCount();

        // Queues one pop per entry, emptying the stack once the pops execute.
        for (int i = total - 1; i >= 0; i--) {
            mFragmentManager.popBackStack();
        }
    }

    /*
        Questo metodo riporta lo scroll della view all'inizio
     */

    public static void adjustViewHeight(final View v)
    {
        if (v != null) {
            final ScrollView scrollview = ((ScrollView) v);
            // Posting defers the scroll until the view's already queued work, such as layout, has
            // run; v must be a ScrollView or the cast throws.
            scrollview.post(new Runnable() {
                @Override
                public void run() {
                    scrollview.scrollTo(0, 0);
                }
            });
        }
    }

    /*
        Metodo per il refresh del menu nella activity
     */

    public static void invalidateFragmentMenu(Context mContext)
    {
        ((Activity) mContext).invalidateOptionsMenu();
    }
}
