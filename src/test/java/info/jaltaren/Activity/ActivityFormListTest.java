package info.jaltaren.Activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
        for (int i = 1; i <= 22; i++) {
            upload("Name " + i, "90000000" + (10 + i), null);
        }
        final ActivityFormList activity = Robolectric.buildActivity(ActivityFormList.class).setup().get();
        waitFor(() -> rows(activity) == 10 && !activity.dialog.isShowing());
        assertEquals("Name 22", name(activity, 0));
        assertEquals("Name 13", name(activity, 9));

        scrollToEnd(activity);
        waitFor(() -> rows(activity) == 20);
        assertEquals("Name 3", name(activity, 19));
        assertTrue(((LinearLayoutManager) activity.rv_list.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        // a page that arrives while a search is on is searched too, and the whole list comes back when it is cleared
        activity.etSearch.setText("Name 2");
        assertEquals(3, rows(activity));
        activity.loadNextDataFromApi();
        waitFor(() -> activity.lastId.equals("1"));
        assertEquals(4, rows(activity));
        activity.etSearch.setText("");
        assertEquals(22, rows(activity));

        scrollToEnd(activity);
        waitFor(() -> ShadowDialog.getLatestDialog() != activity.dialog);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("No more forms", message.getText().toString());
        assertEquals(22, rows(activity));

        activity.etSearch.setText("Name 7");
        activity.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(1, rows(activity));
        activity.adapterFromList.filter("");
        activity.iv_search.performClick();
        assertEquals(1, rows(activity));
    }

    @Test
    public void emptyServerLeavesTheListUsable() throws Exception {
        final ActivityFormList activity = Robolectric.buildActivity(ActivityFormList.class).setup().get();
        waitFor(() -> !activity.dialog.isShowing());
        assertEquals(0, rows(activity));
        activity.ll_newForm.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a back end that reports success with no forms
        backend.stop();
        HttpServer none = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        none.createContext("/", exchange -> {
            byte[] body = "{\"success\":\"1\",\"get_all_form\":[]}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        none.start();
        System.setProperty("http.proxyPort", String.valueOf(none.getAddress().getPort()));
        try {
            final ActivityFormList second = Robolectric.buildActivity(ActivityFormList.class).setup().get();
            waitFor(() -> !second.dialog.isShowing());
            assertEquals(0, rows(second));
        } finally {
            none.stop(0);
        }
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
