/*
 * Keeps one lazily created, process-wide list of activities, newest first. addActivity inserts at
 * the front and ignores an activity already present, and removeActivity drops it.
 */
package com.alnevia.chat.support;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户栈中Activity的管理类
 */
public class ActivityStack {
    private static ActivityStack instance;
    private List<Activity> activities = new ArrayList<>();
    private ActivityStack(){}

    public static synchronized ActivityStack getInstance(){
        if(instance == null){
            instance = new ActivityStack();
        }
        return instance;
    }

    public void removeActivity(Activity activity){
        activities.remove(activity);
    }
    public void addActivity(Activity activity){
        if(!activities.contains(activity)){
            activities.add(0,activity);
        }
    }
}
