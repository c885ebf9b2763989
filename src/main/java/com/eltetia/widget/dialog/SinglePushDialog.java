/*
 * Shows a full-screen notice whose top image and content coloring depend on a numeric amount. The
 * caller constructs it and then calls setItem with the texts and the amount. One action only
 * closes the dialog; the other opens the trade list screen and then closes it.
 */
package com.eltetia.widget.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eltetia.kim.R;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;

public class SinglePushDialog extends BaseDialog {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_content)
    TextView mTvContent;
    @Bind(R.id.tv_no_longer_remind)
    TextView mTvNoLongerRemind;
    @Bind(R.id.tv_I_see)
    TextView mTvISee;
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.iv_top)
    ImageView iv_top;

    public SinglePushDialog(Context context) {
        super(context);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_singlepush;
    }

    public void setItem(String title, String content, String tv_type, String amount) {
        mTvTitle.setText(title);
        SpannableString msp = new SpannableString(content);
        // Colors content from index 5 up to, but not including, the last character, using a color
        // UIHelper derives from the amount. Example: a 12-character content colors indices 5 to
        // 10. content must be at least 6 characters long and amount must parse as a double, or
        // setItem throws.
        msp.setSpan(new ForegroundColorSpan(UIHelper.getRistDropColor(Double.parseDouble(amount))), 5, content.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(msp);
        // Strictly positive amounts get one top image; zero and negative amounts get the other.
        if (Double.parseDouble(amount) > 0){
            iv_top.setImageResource(R.drawable.window_congratulations);
        }else{
            iv_top.setImageResource(R.drawable.window_sorry);
        }
        mTvType.setText(tv_type);
    }

    @Override
    protected ViewGroup.LayoutParams getCustomLayoutParams() {
        // The dialog fills its parent in both directions.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @OnClick({R.id.tv_no_longer_remind, R.id.tv_I_see})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_no_longer_remind:
                dismiss();
                break;
            case R.id.tv_I_see:
                // Opens the trade list with argument 1 before the dialog dismisses itself.
                UISkipUtils.startMyTradeListActivity(getContext(),1);
                dismiss();
                break;
            default:
                break;
        }
    }
}
