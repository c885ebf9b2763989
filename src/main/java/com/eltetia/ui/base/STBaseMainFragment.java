/*
 * Extends the table fragment base with a helper that sets the navigation bar title.
 */
package com.eltetia.ui.base;

import com.eltetia.widget.titlebar.NavigationView;

public abstract class STBaseMainFragment extends STBaseTableFragment {

    protected void formatTitleBar(NavigationView navigationLayout, int title) {
        navigationLayout.setTitleBar(title);
    }
}
