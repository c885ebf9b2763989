// Stand-in for Android-PickerView (com.lvfq.pickerview): only the members this app calls.
package com.lvfq.pickerview;

import android.content.Context;

import com.lvfq.pickerview.lib.WheelView;

import java.util.ArrayList;

/**
 * 单列选项选择框，确定时回调选中项的位置
 */
public class OptionsPickerView<T> extends BasePickerView {
    public interface OnOptionsSelectListener {
        /**
         * The second and third indexes are always 0 in this stub, since it builds a single wheel,
         * unlike the library picker, which can report up to three linked wheels.
         */
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private WheelView mWheel;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> items) {
        mWheel = addWheel(items);
    }

    public void setSelectOptions(int option) {
        mWheel.setCurrentItem(option);
    }

    public void setCyclic(boolean cyclic) {
        mWheel.setCyclic(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mWheel != null) {
            mListener.onOptionsSelect(mWheel.getCurrentItem(), 0, 0);
        }
    }
}
