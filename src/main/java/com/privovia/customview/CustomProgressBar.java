/*
 * Wraps one ProgressDialog with an indeterminate loading message that back presses and outside
 * taps cannot cancel, so only dismissProgress closes it.
 */
package com.privovia.customview;

import android.app.ProgressDialog;
import android.content.Context;

import com.privovia.R;

public class CustomProgressBar {

    ProgressDialog progressDialog;

    public CustomProgressBar(Context mContext) {
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setMessage(mContext.getString(R.string.loading));
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    public void showProgress(){
        progressDialog.show();
    }

    public void dismissProgress(){
        // This guard makes extra dismiss calls do nothing when no dialog is showing.
        if (progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }
}
