/*
 * Builds the home-screen header, turns taps on its entries into screen changes, and fills the
 * header from several network requests. init inflates the layout, finds the child views, attaches
 * click handlers and starts the requests. Every request reports back to this same object, so
 * onSuccess routes each result by the request-type code set before execute. Banner results replace
 * cmsList and also become the BannerBean list shown by XBanner, so a banner position maps to the
 * same entry in cmsList. Rank results feed the looping message view, and the "agent_pic" result
 * sets the agent icon. Several actions check the login flag first and open the login screen
 * instead.
 */
package com.eltetia.ui.home.header;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.OnResponseListener;
import com.eltetia.api.data.BannerBean;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.BulletinRankInfo;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.trade.RechargeWithdrawInfo;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.api.request.agent.AgentHomeRequest;
import com.eltetia.api.request.home.AdvertisingPopupsRequest;
import com.eltetia.api.request.home.BannerInfoRequest;
import com.eltetia.api.request.home.DailyRankRequest;
import com.eltetia.api.request.home.GetRankBulletinRequest;
import com.eltetia.api.request.trade.IsRechargeTimeRequest;
import com.eltetia.kim.R;
import com.eltetia.utils.Settings;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.popupdialog.BaseEventPopup;
import com.eltetia.widget.popupdialog.PopupObject;
import com.eltetia.widget.popupdialog.dialog.PopupDialogWidget;
import com.eltetia.widget.textview.LooperMessageView;
import com.stx.xhb.xbanner.XBanner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pl.droidsonroids.gif.AnimationListener;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnResponseListener so that each request started here calls back into this instance,
 * and onSuccess separates them by request type.
 */
public class HeaderHomeView extends RelativeLayout implements View.OnClickListener, OnResponseListener {

    /**
     * Request-type codes must differ from one another (16, 32, 1 and 0x800 = 2048), or onSuccess
     * would handle one response as another.
     */
    private static final int REQUEST_PIC = 16;
    /**
     * Request-type tag for the recharge-time check, whose result either opens the recharge page or
     * shows the disallow dialog.
     */
    public static final int REQUEST_TYPE_RECHARGE = 32;
    XBanner mXBanner;
    OnCountryClickListener mOnCountryClickListener;
    private SimpleDraweeView iv_jingjiren;
    private ImageView iv_yinglipaihang;
    View view_bottom;
    /**
     * Created once and executed again by reInitRequest and sendRequest. Its type and listener are
     * set only in initRequest, so those later calls depend on init having run first, which each
     * constructor guarantees.
     */
    private BannerInfoRequest mHomeBannerRequest = new BannerInfoRequest();
    AgentHomeRequest mAgentHomeRequest = new AgentHomeRequest();
    private final int BANNER_REQUEST = 1;

    GifImageView mGifImageView;
    GifDrawable gifDrawable;
    private LinearLayout layout_jiangtang;
    private LinearLayout layout_kefu;
    private LinearLayout layout_hongbao;
    private LinearLayout layout_yingli;
    LooperMessageView loopermessageview;
    private Context context;

    /**
     * Each constructor stores the context and runs init. The recharge path later casts this
     * context to Activity, so that path needs the view to be created with an Activity context.
     */
    public HeaderHomeView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public HeaderHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public HeaderHomeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    float ratio = 0.0f;
    boolean b_init = false;

    //获取数据
    private GetRankBulletinRequest mGetRankBulletinRequest = new GetRankBulletinRequest();
    private DailyRankRequest dailyRankRequest = new DailyRankRequest();
    private static final int REQUEST_TYPE_DAILY_RANK = 0x800;
    /**
     * Holds the raw banner entries in the same order as the BannerBean list given to XBanner; the
     * banner click handler casts entries back to CMSInfo by position.
     */
    private ArrayList<Object> cmsList = new ArrayList<>();
    boolean b_brokerstatus = false;

