/*
 * Base fragment that stores its runtime class name in a shared TAG, turns off instance retention,
 * and keeps one blocking progress dialog that subclasses show before long work and dismiss after
 * it.
 */
package com.selmevia.cinecitta2.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment
{
    /**
     * Static, so each constructed subclass overwrites it with its own class name; it holds the
     * name of the most recently constructed fragment.
     */
    public static String TAG = "";

    protected ProgressDialog progressDialog;

    public BaseFragment()
    {
        TAG = getClass().getName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setRetainInstance(false);
    }

    public boolean callBackPressedActivity()
    {
        return true;
    }

    public void showProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // With no attached activity no dialog is created, and any earlier dialog stays dismissed.
        if (getActivity() != null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Caricamento in corso...");
            progressDialog.show();
            progressDialog.setCancelable(false);
        }
    }

    public void dismissProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Throwable e) {
            }
        }
    }
}
