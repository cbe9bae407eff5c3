/*
 * Keeps a process-wide list of activities that callers register and unregister, and finishes
 * either all of them or all except one class on request. The single instance is created lazily
 * under a class lock, but the list itself is not synchronized.
 */
package com.lansavio.tiesimerchant.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities the app has open, so that a screen can close the others.
 */
public class ActivityManagerUtil {

    private static ActivityManagerUtil instance;
    private final List<Activity> activities = new ArrayList<>();

    public static synchronized ActivityManagerUtil create() {
        if (instance == null) {
            instance = new ActivityManagerUtil();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public void finishAllActivity() {
        // Loops over a copy so that changes to the list during the loop cannot break iteration;
        // the list is emptied afterwards.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void finishOthersActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            // Uses an exact class match: subclasses of cls are finished, and every registered
            // instance of cls is kept.
            if (!activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
