/*
 * Creates a progress dialog and adjusts the window position and size of an existing dialog. Each
 * layout helper reads the window's current LayoutParams, changes some fields and writes them back
 * with setAttributes, so the dialog must already have a window.
 */
package com.lab.testing.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lab.testing.R;

public class
JDialogUtils {

    /**
     * The dialog is already showing when it is returned, and the caller must dismiss it.
     */
    public static Dialog showLoadDialog(Context context,String msg) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(msg);
        progressDialog.show();
        return progressDialog;
    }


    public static void setBottomDialogParams(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Only gravity changes here; width and height keep the values the window already had.
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setAttributes(lp);
    }

    public static void setCenterDialogParams(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // The width comes from the dp280 dimension resource, converted to pixels for the dialog's
        // own context.
        lp.width = dialog.getContext().getResources().getDimensionPixelSize(R.dimen.dp280); // 宽度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Passing -1 for either argument leaves that dimension as it was. Because -1 is also the
     * MATCH_PARENT value, match-parent cannot be set through this method. Gravity is left
     * unchanged.
     */
    public static void setBottomDialogParamsWidthAndHeight(Dialog dialog, int width, int height) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        if(height!=-1)
            lp.height=height;
        if(width!=-1)
            lp.width=width;
        dialogWindow.setAttributes(lp);
    }

}
