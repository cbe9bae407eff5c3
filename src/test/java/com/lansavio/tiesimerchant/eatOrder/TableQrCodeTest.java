package com.lansavio.tiesimerchant.eatOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.testutil.Wait;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

/**
 * A table's QR code (a picture on the stand-in's OSS) is shown in the preview, placeholder first, and saved to the
 * gallery with the screen's message (NATIVE graphics: MediaStore.insertImage decodes the saved file). The list rows call onLook / onDownLoad with the row's picture and name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TableQrCodeTest {
    @Rule
    public ServerRule server = new ServerRule();

    private TableNumManageActivity screen;
    private String qrUrl;

    @Before
    public void openScreen() throws Exception {
        server.signIn();
        // a new address each test, so that no picture Glide kept from another test skips the placeholder
        qrUrl = server.server().url() + "/merchant-images/table_A1_" + System.nanoTime() + ".jpg";
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
        HttpURLConnection put = (HttpURLConnection) new URL(qrUrl).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        try (OutputStream out = put.getOutputStream()) {
            out.write(jpeg.toByteArray());
        }
        assertEquals(200, put.getResponseCode());
        screen = Robolectric.buildActivity(TableNumManageActivity.class).setup().get();
    }

    @Test
    public void qrCodeShowsAfterThePlaceholder() {
        screen.onLook(qrUrl, "A1");
        // Glide starts the request once its lifecycle fragment has started, i.e. on the next loop.
        shadowOf(Looper.getMainLooper()).idle();
        ImageView preview = (ImageView) screen.findViewById(R.id.iv_scan);
        assertTrue(preview.getDrawable() instanceof ColorDrawable);
        Wait.waitFor(() -> preview.getDrawable() != null && !(preview.getDrawable() instanceof ColorDrawable));
    }

    @Test
    public void qrCodeIsSavedToTheGallery() {
        screen.onDownLoad(qrUrl, "A1");
        Wait.waitFor(() -> "图片保存成功,请到相册查找".equals(ShadowToast.getTextOfLatestToast()));
        File[] saved = new File(Environment.getExternalStorageDirectory(), "TieSi").listFiles();
        assertFalse(saved == null || saved.length == 0);
        assertTrue(saved[0].getName().startsWith("A1") && saved[0].length() > 0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(screen.getContentResolver()).getInsertStatements().get(0).getUri());
    }
}
