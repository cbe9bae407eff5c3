package com.lansavio.tiesimerchant.promotionManagement;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** What the marketing tests share: dates around now, laying a screen out, its pager pages, the shown dialogs. */
public final class MarketUi {
    private MarketUi() {
    }

    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    /** Starts the screen with the intent its starter passes (null: none); closeAll destroys it. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller.get();
    }

    /** Destroys the screens opened, so their lists leave EventBus (its default instance lives on between tests). */
    public static void closeAll() throws InterruptedException {
        // let the answers still on their way land while the views are there
        for (int i = 0; i < 10; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        for (ActivityController<? extends Activity> controller : OPEN) {
            controller.pause().stop().destroy();
        }
        OPEN.clear();
    }

    /** Now moved by whole days, in the pattern the screen sends. */
    public static String day(int days, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() + days * 24L * 3600 * 1000));
    }

    /** Lays the screen out (480x800) so lists bind their rows. */
    public static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    /** Opens the third tab, then the first again, letting frames pass until the pager rests (it drops the first page's view on the way). */
    public static void awayAndBack(Activity activity, int firstTab, int thirdTab) {
        Canvas frame = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        for (int tab : new int[]{thirdTab, firstTab}) {
            click(activity.findViewById(tab));
            for (int i = 0; i < 10; i++) {
                shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
                layout(activity);
                activity.getWindow().getDecorView().draw(frame);
            }
        }
    }

    /** The screen's fragment of that class (a pager page). */
    public static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** Clicks, then lets a frame pass: ButterKnife's click listeners take one click per frame. */
    public static void click(View view) {
        view.performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Clicks a view of a row (laid out first). */
    public static void clickInRow(Activity activity, RecyclerView list, int position, int id) {
        layout(activity);
        click(row(list, position).findViewById(id));
    }

    /** The row of a data index in a laid-out list (an XRecyclerView's header comes first). */
    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(list instanceof XRecyclerView ? position + 1 : position).itemView;
    }

    /** Clicks the view with that id in the latest shown dialog holding one. */
    public static void clickInDialog(int id) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            View view = dialogs.get(i).findViewById(id);
            if (dialogs.get(i).isShowing() && view != null) {
                click(view);
                return;
            }
        }
        throw new AssertionError("no shown dialog holds that view");
    }
}
