package com.jalsatix.mypspl.Utils;

import android.content.Context;

/**
 * The one progress dialog a request shows; hide() may be called when none is open.
 */
public class LoadingDialog {

    private static MyProgressDialog dialog;

    public static void openDialog(Context context) {
        hide();
        dialog = new MyProgressDialog(context);
        dialog.showProgressDialog("Please wait...", false);
    }

    public static void hide() {
        if (dialog != null) {
            dialog.disMissProgressDialog();
            dialog = null;
        }
    }
}
