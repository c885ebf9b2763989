/*
 * Reports whether a list, scroll view or web view sits at its top. A null view or an empty list
 * counts as being at the top.
 */
package com.eltetia.widget.dragtop;

import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

public class AttachUtil {

    public static boolean isAdapterViewAttach(AbsListView listView) {
        if (listView == null || listView.getChildCount() <= 0) {
            return true;
        }
        View firstChild = listView.getChildAt(0);
        // Only the top edge of the first visible child is compared, not the adapter position that
        // child holds.
        if (firstChild.getTop() < 0) {
            return false;
        }
        return true;
    }

    public static boolean isScrollViewAttach(ScrollView scrollView) {
        if (scrollView == null || scrollView.getScrollY() <= 0) {
            return true;
        }
        return false;
    }

    public static boolean isWebViewAttach(WebView webView) {
        if (webView == null || webView.getScrollY() <= 0) {
            return true;
        }
        return false;
    }
}