    private List<Object> mAllList = new ArrayList<>();//所有数据
    /**
     * The layout must be inflated before any findViewById call here. Requests are started partway
     * through, and their results arrive later through the OnResponseListener callbacks.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.include_home_header_view, this);
        mXBanner = (XBanner) findViewById(R.id.banner);
        iv_jingjiren = (SimpleDraweeView) findViewById(R.id.iv_jingjiren);
        iv_yinglipaihang = (ImageView) findViewById(R.id.iv_yinglipaihang);

        layout_yingli = (LinearLayout) findViewById(R.id.layout_yingli);

        layout_jiangtang = (LinearLayout) findViewById(R.id.layout_jiangtang);
        mGifImageView = (GifImageView) findViewById(R.id.guide_gif);
        // A static drawable is shown first; tapping the image swaps in the animated guide GIF.
        mGifImageView.setImageDrawable(getResources().getDrawable(R.drawable.guidegif));
        mGifImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // GifDrawable reads the resource at construction and can throw IOException; if
                    // it does, the previous drawable stays and the stack trace is printed.
                    gifDrawable = new GifDrawable(getResources(), R.drawable.guide);
                    gifDrawable.addAnimationListener(new AnimationListener() {
                        @Override
                        public void onAnimationCompleted(int loopNumber) {
                        }
                    });
                    mGifImageView.setImageDrawable(gifDrawable);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        // The login flag is read only once, here, so logging in afterwards does not hide the guide
        // image until the header is built again.
        if (Settings.getLoginFlag()) {
            mGifImageView.setVisibility(GONE);
        }
        layout_kefu = (LinearLayout) findViewById(R.id.layout_kefu);
        layout_hongbao = (LinearLayout) findViewById(R.id.layout_hongbao);
        // The profit-rank image uses its own listener instead of the shared switch in onClick.
        iv_yinglipaihang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UISkipUtils.startProfitRankActivity(getContext(), false);
            }
        });
        view_bottom = (View) findViewById(R.id.view_bottom);
        layout_jiangtang.setOnClickListener(this);
        layout_kefu.setOnClickListener(this);
        layout_yingli.setOnClickListener(this);
        layout_hongbao.setOnClickListener(this);
        iv_jingjiren.setOnClickListener(this);
        findViewById(R.id.tv_qiandao).setOnClickListener(this);
        // Request types and listeners are set inside initRequest before the requests execute. The
        // banner's click and image callbacks are attached in initBanner.
        initRequest();
        initBanner(mXBanner);
        loopermessageview = (LooperMessageView) findViewById(R.id.loopermessageview);
        loopermessageview.setOnItemClickListener(new LooperMessageView.OnItemClickListener() {
            @Override
            public void onClick(String message) {
                UISkipUtils.startProfitRankActivity(getContext(), false);
            }
        });
        getPIC();
    }

    /**
     * Asks the popup endpoint for the "agent_pic" entry. The REQUEST_PIC branch of onSuccess puts
     * the first result's cover image on the agent icon.
     */
    private void getPIC() {
        AdvertisingPopupsRequest advertisingPopupsRequest = new AdvertisingPopupsRequest();
        advertisingPopupsRequest.setNavCode("agent_pic");
        advertisingPopupsRequest.setRequestType(REQUEST_PIC);
        advertisingPopupsRequest.setOnResponseListener(this);
        advertisingPopupsRequest.execute();
    }


