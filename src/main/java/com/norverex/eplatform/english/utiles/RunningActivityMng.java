/*
 * Keeps one process-wide list of activities, added and removed by callers, so that all but one of
 * them can be finished together.
 */
package com.norverex.eplatform.english.utiles;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 正在运行的界面管理
 */
public class RunningActivityMng {
    private static RunningActivityMng mInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static synchronized RunningActivityMng instance() {
        if (mInstance == null) {
            mInstance = new RunningActivityMng();
        }
        return mInstance;
    }

    public void add(Activity activity) {
        mActivities.add(activity);
    }

    public void remove(Activity activity) {
        mActivities.remove(activity);
    }

    /**
     * 关闭除 activity 以外的所有界面
     */
    public void finishOthersActivity(Activity activity) {
        // Loops over a copy, so remove() calls made while activities finish can't disturb the
        // iteration. Matching is by identity, and an activity added twice is finished twice.
        for (Activity other : new ArrayList<>(mActivities)) {
            if (other != activity) {
                other.finish();
            }
        }
    }
}
