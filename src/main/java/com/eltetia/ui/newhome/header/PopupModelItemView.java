/*
 * Drop-down popup that lists string options in a grid, with the entry at currentItem drawn in a
 * highlight color. The constructor turns the string array into HeaderModelInfo items flagged by
 * index, binds them to an inner adapter that builds plain TextView cells, and wires clicks. A
 * click sends the chosen position to the event listener from BaseEventPopup, then closes the
 * popup. The grid is the view that the popup's translate animation runs on.
 */
package com.eltetia.ui.newhome.header;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.eltetia.api.data.stockchart.HeaderModelInfo;
import com.eltetia.kim.R;
import com.eltetia.ui.itemadapter.base.STBaseAdapter;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;

import java.util.ArrayList;
import java.util.List;

public class PopupModelItemView extends BaseEventPopup
{
    private GridView gv;
    /**
     * Index of the option to highlight; it is set in the constructor, before formatData reads it.
     */
    private int currentItem;
    private List<HeaderModelInfo> arrayList = new ArrayList<>();

    public PopupModelItemView(Activity context, String[] arrays, int currentItem)
    {
        super(context);
        // Must be assigned before formatData runs, since each item's flag is computed by comparing
        // its index against this field.
        this.currentItem = currentItem;
        gv = (GridView) getView().findViewById(R.id.refresh_gv);
        super.setCancelPopupListener(getView().findViewById(R.id.popup_cancel));
        formatData(arrays);
        adapter = new ModelItemListAdapter(getContext(), arrayList);
        gv.setAdapter(adapter);
        // 选择某一项
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // The position is passed as the PopupObject's what value; the popup is dismissed
                // whether or not a listener is set.
                if (eventListener != null)
                {
                    PopupObject obj = new PopupObject();
                    obj.setWhat(position);
                    eventListener.onEventClick(obj);
                }
                dismiss();
            }
        });
    }

    /**
     * 设置数据源
     */
    private void formatData(String[] arrays)
    {
        arrayList.clear();
        for (int i = 0; i < arrays.length; i++)
        {
            // Exactly one item is flagged when currentItem is within 0..arrays.length-1; for any
            // other value, no item is highlighted.
            arrayList.add(new HeaderModelInfo(arrays[i], (i == this.currentItem)));
        }
    }

    @Override
    public View setContentView(LayoutInflater inflater)
    {
        View convertView = inflater.inflate(R.layout.popup_model_item_view, null);
        return convertView;
    }

    @Override
    public void findTitleByID()
    {
    }

    @Override
    public void findMessageByID()
    {
    }

    @Override
    public void findEventByID()
    {
    }

    @Override
    public Animation loadAnim()
    {
        return getTranslateAnimation(200, -500);
    }

    @Override
    public View getStartAnimViewGroup()
    {
        return gv;
    }

    private ModelItemListAdapter adapter;

    private class ModelItemListAdapter extends STBaseAdapter<HeaderModelInfo>
    {


        public ModelItemListAdapter(Context context, List<HeaderModelInfo> arrayList)
        {
            super(context, arrayList);
        }

        /**
         * Row height of 40dp and 2dp side padding, turned into pixels once when the adapter is
         * created and reused for every cell.
         */
        private int height = UIHelper.dipToPx(getContext(), 40);
        private int padding = UIHelper.dipToPx(getContext(), 2);

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            TextView tv;
            // A new cell is a bare TextView given a fixed height, centered text at 13sp and side
            // padding; a recycled cell is reused as is.
            if (convertView == null)
            {
                tv = new TextView(getContext());
                convertView = tv;
                convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, height));
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(getResourColor(R.color.zfeg_font_main));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                tv.setPadding(padding, 0, padding, 0);
            }
            else
            {
                tv = (TextView) convertView;
            }
            HeaderModelInfo info = getItem(position);
            tv.setText(info.getModel());
            // The color is set on every call, not just at creation, because a recycled cell keeps
            // the color of the item it last showed.
            if (info.isFlag())
            {
                tv.setTextColor(getResourColor(R.color.zfeg_price_text));
            }
            else
            {
                tv.setTextColor(getResourColor(R.color.zfeg_font_main));
            }
            return convertView;
        }

    }


}