    /**
     * Installs two callbacks. The click callback maps a position to cmsList. The loader callback
     * treats each model as a BannerBean and shows its image URL through Fresco.
     */
    private void initBanner(XBanner banner) {//banner点击监听
        //设置图片点击事件
        banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Positions match because onSuccess builds the banner data from the same list, in
                // the same order, that it stores in cmsList. For example, a tap on slide 2 opens
                // cmsList entry 2.
                CMSListInfo.CMS.CMSInfo bannerInfo = (CMSListInfo.CMS.CMSInfo) cmsList.get(position);
                if (bannerInfo != null) {
                    // Entries with the code "banner_newguide" open the activity page; every other
                    // entry is passed to startCMS with true.
                    if ("banner_newguide".equals(bannerInfo.getCode())){
                        UISkipUtils.startHuoDongActivity(getContext());
                    }else {
                        UISkipUtils.startCMS(getContext(), bannerInfo, true);
                    }
                }
            }
        });
        banner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // 通过Fresco显示网络图片
                SimpleDraweeView draweeView = (SimpleDraweeView) view;
                BannerBean listBean = (BannerBean) model;
                String url = listBean.getImageurl();
                draweeView.setImageURI(Uri.parse(url));
            }
        });
    }

    /**
     * Re-runs only the banner request; sendRequest refreshes both the banner and the rank
     * bulletin.
     */
    public void reInitRequest() {
        mHomeBannerRequest.execute(false);
    }

    /**
     * Sets each request's type and listener before executing it, so onSuccess receives it under
     * the right case.
     */
    private void initRequest() {
        mHomeBannerRequest.setRequestType(BANNER_REQUEST);
        mHomeBannerRequest.setOnResponseListener(this);
        mHomeBannerRequest.execute(false);

        mGetRankBulletinRequest.setRequestType(REQUEST_TYPE_DAILY_RANK);
        mGetRankBulletinRequest.setOnResponseListener(this);
        mGetRankBulletinRequest.execute();
    }

    public void sendRequest() {
        mHomeBannerRequest.execute(false);
        mGetRankBulletinRequest.execute();
    }

    public void getNewUserTask() {


    }

    @Override
    public void onClick(View v) {
        // The login-gated cases return right after opening the login screen, so the target page
        // opens only when the flag is set.
        switch (v.getId()) {
            case R.id.iv_jingjiren:
                if (!Settings.getLoginFlag()) {
                    UISkipUtils.startAgentWelcomeActivity(getContext());
                } else {
                    UISkipUtils.startAgentSpaceActivity(getContext());
                }
                break;
            case R.id.layout_kefu:
                UISkipUtils.startChat(getContext());
                break;
            case R.id.tv_qiandao:
                if (!Settings.getLoginFlag()) {
                    UISkipUtils.startLoginActivity(getContext());
                    return;
                }
                // Inserts the current access token into the shopping URL template using the
                // default locale; the token is read at tap time, not cached.
                String jifenURL = String.format(Locale.getDefault(), HttpPathManager.URL_SHOPPING_URL, Settings.getAccesstoken());
                UISkipUtils.startWebUrlActivity(getContext(), "积分商城", jifenURL);
                break;
            // Both ids lead to the same profit-rank screen as the image and the looper item.
            case R.id.tv_yinglipaihang:
            case R.id.layout_yingli:
                UISkipUtils.startProfitRankActivity(getContext(), false);
                break;
            case R.id.layout_jiangtang:
                UISkipUtils.startNewGuideListActivity(getContext());
                break;
            case R.id.layout_hongbao:
                if (!Settings.getLoginFlag()) {
                    UISkipUtils.startLoginActivity(getContext());
                    return;
                }
                UISkipUtils.startWebUrlActivity(getContext(), "红包", HttpPathManager.REDPACKET_URL);
                break;

            default:
                break;
        }
    }

    /**
     * onStart and onFailure do nothing, so a failed request leaves whatever the header already
     * shows.
     */
    @Override
    public void onStart(BaseResponse response) {

    }

    @Override
    public void onFailure(BaseResponse response) {

    }

    /**
     * 判断是否阅读过
     *
     * @param itemId 信息的id
     * @return true 为忽略该信息 否则查看该信息
     */
    public static boolean containItemId(int itemId) {
        // Splits the stored comma-separated ids and compares their string forms exactly. With
        // stored "3,15", id 5 gives false and 15 gives true. An empty store splits to one empty
        // string, which never equals a number's text, so the result is false.
        String[] readedMsgIds = Settings.getReadedPaomadengIds().split(",");
        boolean contain = false;
        String itemIdString = String.valueOf(itemId);
        for (int i = 0; i < readedMsgIds.length; i++) {
            if (itemIdString.equals(readedMsgIds[i])) {
                contain = true;
                break;
            }
        }
        return contain;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        // Routes each response by the request type its request was given before execute.
        switch (response.getRequestType()) {
            case REQUEST_TYPE_DAILY_RANK://获取排行榜数据
                BulletinRankInfo bulletinRankInfo = (BulletinRankInfo) response.getData();
                List<BulletinRankInfo.BulletinRank> profitabilityList = bulletinRankInfo.getData();
                List<String> tip = new ArrayList<>();
                // Passes the whole rank list straight to the looping view, which cycles through
                // the entries.
                loopermessageview.setTipList(profitabilityList);

                break;
            case REQUEST_PIC:
                CMSListInfo scrollTextInfo2 = (CMSListInfo) response.getData();
                // Only the first entry's cover image is used; an empty list leaves the agent icon
                // unchanged.
                if (scrollTextInfo2.getData().getList().size() != 0) {
                    iv_jingjiren.setImageURI(Uri.parse(scrollTextInfo2.getData().getList().get(0).getCoverImg()));
                }
                break;
            case BANNER_REQUEST://获取轮播图数据
                // cmsList is replaced as a whole before the new banner data is set, keeping click
                // positions aligned with the displayed slides.
                cmsList = ((TableList) response.getData()).getArrayList();
                // Auto-play is enabled only when there is more than one slide: a single slide
                // stays still, and three slides rotate.
                mXBanner.setAutoPlayAble(((TableList) response.getData()).getArrayList().size() > 1);
                List<BannerBean> datas = new ArrayList<>();
                for (int i = 0; i < ((TableList) response.getData()).getArrayList().size(); i++) {
                    CMSListInfo.CMS.CMSInfo scrollInfo = (CMSListInfo.CMS.CMSInfo) ((TableList) response.getData()).getArrayList().get(i);
                    // Each BannerBean is built from the entry's gotoType (passed twice) and its
                    // cover image.
                    BannerBean objBean = new BannerBean(scrollInfo.getGotoType(), scrollInfo.getGotoType(), scrollInfo.getCoverImg());
                    datas.add(objBean);
                }
                mXBanner.setBannerData(R.layout.layout_fresco_imageview, datas);
                break;
            case REQUEST_TYPE_RECHARGE://充值时间检测
                RechargeWithdrawInfo rechargeWithdrawInfo = (RechargeWithdrawInfo) response.getData();
                // A true result opens the recharge page with the access token filled into its URL;
                // false shows the recharge-time message in a dialog.
                if (rechargeWithdrawInfo.getData()) {
                    String rechargeUrl = String.format(Locale.getDefault(), HttpPathManager.RECHARGE_URL, Settings.getAccesstoken());
                    UISkipUtils.startRechargeWebUrlActivity((Activity) context, context.getResources().getString(R.string.recharge), rechargeUrl);
                } else {
                    showDisallowDialog(context.getResources().getString(R.string.dialog_titlerecharge_time), null);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 弹框提示充值时间
     *
     * @param text
     * @param onEventClickListener
     */
    private void showDisallowDialog(String text, BaseEventPopup.onEventClickListener onEventClickListener) {
        // The dialog's cancel control is hidden. A null listener is replaced with a no-op, so the
        // dialog always has a handler to call.
        PopupDialogWidget popupDialogWidget = new PopupDialogWidget((Activity) context);
        popupDialogWidget.setHiddenCancel(true);
        popupDialogWidget.setTitleCancel(true);
        popupDialogWidget.setMessage(text);
        if (onEventClickListener == null) {
            popupDialogWidget.setOnEventClickListener(new BaseEventPopup.onEventClickListener() {
                @Override
                public void onEventClick(PopupObject obj) {

                }
            });
        } else {
            popupDialogWidget.setOnEventClickListener(onEventClickListener);
        }
        popupDialogWidget.showPopupWindow();
    }

    /**
     * 判断充值时间
     */
    private void checkRecharge() {
        // Runs the recharge-time check with this view as listener; the result is handled in the
        // REQUEST_TYPE_RECHARGE case of onSuccess.
        IsRechargeTimeRequest isRechargeTimeRequest = new IsRechargeTimeRequest();
        isRechargeTimeRequest.setRequestType(REQUEST_TYPE_RECHARGE);
        isRechargeTimeRequest.setOnResponseListener(this);
        isRechargeTimeRequest.execute(true);
    }

    public void updateData() {
    }

    private void openBrowser(final String url) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        getContext().startActivity(intent);
    }

    public void setOnCountryClickListener(OnCountryClickListener pOnCountryClickListener) {
        mOnCountryClickListener = pOnCountryClickListener;
    }

    public interface OnCountryClickListener {
        void OnCountryClick(int position, String name, ArrayList<Object> list);
    }


}
