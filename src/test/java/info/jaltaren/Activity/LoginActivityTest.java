package info.jaltaren.Activity;

import android.content.Intent;

import info.jaltaren.utils.Constance;
import info.jaltaren.utils.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {

    @Test
    public void goodLoginOpensHomeAndIsRemembered() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.et_email.setText(ADMIN);
        activity.et_pass.setText(ADMIN_PASSWORD);
        activity.btn_login.performClick();
        waitFor(activity::isFinishing);

        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(FormActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(Prefs.getPrefBoolean(activity, Constance.isLogin, false));

        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(FormActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertTrue(next.isFinishing());
    }

    @Test
    public void emptyOrRefusedLoginStays() throws Exception {
        final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.btn_login.performClick();
        assertEquals("Enter Username and password", ShadowToast.getTextOfLatestToast());
        assertNull(activity.dialog);

        activity.et_email.setText(ADMIN);
        activity.et_pass.setText("wrong");
        activity.btn_login.performClick();
        waitFor(() -> !activity.dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(Prefs.getPrefBoolean(activity, Constance.isLogin, false));
    }
}
