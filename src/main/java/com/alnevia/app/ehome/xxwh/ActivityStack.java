/*
 * Keeps a shared static list of weak references to activities, so a group of screens can be
 * finished together or one can be taken out and finished. push adds an activity only once,
 * finishAll finishes every one still alive and empties the list, and remove drops matching entries
 * before finishing the given activity. The weak references let an activity be collected while it
 * is still listed.
 */
package com.alnevia.app.ehome.xxwh;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ActivityStack {

    public static List<WeakReference<Activity>> activities = new LinkedList<WeakReference<Activity>>();

    public static void push(Activity activity) {
        // the list holds references, so compare the referenced activities
        for (WeakReference<Activity> reference : activities) {
            // Compares by identity. A cleared reference yields null and never matches a non-null
            // activity.
            if (reference.get() == activity) {
                return;
            }
        }
        activities.add(new WeakReference<Activity>(activity));
    }

    public static void finishAll() {
        Iterator<WeakReference<Activity>> iterator = activities.iterator();

        while (iterator.hasNext()) {
            Activity activity = null;
            try {
                activity = iterator.next().get();
                // An entry whose activity was collected gives null, and the NullPointerException
                // from finish is caught and logged so the loop goes on.
                activity.finish();
            } catch (NullPointerException e) {
                Log.e("Activity destroyed.", e.toString());
            }
        }
        // Emptying the list after the loop also drops the cleared references.
        activities.clear();
    }

    public static void remove(Activity activity) {
        if (activity != null) {
            Iterator<WeakReference<Activity>> iterator = activities.iterator();

            while (iterator.hasNext()) {
                try {
                    // Entries whose referent was collected throw here and are logged but stay in
                    // the list. The activity is finished even when no entry matched.
                    if (iterator.next().get().equals(activity)) {
                        iterator.remove();
                    }
                } catch (NullPointerException e) {
                    Log.e("Activity destroyed.", e.toString());
                }
            }
            activity.finish();
        }
    }
}
