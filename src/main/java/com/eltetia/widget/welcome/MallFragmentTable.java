/*
 * Builds a five-tab bottom navigation bar from an inflated layout and keeps at most one tab drawn
 * as selected. A tap on any tab goes through one click handler that clears every tab, reports the
 * tab's position to the registered OnItemClickListener and then highlights that tab. setCurrent
 * changes the highlight from code without calling the listener. A badge view shows a count capped
 * at 99, and the image returned by getIv_me_quan is left for callers to control.
 */
package com.eltetia.widget.welcome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.eltetia.kim.R;
import com.eltetia.widget.badge.BadgeWidget;

/**
 * <p>Description: 首页导航栏</p>
 */

public class MallFragmentTable extends RelativeLayout {

    /**
     * The five tabs; their field order differs from the position numbers used by the callback and
     * setCurrent, which are home 0, ls 1, discovery 2, dgd 3 and me 4.
     */
    private MixedTextDrawView mixedHome;
    private MixedTextDrawView mixedDiscovery;
    private MixedTextDrawView mixedMe;
    private MixedTextDrawView mixedDgd;
    private MixedTextDrawView mixedLS;
    private BadgeWidget bw_dgd;
    private ImageView iv_me_quan;

    public MallFragmentTable(Context context) {
        super(context);
        init();
    }

    public MallFragmentTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MallFragmentTable(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below search the inflated tabs and must come after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_fragment_bottom_table_view, this);
        mixedHome = (MixedTextDrawView) findViewById(R.id.fragment_table_home);

        mixedDiscovery = (MixedTextDrawView) findViewById(R.id.fragment_table_gwc);

        mixedMe = (MixedTextDrawView) findViewById(R.id.fragment_table_me);

        mixedDgd = (MixedTextDrawView) findViewById(R.id.fragment_table_dgd);

        mixedLS = (MixedTextDrawView) findViewById(R.id.fragment_table_ls);

        bw_dgd = (BadgeWidget) findViewById(R.id.bw_dgd);
        // The badge starts hidden until setBw_dgd is called with a nonzero count.
        bw_dgd.setVisibility(INVISIBLE);
        iv_me_quan = (ImageView) findViewById(R.id.iv_me_quan);

        // Each tab gets its own listener instance, but the instances hold no state, so only the
        // clicked view's id decides what happens.
        mixedHome.setOnClickListener(new MixedModeClickListener());
        mixedDiscovery.setOnClickListener(new MixedModeClickListener());
        mixedMe.setOnClickListener(new MixedModeClickListener());
        mixedDgd.setOnClickListener(new MixedModeClickListener());
        mixedLS.setOnClickListener(new MixedModeClickListener());
    }

    public ImageView getIv_me_quan() {
        return iv_me_quan;
    }

    /**
     * Forwards a tab position to the listener; with no listener set, taps still move the highlight
     * but nobody is told.
     */
    private void callBack(View view, int position) {
        if (listener != null) {
            listener.onItemClick(view, position);
        }
    }

    private class MixedModeClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Clearing every tab first is what keeps at most one tab selected; the clicked one is
            // highlighted again below.
            mixedHome.notifyMixedTextDraw(false);
            mixedDiscovery.notifyMixedTextDraw(false);
            mixedMe.notifyMixedTextDraw(false);
            mixedDgd.notifyMixedTextDraw(false);
            mixedLS.notifyMixedTextDraw(false);


            // For example, a tap on the ls tab reports position 1 even though its field is
            // declared fifth, and the listener hears about the tap before the highlight is
            // redrawn.
            switch (v.getId()) {
                case R.id.fragment_table_home:
                    callBack(v, 0);
                    mixedHome.notifyMixedTextDraw(true);
                    break;
                case R.id.fragment_table_ls:
                    callBack(v, 1);
                    mixedLS.notifyMixedTextDraw(true);
                    break;
                case R.id.fragment_table_gwc:
                    callBack(v, 2);
                    mixedDiscovery.notifyMixedTextDraw(true);
                    break;
                case R.id.fragment_table_dgd:
                    callBack(v, 3);
                    mixedDgd.notifyMixedTextDraw(true);
                    break;
                case R.id.fragment_table_me:
                    callBack(v, 4);
                    mixedMe.notifyMixedTextDraw(true);
                    break;
            }
        }
    }

    /**
     * Receiver of tab taps; null until setOnItemClickListener is called, and a later call replaces
     * the earlier one.
     */
    private OnItemClickListener listener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    /**
     * 重置状态 ，实现选中态改变
     *
     * @param current 选中态
     */
    public void setCurrent(int current) {
        mixedHome.notifyMixedTextDraw(false);
        mixedDiscovery.notifyMixedTextDraw(false);
        mixedMe.notifyMixedTextDraw(false);
        mixedDgd.notifyMixedTextDraw(false);
        mixedLS.notifyMixedTextDraw(false);
        // Uses the same position mapping as the click handler but never calls the listener; a
        // value outside 0 to 4 leaves every tab unselected.
        switch (current) {
            case 0:
                mixedHome.notifyMixedTextDraw(true);
                break;
            case 1:
                mixedLS.notifyMixedTextDraw(true);
                break;
            case 2:
                mixedDiscovery.notifyMixedTextDraw(true);
                break;
            case 3:
                mixedDgd.notifyMixedTextDraw(true);
                break;
            case 4:
                mixedMe.notifyMixedTextDraw(true);
                break;
        }
    }


    /**
     * Zero hides the badge; any other value shows it, with counts above 99 shown as 99, so 150
     * shows 99 and 7 shows 7.
     */
    public void setBw_dgd(int bw) {
        if (bw == 0) {
            bw_dgd.setVisibility(INVISIBLE);
        } else {
            if (bw > 99) {
                bw_dgd.setText("99");
            } else {
                bw_dgd.setText(bw + "");
            }
            bw_dgd.setVisibility(VISIBLE);
        }
    }

    public BadgeWidget getBw_dgd() {
        return bw_dgd;
    }
}
