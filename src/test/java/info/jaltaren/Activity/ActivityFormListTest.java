package info.jaltaren.Activity;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ActivityFormListTest extends AppTestBase {

    private static int rows(ActivityFormList activity) {
        return activity.rv_list.getAdapter() == null ? 0 : activity.rv_list.getAdapter().getItemCount();
    }

    private static void scrollToEnd(ActivityFormList activity) {
        activity.rv_list.scrollToPosition(rows(activity) - 1);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String name(ActivityFormList activity, int row) {
        return activity.arrayList.get(row).getName();
    }

    @Test
    public void pagesToTheEndAndSearchesByName() throws Exception {
        for (int i = 1; i <= 12; i++) {
            upload("Name " + i, "90000000" + (10 + i), null);
        }
        final ActivityFormList activity = Robolectric.buildActivity(ActivityFormList.class).setup().get();
        waitFor(() -> rows(activity) == 10 && !activity.dialog.isShowing());
        assertEquals("Name 12", name(activity, 0));
        assertEquals("Name 3", name(activity, 9));

        scrollToEnd(activity);
        waitFor(() -> rows(activity) == 12);
        assertEquals("Name 1", name(activity, 11));

        scrollToEnd(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() != activity.dialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No more forms", message.getText().toString());
        assertEquals(12, rows(activity));

        activity.etSearch.setText("Name 1");
        assertEquals(4, rows(activity));
        activity.etSearch.setText("Name 7");
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, rows(activity));
        activity.etSearch.setText("");
        activity.iv_search.performClick();
        assertEquals(12, rows(activity));
    }

    @Test
    public void emptyServerLeavesTheListUsable() throws Exception {
        final ActivityFormList activity = Robolectric.buildActivity(ActivityFormList.class).setup().get();
        waitFor(() -> !activity.dialog.isShowing());
        assertEquals(0, rows(activity));
        activity.ll_newForm.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rowOpensDetailWithPhotoAndFullScreenView() throws Exception {
        upload("Ravi Kumar", "9123456789", photo());
        final ActivityFormList list = Robolectric.buildActivity(ActivityFormList.class).setup().get();
        waitFor(() -> rows(list) == 1);
        list.rv_list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();

        final ActivityFormDetail detail = Robolectric.buildActivity(ActivityFormDetail.class, detailIntent).setup().get();
        assertEquals("Ravi Kumar", detail.tv_name.getText().toString());
        assertEquals("Ravi Kumar", detail.tvTitle.getText().toString());
        assertEquals("F-Ravi Kumar", detail.tv_no.getText().toString());
        assertEquals("Swimming", detail.tv_evnt.getText().toString());
        assertEquals("500", detail.tv_fees.getText().toString());
        waitFor(() -> detail.iv_img.getDrawable() != null);

        detail.tv_mob.performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9123456789", dial.getDataString());

        detail.iv_img.performClick();
        Intent full = shadowOf(detail).getNextStartedActivity();
        assertEquals(ActivityFullScreenSingleImageView.class.getName(), full.getComponent().getClassName());
        assertEquals(detail.model.getImg(), full.getStringExtra("ImageUrl"));
        final ActivityFullScreenSingleImageView image = Robolectric.buildActivity(ActivityFullScreenSingleImageView.class, full).setup().get();
        waitFor(() -> image.iv_img.getDrawable() != null);
    }
}
