/*
 * Tracks open activities in one shared stack. addActStack pushes an activity, and removeAct or
 * finishedAct(Activity) take it out again. The no-argument finishedAct finishes an activity
 * without removing it; finishedAllAct and exitApp finish every activity and clear the stack.
 * Entries stay in the order they were added, so lastElement is always the most recently added
 * activity.
 */
package com.eltetia.api.manager;

import android.app.Activity;

import java.util.Stack;

public class AppManager {

    private static AppManager mAppManager = null;
    private Stack<Activity> actStack = new Stack<Activity>(); // 管理所有Activity

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static AppManager getInstance() {
        if (mAppManager == null) {
            mAppManager = new AppManager();
        }
        return mAppManager;
    }

    /**
     * True once three or more activities are held, e.g. after three addActStack calls with no
     * removals.
     */
    public boolean isThreeLevelPage() {
        return actStack.size() >= 3 ? true : false;
    }

    public void addActStack(Activity activity) {
        actStack.add(activity);
    }

    /**
     * Stack.lastElement throws NoSuchElementException when nothing has been added.
     */
    public Activity currentAct() {
        return actStack.lastElement();
    }

    // 默认关闭最后一个activity
    public void finishedAct() {
        // Finishes the top activity but leaves it in the stack, where isThreeLevelPage and
        // hasActivity still count it until removeAct is called; an empty stack throws here.
        Activity activity = actStack.lastElement();
        activity.finish();
    }

    // 从栈中删除activity，不finish 只移除
    public void removeAct(Activity activity) {
        if (activity != null) {
            actStack.remove(activity);
        }
    }

    // 关闭此activity
    public void finishedAct(Activity activity) {
        if (activity != null) {
            actStack.remove(activity);
            activity.finish();
        }
    }

    // 判断是否有某个Activity
    public boolean hasActivity(Class clazz) {
        for (int i = 0; i < actStack.size(); i++) {
            Activity act = actStack.get(i);
            // Compares exact runtime classes, so an instance of a subclass of clazz is not a
            // match.
            if (act.getClass() == clazz) {
                return true;
            }
        }

        return false;
    }

    // 关闭所有acticity
    public void finishedAllAct() {
        // Goes from oldest to newest and skips null entries; the stack is emptied only after the
        // loop has finished them all.
        for (int i = 0, size = actStack.size(); i < size; i++) {
            Activity activity = actStack.get(i);
            if (activity != null) {
                activity.finish();
            }
        }

        actStack.clear();
    }

    public void exitApp() {
        try {
            finishedAllAct();
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
