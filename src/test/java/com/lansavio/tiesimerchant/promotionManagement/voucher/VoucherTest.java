package com.lansavio.tiesimerchant.promotionManagement.voucher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The voucher screens as far as their code reaches (nothing starts them and no endpoint serves them): the create
 * button opens the form, which checks its fields and sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {

    @Test
    public void createFormOpensFromTheVouchersAndChecksItsFields() {
        ActivityController<VoucherActivity> vouchers = Robolectric.buildActivity(VoucherActivity.class).setup();
        vouchers.get().btn_create_coupon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActivityController<CreateVoucherActivity> form = Robolectric.buildActivity(CreateVoucherActivity.class,
                shadowOf(vouchers.get()).getNextStartedActivity()).setup();
        form.get().btn_finish.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("售价不能为空！", ShadowToast.getTextOfLatestToast());
        form.pause().stop().destroy();
        vouchers.pause().stop().destroy();
    }
}
