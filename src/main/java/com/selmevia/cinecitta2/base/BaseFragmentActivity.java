/*
 * Activity base that keeps one shared progress dialog for subclasses to show and dismiss.
 */
package com.selmevia.cinecitta2.base;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;

public class BaseFragmentActivity extends FragmentActivity
{
    protected ProgressDialog progressDialog;

    public void showProgressDialog()
    {
        // Without this, a second call would leave the first dialog on screen with no reference
        // left to dismiss it.
        dismissProgressDialog();
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Caricamento in corso...");
        progressDialog.show();
        progressDialog.setCancelable(false);
    }

    public void dismissProgressDialog()
    {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
