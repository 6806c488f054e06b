package info.jaltaren.Activity;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import info.jaltaren.utils.Constance;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ActivityMessageTest extends AppTestBase {

    @Test
    public void messageReachesEveryLoggedInDevice() throws Exception {
        api().get_login("admin_login", ADMIN, ADMIN_PASSWORD, Constance.device_token).execute();
        final ActivityMessage activity = Robolectric.buildActivity(ActivityMessage.class).setup().get();

        activity.cv_submit.performClick();
        assertEquals("Enter Message", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        activity.et_msg.setText("Pool closed today");
        assertEquals("17", activity.tv_chartr.getText().toString());
        activity.cv_submit.performClick();
        final AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != confirm && !activity.dialog.isShowing());

        AlertDialog answer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Message sent to 1 device(s)", ((TextView) answer.findViewById(android.R.id.message)).getText().toString());
        assertEquals("push to device 121: Pool closed today", pushed.toString().trim());
        answer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(activity::isFinishing);
    }
}
