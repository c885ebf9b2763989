/*
 * Immutable holder for one popup menu entry: an integer id passed back to click listeners, a title
 * and an icon, all set once in the constructor.
 */
package com.eltetia.widget.quickaction;

import android.graphics.drawable.Drawable;

/**
 * QuickAction 里的一项: id, 文字, 图标.
 */
public class ActionItem {
    private int actionId;
    private String title;
    private Drawable icon;

    public ActionItem(int actionId, String title, Drawable icon) {
        this.actionId = actionId;
        this.title = title;
        this.icon = icon;
    }

    public int getActionId() {
        return actionId;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
