/*
 * Wires the views of ShareActivityDetailsActivity from its layout into the activity's fields and
 * sends clicks on the back icon and the two tab labels to the activity's onClick. bind looks up
 * each view by id and casts it to the field's type. It attaches a debouncing click listener to the
 * three clickable views, so rapid repeat taps are filtered. unbind clears the same five fields, so
 * the activity stops holding the views.
 */
package com.lansavio.tiesimerchant.promotionManagement.share;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansavio.tiesimerchant.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ShareActivityDetailsActivity$$ViewBinder<T extends ShareActivityDetailsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string argument only describes the binding in the error ButterKnife raises when a
    // required id is missing from the layout. The found view is then cast into the field and given
    // the listener.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tv_give' and method 'onClick'");
    target.tv_give = finder.castView(view, R.id.tv_give, "field 'tv_give'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_finish, "field 'tv_finish' and method 'onClick'");
    target.tv_finish = finder.castView(view, R.id.tv_finish, "field 'tv_finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two lists get no listener here; the activity sets their refresh and load-more callbacks
    // itself in initView.
    view = finder.findRequiredView(source, R.id.lv_give, "field 'lv_give'");
    target.lv_give = finder.castView(view, R.id.lv_give, "field 'lv_give'");
    view = finder.findRequiredView(source, R.id.lv_finish, "field 'lv_finish'");
    target.lv_finish = finder.castView(view, R.id.lv_finish, "field 'lv_finish'");
  }

  /**
   * Nulls exactly the fields bind filled, in the same order, and leaves listeners on the views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_give = null;
    target.tv_finish = null;
    target.lv_give = null;
    target.lv_finish = null;
  }
}
