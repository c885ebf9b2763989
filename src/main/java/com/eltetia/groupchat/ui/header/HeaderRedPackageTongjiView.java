/*
 * Header for a red packet statistics screen showing the signed-in user's avatar, nickname and
 * three totals. Construction inflates the layout into this view and binds its fields. One
 * setMyRedpackageTongjiInfo overload fills the totals from received-packet statistics and the
 * other from sent-packet statistics. Both take the avatar and nickname from Settings. Tapping the
 * back image finishes the hosting Activity.
 */
package com.eltetia.groupchat.ui.header;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.chatgroup.MyRedpackageGetListInfo;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiGetListInfo;
import com.eltetia.api.data.chatgroup.MyRedpackageTongjiSendListInfo;
import com.eltetia.api.data.me.bean.TypeBean;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;
import com.eltetia.utils.StringUtils;

import java.util.ArrayList;

public class HeaderRedPackageTongjiView extends RelativeLayout{

    @Bind(R.id.tv_time)
    TextView mTvTime;

    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.tv_xianjin)
    TextView mTvXianjin;
    @Bind(R.id.tv_jifen)
    TextView mTvJifen;
    @Bind(R.id.layout_getmoney)
    LinearLayout mLayoutGetmoney;
    @Bind(R.id.tv_username)
    TextView mTvUsername;
    @Bind(R.id.tv_quan)
    TextView mTvQuan;
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    private Context context;

    private MyRedpackageGetListInfo mMyRedpackageGetListInfo;

    private ArrayList<TypeBean> mList=new ArrayList<>();

    public HeaderRedPackageTongjiView(Context context) {
        super(context);
        this.context=context;
        init();
    }

    public HeaderRedPackageTongjiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();
    }

    public HeaderRedPackageTongjiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        init();
    }

    /**
     * Binding must follow inflation because the fields are found by id in the inflated children.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_redpackagetongji_header_view, this);
        ButterKnife.bind(this);
    }

    /**
     * Shows received totals: cash, integral and ticket go into the xianjin, jifen and quan views.
     * Prefixing with "" turns each value into its text form.
     */
    public void setMyRedpackageTongjiInfo(MyRedpackageTongjiGetListInfo.MyRedpackageTongji.Statistics data,String year)
    {

        // With an empty photo value the icon is left as it was, either its default image or an
        // earlier one.
        if(!StringUtils.isEmpty(Settings.getUserInfoData().getUserPhoto()))
        {
            mIcon.setImageURI(Uri.parse(Settings.getUserInfoData().getUserPhoto()));
        }

        mTvUsername.setText(Settings.getUserInfoData().getNickname());
        mTvXianjin.setText(""+data.getCash());
        mTvJifen.setText(""+data.getIntegral());
        mTvQuan.setText(""+data.getTicket());
    }

    /**
     * Sent-packet variant: sumCash and sumIntegral fill the same views as above, while the quan
     * view shows sumCount instead of a ticket total.
     */
    public void setMyRedpackageTongjiInfo(MyRedpackageTongjiSendListInfo.MyRedpackageTongjiSend data,String year)
    {

        if(!StringUtils.isEmpty(Settings.getUserInfoData().getUserPhoto()))
        {
            mIcon.setImageURI(Uri.parse(Settings.getUserInfoData().getUserPhoto()));
        }

        mTvUsername.setText(Settings.getUserInfoData().getNickname());
        mTvXianjin.setText(""+data.getSumCash());
        mTvJifen.setText(""+data.getSumIntegral());
        mTvQuan.setText(""+data.getSumCount());
    }

    /**
     * Finishing requires the view's context to be an Activity, and any other context makes this
     * cast fail.
     */
    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.iv_back:
                ((Activity)getContext()).finish();
                break;
        }
    }
    public interface OnTimeClickListener
    {
        public void OnTimeClick(String string);
    }
    /**
     * Stores the listener, replacing any earlier one. A null value is stored as given.
     */
    public void setOnTimeClickListener(OnTimeClickListener onTimeClickListener)
    {
        this.mOnTimeClickListener=onTimeClickListener;
    }
    OnTimeClickListener mOnTimeClickListener;
}
