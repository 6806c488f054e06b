package info.jaltaren.Activity;

import android.support.v7.widget.CardView;
import android.widget.EditText;

import info.jaltaren.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FormActivityTest extends AppTestBase {

    private static void submit(FormActivity activity, String password) {
        ((EditText) activity.popupWindow.getContentView().findViewById(R.id.et_pass)).setText(password);
        ((CardView) activity.popupWindow.getContentView().findViewById(R.id.cv_submit)).performClick();
    }

    @Test
    public void adminPasswordGuardsHistoryAndMessage() {
        FormActivity activity = Robolectric.buildActivity(FormActivity.class).setup().get();
        activity.cv_new_form.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.cv_histroy.performClick();
        assertTrue(activity.popupWindow.isShowing());
        submit(activity, "");
        assertEquals("Enter Password", ShadowToast.getTextOfLatestToast());
        submit(activity, "158");
        assertEquals("Wrong Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        submit(activity, "159");
        assertEquals(ActivityFormList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.cv_msg.performClick();
        submit(activity, "159");
        assertEquals(ActivityMessage.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
