package info.jaltaren.utils;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public class AlertDialogBox {

    public static void AlertMessage(Context context, String message) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("Ok", null)
                .show();
    }
}
