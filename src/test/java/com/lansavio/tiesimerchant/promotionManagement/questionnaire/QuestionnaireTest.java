package com.lansavio.tiesimerchant.promotionManagement.questionnaire;

import static com.lansavio.tiesimerchant.testutil.Wait.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lansavio.tiesimerchant.R;
import com.lansavio.tiesimerchant.testutil.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** The consultations by day: all, then one day's; a row shows its text; its phone icon dials after the question. */
    @Test
    public void consultationsByDayShowTheirTextAndDialTheCustomer() {
        server.signIn();
        ActivityController<QuestionnaireManageActivity> controller =
                Robolectric.buildActivity(QuestionnaireManageActivity.class).setup();
        QuestionnaireManageActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.lv_content);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // the end of the list asks for page 2 (empty); the day picked afterwards starts again at page 1
        ((XRecyclerView) list).loadMore();
        long asked = System.currentTimeMillis();
        waitFor(() -> System.currentTimeMillis() - asked > 500);

        activity.findViewById(R.id.tv_other).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        pick(picker, "year", 2026 - 1900);
        pick(picker, "month", 11);
        pick(picker, "day", 14);
        picker.findViewWithTag("submit").performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        list.measure(480, 800);
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(0);
        row.performClick();
        assertEquals(View.VISIBLE, activity.ll_info.getVisibility());
        assertEquals("店里可以开发票吗？公司聚餐大概20人。", activity.tv_info.getText().toString());

        row.findViewById(R.id.iv_call).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要拨打该电话？", ((TextView) ask.findViewById(R.id.tv_title)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13911110003", dial.getDataString());
        controller.pause().stop().destroy();
    }

    private static void pick(View picker, String tag, int index) {
        ((WheelView) picker.findViewWithTag(tag)).performItemClick(null, index, index);
    }
}
