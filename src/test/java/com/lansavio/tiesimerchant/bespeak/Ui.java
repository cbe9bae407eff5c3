package com.lansavio.tiesimerchant.bespeak;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.base.CropActivity;
import com.lansavio.tiesimerchant.testutil.ServerRule;
import com.lansavio.tiesimerchant.testutil.Wait;
import com.lansavio.tiesimerchant.utils.PreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** Small steps the booking, table-ordering and technician tests share. */
public final class Ui {
    private Ui() {
    }

    /** The row at adapter position i, after laying the list out (a tall list, so every row is there). */
    public static View row(RecyclerView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps a view; then lets the main looper run (ButterKnife's click debounce re-enables there). */
    public static void click(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the confirm button of the latest custom dialog. */
    public static void confirm() {
        click(dialog().findViewById(R.id.btn_ok));
    }

    /** Lets requests still in flight come back (e.g. the second first-page load of onResume). */
    public static void settle() {
        long until = System.currentTimeMillis() + 300;
        com.lansavio.tiesimerchant.testutil.Wait.waitFor(() -> System.currentTimeMillis() > until);
    }

    /** What LoginActivity stores from the login answer for pictures: the OSS settings and crop sizes. */
    public static void picturePrefs(ServerRule server) {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject seed = server.state().seed("account");
        for (String name : new String[]{"aliStsService", "aliBucket", "aliEndPoint"}) {
            PreferencesUtil.putString(app, name, seed.getAsJsonObject("oss").get(name).getAsString());
        }
        PreferencesUtil.putString(app, "cutPic", seed.get("cutPic").toString());
    }

    /** Answers the gallery pick the screen just started with a new JPEG file. */
    public static void pickPicture(Activity screen) throws IOException {
        File picture = File.createTempFile("picked", ".jpg");
        ImageIO.write(new BufferedImage(900, 900, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    /** Picks a picture, confirms the crop screen it leads to (which uploads it) and hands its answer back. */
    public static void pickAndCrop(Activity screen) throws IOException {
        pickPicture(screen);
        Intent cropIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        click(crop.findViewById(R.id.tv_sure));
        Wait.waitFor(crop::isFinishing);
        shadowOf(screen).receiveResult(cropIntent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
