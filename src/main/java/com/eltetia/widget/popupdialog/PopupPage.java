/*
 * Contract for popup content: inflate the content view from a LayoutInflater, and hand that view
 * back later.
 */
package com.eltetia.widget.popupdialog;

import android.view.LayoutInflater;
import android.view.View;

public interface PopupPage  {
    public View setContentView(LayoutInflater mLayoutInflater);
    public View getView();
}
