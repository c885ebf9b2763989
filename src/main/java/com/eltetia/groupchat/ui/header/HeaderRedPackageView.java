/*
 * Shows the header of a red-package record. Each constructor inflates the layout into this view
 * and binds its children. setMyRedpackageGetListInfo then fills them: the amount received, whose
 * unit and caption depend on the send type, plus the sender's photo, name, greeting and
 * claimed/total counts. Tapping tv_more opens the red-package statistics screen with the context
 * saved at construction.
 */
package com.eltetia.groupchat.ui.header;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.data.chatgroup.MyRedpackageGetListInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.UISkipUtils;

public class HeaderRedPackageView extends RelativeLayout {
    @Bind(R.id.tv_type)
    TextView mTvType;
    @Bind(R.id.icon)
    SimpleDraweeView mIcon;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.tv_greeting)
    TextView mTvDesc;
    @Bind(R.id.tv_redpackage_detail)
    TextView mTvRedpackageDetail;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.tv_more)
    TextView mTvMore;
    @Bind(R.id.layout_getmoney)
    RelativeLayout mLayoutGetmoney;
    /**
     * Saved from whichever constructor ran, because onClick needs it to start the statistics
     * screen.
     */
    private Context context;

    public HeaderRedPackageView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HeaderRedPackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HeaderRedPackageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with this view as the root attaches the layout's children directly, and
        // binding must follow because the ids exist only after inflation.
        LayoutInflater.from(getContext()).inflate(R.layout.include_redpackage_header_view, this);
        ButterKnife.bind(this);
    }

    private MyRedpackageGetListInfo mMyRedpackageGetListInfo;

    /**
     * Requires getData and its send record to be non-null, since the sender fields are filled
     * whether or not a receive record exists. A send type other than 0, 1 or 2 leaves the money
     * texts unchanged.
     */
    public void setMyRedpackageGetListInfo(MyRedpackageGetListInfo myRedpackageGetListInfo) {
        mMyRedpackageGetListInfo = myRedpackageGetListInfo;
        MyRedpackageGetListInfo.MyRedpackage.ReceiveRecord receiveRecord = myRedpackageGetListInfo.getData().getReceiveRecord();
        MyRedpackageGetListInfo.MyRedpackage.SendRecord sendRecord = myRedpackageGetListInfo.getData().getSendRecord();
        if (receiveRecord == null) {
            mLayoutGetmoney.setVisibility(GONE);
        } else {
            mLayoutGetmoney.setVisibility(VISIBLE);
            if (sendRecord.getType() == 0) {
                mTvMoney.setText(receiveRecord.getWeight() + "元");
                mTvMore.setText("已存入交易账户");
            } else if (sendRecord.getType() == 2) {
                // The cast drops any fraction, so a weight of 12.8 is shown as 12积分.
                mTvMoney.setText((int) receiveRecord.getWeight() + "积分");
                mTvMore.setText("存入积分中，可用于抽奖、兑换券等");
            } else if (sendRecord.getType() == 1) {
                // A coupon type outside 0–2 sets neither text, so the view keeps whatever it
                // showed before.
                switch (receiveRecord.getParams().getType()) {
                    case 0:
                        mTvMoney.setText(receiveRecord.getParams().getSum() + "元定购券");
                        mTvMore.setText("已存入优惠券中，可用于批量定购");

                        break;
                    case 1:
                        // sum is a string parsed here, so a non-numeric sum throws
                        // NumberFormatException. For example, sum "50" with discount "8" gives
                        // 50元8折打折券, while sum "0" gives 8折通用打折券.
                        if (Integer.parseInt(receiveRecord.getParams().getSum()) != 0) {
                            mTvMoney.setText(receiveRecord.getParams().getSum() + "元" + receiveRecord.getParams().getDiscount() + "折打折券");
                        } else {
                            mTvMoney.setText(receiveRecord.getParams().getDiscount() + "折通用打折券");
                        }
                        mTvMore.setText("已存入优惠券中，可用于批量定购");

                        break;
                    case 2:
                        mTvMoney.setText(receiveRecord.getParams().getSum() + "元通用提货券");
                        mTvMore.setText("已存入优惠券中，可用于实物购买");
                        break;
                }

            }

        }
        // An empty photo leaves the image unchanged instead of loading an empty URI.
        if (!StringUtils.isEmpty(sendRecord.getUserPhoto())) {
            mIcon.setImageURI(Uri.parse(sendRecord.getUserPhoto()));
        }
        mTvName.setText(sendRecord.getUserName());
        mTvDesc.setText(sendRecord.getDescribes());
        // For example, haveGetCount 3 and num 10 give 已领取3个，共10个红包.
        mTvRedpackageDetail.setText("已领取" + sendRecord.getHaveGetCount() + "个，共" + sendRecord.getNum() + "个红包");

    }

    @OnClick(R.id.tv_more)
    public void onClick() {
        UISkipUtils.startRedPackageTongjiActivity(context);


    }
}
