/*
 * Base page that stores its context in onAttach and inflates its layout only the first time
 * onCreateView runs. On that first run it binds ButterKnife, calls initView and then initData.
 * Later calls hand back the same view. The loading circle is run by the host activity, and only
 * when that host is a BaseActivity.
 */
package com.lansavio.tiesimerchant.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansavio.tiesimerchant.network.ApiWrapper;
import com.lansavio.tiesimerchant.utils.LogUtils;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    protected String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected Intent intent;
    private View contentView;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A pager page that comes back keeps its views: initView runs once per fragment.
        if (contentView != null) {
            // A view can have only one parent; adding it again while still attached to the old
            // container would throw.
            if (contentView.getParent() != null) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            return contentView;
        }
        contentView = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, contentView);
        // An exception from initView is logged rather than thrown, so initData still runs and the
        // page still shows.
        try {
            initView(contentView);
        } catch (Exception e) {
            LogUtils.e(TAG, "initView: ", e);
        }
        // A reused view skips both init steps, so initData runs once per fragment instance.
        initData();
        return contentView;
    }

    protected abstract int setLayoutId();

    protected abstract void initView(View contentView) throws Exception;

    protected abstract void initData();

    /**
     * The loading circle belongs to the activity that holds this fragment.
     */
    protected ApiWrapper getApiWrapper(boolean showLoading) {
        // Under any other host no circle is shown, but the wrapper is still returned.
        if (showLoading && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showNetDialog();
        }
        return ApiWrapper.getInstance();
    }

    protected void closeNetDialog() {
        // Hosts that are not a BaseActivity have no circle to close.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).closeNetDialog();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
