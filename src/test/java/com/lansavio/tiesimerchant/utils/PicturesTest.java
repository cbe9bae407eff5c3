/*
 * Drives AboutBusinessActivity's picture flow under Robolectric against the StubServer that
 * ServerRule starts for each test. signIn runs before every test: it stores the session, the OSS
 * settings and cutPic, then builds the screen. Each test first calls takePhotoAndCrop, which sets
 * cropIntent and, when a photo is written, photoDir. answerCrop then hands the crop screen's
 * result back to the screen through that same cropIntent, so it must come after takePhotoAndCrop.
 * removePhotoFolder deletes photoDir after every test.
 */
package com.lansavio.tiesimerchant.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.bespeak.AboutBusinessActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.testutil.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import stubserver.endpoints.OssEndpoints;

/**
 * Pictures through the "about us" screen: camera, crop, upload to the stand-in's OSS, the grid
 * showing the uploaded picture's URL; and the failures that reach the screen's crop-error toast.
 */
@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    @Rule
    public ServerRule server = new ServerRule();

    private Activity screen;
    /**
     * Set by takePhotoAndCrop and reused by answerCrop, so the crop result goes back against the
     * very intent the screen started.
     */
    private Intent cropIntent;
    /**
     * Stays null when the camera wrote no picture, which removePhotoFolder checks.
     */
    private File photoDir;

    @Before
    public void signIn() {
        server.signIn();
        // What LoginActivity stores from the login answer.
        Context app = RuntimeEnvironment.getApplication();
        JsonObject seed = server.state().seed("account");
        JsonObject oss = seed.getAsJsonObject("oss");
        // Copies the three OSS settings from the seed's oss object under the same key names.
        for (String name : new String[]{"aliStsService", "aliBucket", "aliEndPoint"}) {
            PreferencesUtil.putString(app, name, oss.get(name).getAsString());
        }
        // toString stores cutPic as its JSON text; getAsString would throw if cutPic were an
        // object or array.
        PreferencesUtil.putString(app, "cutPic", seed.get("cutPic").toString());
        screen = Robolectric.buildActivity(AboutBusinessActivity.class).setup().get();
    }

    /** Removes the photo folder the camera wrote into. */
    @After
    public void removePhotoFolder() {
        // The files are deleted first because File.delete does not remove a folder that still has
        // files in it.
        for (File old : photoDir == null ? new File[0] : photoDir.listFiles()) {
            old.delete();
        }
        if (photoDir != null) {
            photoDir.delete();
        }
    }

    @Test
    public void cameraPictureIsCroppedUploadedAndShown() throws Exception {
        Activity crop = takePhotoAndCrop(true);
        // cutAboutUs: 750:420 at most 750 x 420, from the camera's 1000 x 800.
        Bitmap cropped = ((BitmapDrawable) ((ImageView) crop.findViewById(R.id.iv_preview)).getDrawable()).getBitmap();
        assertEquals(750, cropped.getWidth());
        assertEquals(420, cropped.getHeight());
        // Confirm starts work off the main thread; waitFor keeps idling the main looper until the
        // crop screen is finishing.
        crop.findViewById(R.id.tv_sure).performClick();
        Wait.waitFor(crop::isFinishing);
        answerCrop(crop);

        GridView grid = (GridView) screen.findViewById(R.id.gv_img);
        // After the crop answer, the first grid item is the picture's URL under the server's
        // merchant-images bucket.
        String url = (String) grid.getAdapter().getItem(0);
        String prefix = server.server().url() + "/merchant-images/";
        assertTrue(url, url.startsWith(prefix));
        // The OSS object named by the rest of the URL after the prefix must match food.jpg in the
        // screen's cache byte for byte.
        byte[] stored = server.server().endpoints(OssEndpoints.class)
                .object("merchant-images", url.substring(prefix.length()));
        assertArrayEquals(Files.readAllBytes(new File(screen.getCacheDir(), "food.jpg").toPath()), stored);
    }

    @Test
    public void uploadFailureReachesTheCropError() throws Exception {
        Activity crop = takePhotoAndCrop(true);
        // Stopping the server after the crop screen is open but before confirm makes only the
        // upload fail, not the camera or crop steps.
        server.server().stop();
        crop.findViewById(R.id.tv_sure).performClick();
        Wait.waitFor(crop::isFinishing);
        answerCrop(crop);

        assertEquals("无法剪切选择图片", ShadowToast.getTextOfLatestToast());
        // The grid still holds a single item, so the failed upload added nothing.
        assertEquals(1, ((GridView) screen.findViewById(R.id.gv_img)).getAdapter().getCount());
    }

    /** The framework leaves the photo file empty when the camera wrote nothing; real decoding finds no picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void missingPictureReachesTheCropError() throws Exception {
        Activity crop = takePhotoAndCrop(false);
        // With no picture written, the crop screen finishes during setup, so no confirm click is
        // needed.
        assertTrue(crop.isFinishing());
        answerCrop(crop);

        assertEquals("无法剪切选择图片", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the add cell, picks the camera, plays the camera app (writes a JPEG, or nothing) and opens the crop. */
    private Activity takePhotoAndCrop(boolean picture) throws Exception {
        GridView grid = (GridView) screen.findViewById(R.id.gv_img);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.iv_img).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the chooser is the camera, as the ACTION_IMAGE_CAPTURE check below confirms.
        shadowOf(chooser).clickOnItem(1);

        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // EXTRA_OUTPUT names the file the camera should fill; the test plays the camera by writing
        // that file itself.
        File photo = new File(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        if (picture) {
            photoDir = photo.getParentFile();
            photoDir.mkdirs();
            // A black 1000 x 800 JPEG; its folder is created first and kept in photoDir for
            // cleanup.
            ImageIO.write(new BufferedImage(1000, 800, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        }
        // Returns RESULT_OK with no data intent, after which the screen should start CropActivity
        // for a result.
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertNotNull(cropIntent);
        return Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
    }

    private void answerCrop(Activity crop) {
        // Feeds the crop screen's recorded result code and intent back to the screen, as if
        // Android had returned them.
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }
}
