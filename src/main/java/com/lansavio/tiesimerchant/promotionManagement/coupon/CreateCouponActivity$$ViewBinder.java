/*
 * Connects the coupon-creation screen's layout views to its fields and click handling. Its bind
 * method looks up each view by id in the given source, casts it to the field's declared type and
 * stores it on the target activity. It also wires a debounced click listener that forwards to the
 * activity's single onClick method. The unbind method clears every field reference that bind
 * assigned. Bind must run after the layout is set, because each lookup is a required lookup and
 * fails when an id is not found in the source.
 */
package com.lansavio.tiesimerchant.promotionManagement.coupon;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;

/**
 * The type parameter lets the binder assign the package-visible fields of CreateCouponActivity or
 * any subclass directly. It relies on every bound field and onClick being reachable from this
 * package, which is why they carry no private modifier in the activity.
 */
public class CreateCouponActivity$$ViewBinder <T extends CreateCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, since each view only needs to live until its field
        // is assigned and its listener attached.
        View view;
        // The description string is only used in the exception message when the id is absent. It
        // also records that this view feeds both a field and the onClick handler.
        view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        // castView checks that the found view is an ImageView before the assignment. A layout that
        // puts a different widget type under this id fails here rather than at first use.
        target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
        // A debouncing listener suppresses further clicks on any debounced view until the main
        // thread runs its re-enable post. A quick double tap on back or finish therefore reaches
        // onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title view gets no listener; the activity only sets its text.
        view = (View) finder.findRequiredView(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        target.tv_toolbar_title = (TextView) finder.castView(view, R.id.tv_toolbar_title, "field 'tv_toolbar_title'");
        view = (View) finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
        target.et_price = (EditText) finder.castView(view, R.id.et_price, "field 'et_price'");
        // Bound as a TextView, not a RadioButton. The activity shows which option is chosen
        // through setSelected, not through checked state.
        view = (View) finder.findRequiredView(source, R.id.rb_news_user, "field 'rb_news_user' and method 'onClick'");
        target.rb_news_user = (TextView) finder.castView(view, R.id.rb_news_user, "field 'rb_news_user'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_all_user, "field 'rb_all_user' and method 'onClick'");
        target.rb_all_user = (TextView) finder.castView(view, R.id.rb_all_user, "field 'rb_all_user'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // No listener here: taps on the paying-user choice are taken by its ll_pay_user row below.
        view = (View) finder.findRequiredView(source, R.id.rb_pay_user, "field 'rb_pay_user'");
        target.rb_pay_user = (TextView) finder.castView(view, R.id.rb_pay_user, "field 'rb_pay_user'");
        view = (View) finder.findRequiredView(source, R.id.et_pay_num, "field 'et_pay_num'");
        target.et_pay_num = (EditText) finder.castView(view, R.id.et_pay_num, "field 'et_pay_num'");
        // The row container carries the click for the whole paying-user option, including its
        // label and amount input.
        view = (View) finder.findRequiredView(source, R.id.ll_pay_user, "field 'll_pay_user' and method 'onClick'");
        target.ll_pay_user = (LinearLayout) finder.castView(view, R.id.ll_pay_user, "field 'll_pay_user'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_pay_user, "field 'tv_pay_user'");
        target.tv_pay_user = (TextView) finder.castView(view, R.id.tv_pay_user, "field 'tv_pay_user'");
        // Clicks on these two EditTexts open the time picker in onClick, instead of relying on
        // typed input.
        view = (View) finder.findRequiredView(source, R.id.et_send_start_time, "field 'et_send_start_time' and method 'onClick'");
        target.et_send_start_time = (EditText) finder.castView(view, R.id.et_send_start_time, "field 'et_send_start_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_send_end_time, "field 'et_send_end_time' and method 'onClick'");
        target.et_send_end_time = (EditText) finder.castView(view, R.id.et_send_end_time, "field 'et_send_end_time'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // As with the paying-user row, the threshold option is clicked through its LinearLayout,
        // while its label and price views are bound without listeners.
        view = (View) finder.findRequiredView(source, R.id.ll_use_term, "field 'll_use_term' and method 'onClick'");
        target.ll_use_term = (LinearLayout) finder.castView(view, R.id.ll_use_term, "field 'll_use_term'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_use_term, "field 'rb_use_term'");
        target.rb_use_term = (TextView) finder.castView(view, R.id.rb_use_term, "field 'rb_use_term'");
        view = (View) finder.findRequiredView(source, R.id.et_term_price, "field 'et_term_price'");
        target.et_term_price = (EditText) finder.castView(view, R.id.et_term_price, "field 'et_term_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_term_price, "field 'tv_term_price'");
        target.tv_term_price = (TextView) finder.castView(view, R.id.tv_term_price, "field 'tv_term_price'");
        view = (View) finder.findRequiredView(source, R.id.rb_no_term, "field 'rb_no_term' and method 'onClick'");
        target.rb_no_term = (TextView) finder.castView(view, R.id.rb_no_term, "field 'rb_no_term'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Both quantity rows and the custom-validity row take clicks at the row level. The inner
        // labels and inputs bound right after each row are plain fields.
        view = (View) finder.findRequiredView(source, R.id.ll_all_num, "field 'll_all_num' and method 'onClick'");
        target.ll_all_num = (LinearLayout) finder.castView(view, R.id.ll_all_num, "field 'll_all_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_all_num, "field 'rb_all_num'");
        target.rb_all_num = (TextView) finder.castView(view, R.id.rb_all_num, "field 'rb_all_num'");
        view = (View) finder.findRequiredView(source, R.id.et_all_num, "field 'et_all_num'");
        target.et_all_num = (EditText) finder.castView(view, R.id.et_all_num, "field 'et_all_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_all_num, "field 'tv_all_num'");
        target.tv_all_num = (TextView) finder.castView(view, R.id.tv_all_num, "field 'tv_all_num'");
        view = (View) finder.findRequiredView(source, R.id.ll_day_num, "field 'll_day_num' and method 'onClick'");
        target.ll_day_num = (LinearLayout) finder.castView(view, R.id.ll_day_num, "field 'll_day_num'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_day_num, "field 'rb_day_num'");
        target.rb_day_num = (TextView) finder.castView(view, R.id.rb_day_num, "field 'rb_day_num'");
        view = (View) finder.findRequiredView(source, R.id.et_day_num, "field 'et_day_num'");
        target.et_day_num = (EditText) finder.castView(view, R.id.et_day_num, "field 'et_day_num'");
        view = (View) finder.findRequiredView(source, R.id.tv_day_num, "field 'tv_day_num'");
        target.tv_day_num = (TextView) finder.castView(view, R.id.tv_day_num, "field 'tv_day_num'");
        view = (View) finder.findRequiredView(source, R.id.ll_custom, "field 'll_custom' and method 'onClick'");
        target.ll_custom = (LinearLayout) finder.castView(view, R.id.ll_custom, "field 'll_custom'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_custom_tip, "field 'tv_custom_tip'");
        target.tv_custom_tip = (TextView) finder.castView(view, R.id.tv_custom_tip, "field 'tv_custom_tip'");
        // The three fixed validity choices are clickable directly, whereas the custom choice is
        // clicked through ll_custom.
        view = (View) finder.findRequiredView(source, R.id.rb_one, "field 'rb_one' and method 'onClick'");
        target.rb_one = (TextView) finder.castView(view, R.id.rb_one, "field 'rb_one'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_three, "field 'rb_three' and method 'onClick'");
        target.rb_three = (TextView) finder.castView(view, R.id.rb_three, "field 'rb_three'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_seven, "field 'rb_seven' and method 'onClick'");
        target.rb_seven = (TextView) finder.castView(view, R.id.rb_seven, "field 'rb_seven'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rb_custom, "field 'rb_custom'");
        target.rb_custom = (TextView) finder.castView(view, R.id.rb_custom, "field 'rb_custom'");
        view = (View) finder.findRequiredView(source, R.id.et_custom, "field 'et_custom'");
        target.et_custom = (EditText) finder.castView(view, R.id.et_custom, "field 'et_custom'");
        // The radio group and its two buttons get no listeners; finishSubmit reads
        // rb_yes_give.isChecked() when the form is submitted.
        view = (View) finder.findRequiredView(source, R.id.rg_give, "field 'rg_give'");
        target.rg_give = (RadioGroup) finder.castView(view, R.id.rg_give, "field 'rg_give'");
        view = (View) finder.findRequiredView(source, R.id.rb_no_give, "field 'rb_no_give'");
        target.rb_no_give = (RadioButton) finder.castView(view, R.id.rb_no_give, "field 'rb_no_give'");
        view = (View) finder.findRequiredView(source, R.id.rb_yes_give, "field 'rb_yes_give'");
        target.rb_yes_give = (RadioButton) finder.castView(view, R.id.rb_yes_give, "field 'rb_yes_give'");
        // The finish button is the only bound view that starts a network submission, through
        // onClick.
        view = (View) finder.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onClick'");
        target.btn_finish = (Button) finder.castView(view, R.id.btn_finish, "field 'btn_finish'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The tip container and its text are field-only. Only tv_know, bound next, can hide the
        // container.
        view = (View) finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
        target.rl_root = (RelativeLayout) finder.castView(view, R.id.rl_root, "field 'rl_root'");
        view = (View) finder.findRequiredView(source, R.id.tv_activity, "field 'tv_activity'");
        target.tv_activity = (TextView) finder.castView(view, R.id.tv_activity, "field 'tv_activity'");
        // The last binding: after this line, every field the activity uses is set.
        view = (View) finder.findRequiredView(source, R.id.tv_know, "field 'tv_know' and method 'onClick'");
        target.tv_know = (TextView) finder.castView(view, R.id.tv_know, "field 'tv_know'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.tv_toolbar_title = null;
        target.et_price = null;
        target.rb_news_user = null;
        target.rb_all_user = null;
        target.rb_pay_user = null;
        target.et_pay_num = null;
        target.ll_pay_user = null;
        target.tv_pay_user = null;
        target.et_send_start_time = null;
        target.et_send_end_time = null;
        target.ll_use_term = null;
        target.rb_use_term = null;
        target.et_term_price = null;
        target.tv_term_price = null;
        target.rb_no_term = null;
        target.ll_all_num = null;
        target.rb_all_num = null;
        target.et_all_num = null;
        target.tv_all_num = null;
        target.ll_day_num = null;
        target.rb_day_num = null;
        target.et_day_num = null;
        target.tv_day_num = null;
        target.ll_custom = null;
        target.tv_custom_tip = null;
        target.rb_one = null;
        target.rb_three = null;
        target.rb_seven = null;
        target.rb_custom = null;
        target.et_custom = null;
        target.rg_give = null;
        target.rb_no_give = null;
        target.rb_yes_give = null;
        target.btn_finish = null;
        target.rl_root = null;
        target.tv_activity = null;
        target.tv_know = null;
    }

}
