package info.jaltaren.Activity;

import android.os.Looper;

import info.jaltaren.Retrofit.RetrofitClient;
import info.jaltaren.Retrofit.RetrofitInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Properties;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Each test gets its own back-end stand-in, which both of the app's host names reach through the proxy settings. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static final String ADMIN = "admin", ADMIN_PASSWORD = "s3cret";

    Backend backend;
    ByteArrayOutputStream pushed = new ByteArrayOutputStream();

    @Before
    public void startBackend() throws IOException {
        Properties admins = new Properties();
        admins.setProperty(ADMIN, ADMIN_PASSWORD);
        backend = new Backend(0, admins, new PrintStream(pushed, true));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    static RetrofitInterface api() {
        return RetrofitClient.getClient().create(RetrofitInterface.class);
    }

    /** Network callbacks land on the main looper: idle it until the condition holds. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** A form sent straight through the app's RetrofitInterface, as MainActivity sends it. */
    static void upload(String name, String mobile, File photo) throws IOException {
        RequestBody[] parts = new RequestBody[14];
        String[] values = {"upload_form", "Pune", "F-" + name, "2026-12-01", name, "Main Road", "2010-05-04", "16",
                "a@example.com", mobile, mobile, "7 am", "Swimming", "500"};
        for (int i = 0; i < parts.length; i++) {
            parts[i] = RequestBody.create(MediaType.parse("text/plain"), values[i]);
        }
        MultipartBody.Part img = photo == null ? null
                : MultipartBody.Part.createFormData("img", photo.getName(), RequestBody.create(MediaType.parse("image/*"), photo));
        api().upload_form(parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7], parts[8],
                parts[9], parts[10], parts[11], parts[12], parts[13], img).execute();
    }

    /** A small real PNG, as a gallery would hand it over. */
    static File photo() throws IOException {
        File file = File.createTempFile("photo", ".png");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }
}
