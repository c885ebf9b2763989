// Stand-in for Android-PickerView (com.lvfq.pickerview): only the members this app calls.
package com.lvfq.pickerview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
