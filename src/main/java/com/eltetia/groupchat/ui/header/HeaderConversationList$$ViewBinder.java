/*
 * Binds the two views of HeaderConversationList to its fields by view id, and clears those fields
 * again on unbind.
 */
package com.eltetia.groupchat.ui.header;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.eltetia.kim.R;

public class HeaderConversationList$$ViewBinder<T extends HeaderConversationList> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, and the quoted field
    // name goes into its error message; castView then converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.gv_index, "field 'mGvIndex'");
    target.mGvIndex = finder.castView(view, R.id.gv_index, "field 'mGvIndex'");
    view = finder.findRequiredView(source, R.id.tv_title_chat, "field 'tv_title_chat'");
    target.tv_title_chat = finder.castView(view, R.id.tv_title_chat, "field 'tv_title_chat'");
  }

  /**
   * Nulling both references lets the views be released after unbinding.
   */
  @Override public void unbind(T target) {
    target.mGvIndex = null;
    target.tv_title_chat = null;
  }
}
