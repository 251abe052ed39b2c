/*
 * Holds one ProgressDialog, created in the constructor and reused on every show, with its message
 * and cancelability set each time.
 */
package com.jalsatix.mypspl.Utils;

import android.app.ProgressDialog;
import android.content.Context;

public class MyProgressDialog {

    Context context;
    private final ProgressDialog dialog;

    public MyProgressDialog(Context context) {
        this.context = context;
        dialog = new ProgressDialog(context);
    }

    public void showProgressDialog(String msg, boolean isCancel) {
        dialog.setMessage(msg);
        dialog.setCancelable(isCancel);
        dialog.show();
    }

    public void disMissProgressDialog() {
        // Dismisses only while the dialog is showing, so calling this twice, or before any show,
        // does nothing.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
