package info.jaltaren.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import info.jaltaren.Model.Response_get_Form_list;
import info.jaltaren.Model.model_form_list;
import info.jaltaren.utils.Constance;

import java.io.File;
import java.nio.file.Files;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestBase {

    @Test
    public void formWithPhotoIsSentAndListed() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.et_name.setText("Asha Patil");
        activity.et_cntc_no.setText("9876543210");
        activity.et_fees.setText("500");

        activity.btn_photo.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File photo = photo();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertNotNull(activity.iv_photo.getDrawable());

        activity.btn_submit.performClick();
        waitFor(activity::isFinishing);
        assertEquals("Form 1 saved", ShadowToast.getTextOfLatestToast());

        model_form_list form = api().getFormList("get_all_form", "99999").execute().body().getGet_all_form().get(0);
        assertEquals("Asha Patil", form.getName());
        assertEquals("9876543210", form.getCntc_no());
        assertEquals("500", form.getFees());
        assertEquals("", form.getBrnch());
        byte[] stored = new OkHttpClient().newCall(new Request.Builder().url(Constance.IMAGE_URL + form.getImg()).build())
                .execute().body().bytes();
        assertArrayEquals(Files.readAllBytes(photo.toPath()), stored);
    }

    @Test
    public void emptyNameSendsNothing() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.et_cntc_no.setText("9876543210");
        activity.btn_submit.performClick();
        assertEquals("Enter Name", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        Response_get_Form_list list = api().getFormList("get_all_form", "99999").execute().body();
        assertEquals("0", list.getSuccess());
    }
}
