/*
 * Wraps a non-cancelable ProgressDialog. Each show() builds a new dialog and hide() dismisses only
 * the latest one, so calls must be paired. Calling hide() before any show() throws a
 * NullPointerException because pd is still null.
 */
package info.jaltaren.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class Progress {

    private ProgressDialog pd;
    Context context;


    public Progress(Context context) {
        this.context = context;
    }

    public void show() {
        show("please Wait...");
    }

    public void show(String progressMessage) {
        pd = new ProgressDialog(context);
        pd.setCancelable(false);
        pd.setMessage(progressMessage);
        pd.show();
    }

    public void hide() {
        pd.dismiss();
    }
}
