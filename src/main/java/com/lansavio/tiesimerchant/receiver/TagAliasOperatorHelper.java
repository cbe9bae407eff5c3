/*
 * Turns a TagAliasBean request into a JPush alias call, through one shared instance that is
 * created lazily. handleAction ignores any request without a context, without a bean, or not
 * marked as an alias action. It sets the bean's alias for action 2, deletes the alias for action
 * 3, and logs a warning for any other action.
 */
package com.lansavio.tiesimerchant.receiver;

import android.content.Context;

import com.lansavio.tiesimerchant.utils.LogUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the push alias of this device (the merchant's user id), so pushes reach the
 * signed-in merchant only.
 */
public class TagAliasOperatorHelper {

    private static final String TAG = "TagAliasOperatorHelper";
    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper mInstance;

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static TagAliasOperatorHelper getInstance() {
        if (mInstance == null) {
            synchronized (TagAliasOperatorHelper.class) {
                if (mInstance == null) {
                    mInstance = new TagAliasOperatorHelper();
                }
            }
        }
        return mInstance;
    }

    private TagAliasOperatorHelper() {
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                // The application context is passed in place of whatever context the caller holds,
                // and sequence is handed to JPush unchanged.
                JPushInterface.setAlias(context.getApplicationContext(), sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
                break;
            default:
                LogUtils.w(TAG, "unsupport alias action type " + tagAliasBean.action);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
