/*
 * Plays a video or live stream in NEVideoView inside a top area sized to 16:9 in portrait, and
 * shows a horizontal exchange-rate strip, a marquee notice and a pageable list of content items
 * below it. onCreate reads the intent extras, configures the player, then starts the rate, notice,
 * picture and first-page requests. Every reply comes back through onSuccess, which routes it by
 * the request type constant set on the request. Rotation switches between a full-screen video and
 * the portrait layout with its panels, and mBackPressed tells onStop whether the screen is being
 * left or only covered. The ReceiverUtils registration made in onCreate is removed in onDestroy,
 * and quote updates redraw the rate strip.
 */
package com.eltetia.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.TableList;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.data.home.ExchangeRateInfo;
import com.eltetia.api.request.home.AdvertisingPopupsRequest;
import com.eltetia.api.request.home.ExchangeRateRequest;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.api.socket.QuoteSocketServices;
import com.eltetia.kim.R;
import com.eltetia.live.media.NEMediaController;
import com.eltetia.live.media.NEVideoView;
import com.eltetia.ui.base.fragment.STBaseFragmentActivity;
import com.eltetia.ui.itemadapter.home.LiveGuideAdapter;
import com.eltetia.ui.itemadapter.me.RateAdapter;
import com.eltetia.utils.ReceiverUtils;
import com.eltetia.utils.UIHelper;
import com.eltetia.utils.UISkipUtils;
import com.eltetia.widget.textview.MarqueeTextView;
import com.netease.neliveplayer.sdk.NELivePlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 播放界面
 */
public class NEVideoPlayerActivity extends STBaseFragmentActivity implements Handler.Callback, ReceiverUtils.MessageReceiver, AbsListView.OnScrollListener {
    public static final String TAG = NEVideoPlayerActivity.class.getSimpleName();
    /**
     * Starts as the videoPath extra and is replaced by the intent's data string when the activity
     * is opened with ACTION_VIEW.
     */
    private String mVideoPath;
    private Uri mUri;
    /**
     * Set by onBackPressed and the player_exit listener before finishing, so onStop can tell
     * leaving the screen from being covered.
     */
    private boolean mBackPressed;
    private String mTitle;
    private String mDecodeType;
    private String mMediaType;
    private ImageButton mPlayBack;
    private RelativeLayout mPlayToolbar;
    private TextView mFileName;

    private View mBuffer;

    public NEVideoView mVideoView;
    private NEMediaController mMediaController;

    /**
     * Defaults to hardware decoding. Only a decode_type of exactly software, or a localaudio media
     * type, turns it off.
     */
    private boolean mHardware = true;
    private boolean mEnableBackgroundPlay = true;
    @Bind(R.id.navigation_icon)
    ImageButton navigation_icon;
    @Bind(R.id.ib_change)
    ImageButton ib_change;
    @Bind(R.id.tv_pingcang)
    ImageView tv_pingcang;
    @Bind(R.id.tv_jiancang)
    ImageView tv_jiancang;
    @Bind(R.id.tv_paomadeng)
    MarqueeTextView tv_paomadeng;
    @Bind(R.id.icon_pic)
    SimpleDraweeView icon_pic;
    @Bind(R.id.layout_top)
    RelativeLayout layout_top;
    @Bind(R.id.refresh_lv)
    ListView refresh_lv;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.layout_caozuo)
    LinearLayout layout_caozuo;
    private RecyclerView mRecyclerViewPrice;

    private ExchangeRateRequest mExchangeRateRequest = new ExchangeRateRequest();
    /**
     * Request type for the rate fetch, matched by the EXCHANGERATE case in onSuccess.
     */
    private final int EXCHANGERATE = 8;
    private RateAdapter mIndexGridViewAdapter;
    private List<Object> dataRate = new ArrayList<>();
    private String exchangeRateId;
    private String  code;
    private GuideInfoRequest mGuideInfoRequest = new GuideInfoRequest();
    private LiveGuideAdapter mShoppingGuideAdapter;
    private String username;
    /**
     * pageno is the page of the guide list last requested. totalCount is only read in onScroll.
     */
    private int pageno = 1,totalCount;
    protected ArrayList<Object> arrayList = new ArrayList<>();
    /**
     * Request type tags. Each request carries one, and onSuccess switches on
     * response.getRequestType(), so the values 4, 8, 16, 32 and 64 must stay distinct.
     */
    private final static int REQUEST_TYPE_ADVERTISEMENT_PAGE = 4;
    private final static int REQUEST_PIC=16;
    private final static int REQUEST_CHECKLIVE =32;
    private final static int REQUEST_MOREINFO =64;
    /**
     * Index of the last list row on screen. onScroll writes it and onScrollStateChanged reads it
     * to see whether scrolling stopped at the bottom.
     */
    private int lastVisibleIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        ReceiverUtils.addReceiver(this);
        // Binding must follow setContentView so the annotated views exist. layout_top and the
        // other bound fields are null before this line.
        ButterKnife.bind(this);
        mMediaType = getIntent().getStringExtra("media_type");
        mDecodeType = getIntent().getStringExtra("decode_type");
        mVideoPath = getIntent().getStringExtra("videoPath");
        username=getIntent().getStringExtra("username");
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layout_top.getLayoutParams();
        // For a width of 1080 px, 1080 * 9 / 16 = 607 after integer division, so the video area
        // keeps a 16:9 shape on any screen width.
        linearParams.height = UIHelper.getScreenPixWidth(NEVideoPlayerActivity.this) * 9 / 16;// 控件的高强制设成16：9
        linearParams.width = UIHelper.getScreenPixWidth(NEVideoPlayerActivity.this);
        layout_top.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // icon_pic gets the same params object, so the placeholder picture covers exactly the
        // video area.
        icon_pic.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
        // A localaudio media type forces software decoding, whatever the decode_type extra says.
        if(mMediaType.equals("localaudio")){
            mDecodeType="software";
        }
        Intent intent = getIntent();
        String intentAction = intent.getAction();
        // An ACTION_VIEW intent carries the media location as its data, and that overrides the
        // videoPath extra.
        if (!TextUtils.isEmpty(intentAction) && intentAction.equals(Intent.ACTION_VIEW)) {
            mVideoPath = intent.getDataString();
            Log.i(TAG, "videoPath = " + mVideoPath);
        }

        //设置解码模式
        if (mDecodeType.equals("hardware")) {
            // Only the exact strings hardware and software change the flag. Any other value keeps
            // the default of true.
            mHardware = true;
        } else if (mDecodeType.equals("software")) {
            mHardware = false;
        }

        mPlayBack = (ImageButton) findViewById(R.id.player_exit);
        // Makes only the button's background transparent, so the icon still shows over the video.
        mPlayBack.getBackground().setAlpha(0);
        mFileName = (TextView) findViewById(R.id.file_name);
        mUri = Uri.parse(mVideoPath);
        if (mUri != null) {
            List<String> paths = mUri.getPathSegments();
            // The title is the last path segment, so a path such as /a/b/clip.mp4 shows clip.mp4.
            // A URI with no segments shows the text null.
            String name = paths == null || paths.isEmpty() ? "null" : paths.get(paths.size() - 1);
            setFileName(name);
        }
        mPlayToolbar = (RelativeLayout) findViewById(R.id.play_toolbar);
        // The toolbar starts hidden. mOnShowListener is the code that makes it visible.
        mPlayToolbar.setVisibility(View.INVISIBLE);
        mBuffer = findViewById(R.id.buffering_prompt);
        mMediaController = new NEMediaController(this);
        mVideoView = (NEVideoView) findViewById(R.id.video_view);
        // Live streams get buffer strategy 1 and every other media type gets 3. The number goes
        // straight to NEVideoView.
        if(mMediaType.equals("livestream"))
        {
            mVideoView.setBufferStrategy(1);
        }
        else
        {
            mVideoView.setBufferStrategy(3);
        }
        mVideoView.setMediaController(mMediaController);
        mVideoView.setBufferingIndicator(mBuffer);
        mVideoView.setMediaType(mMediaType);
        mVideoView.setHardwareDecoder(mHardware);

        mVideoView.setEnableBackgroundPlay(mEnableBackgroundPlay);
        mVideoView.setVideoPath(mVideoPath);
        mVideoView.requestFocus();
        mVideoView.start();

        mVideoView.setOnErrorListener(new NELivePlayer.OnErrorListener() {
            @Override
            public boolean onError(NELivePlayer neLivePlayer, int i, int i1) {
                return false;
            }
        });
        mVideoView.setOnPreparedListener(new NELivePlayer.OnPreparedListener() {
            @Override
            public void onPrepared(NELivePlayer neLivePlayer) {

            }
        });
        mVideoView.setOnInfoListener(new NELivePlayer.OnInfoListener() {

            @Override
            public boolean onInfo(NELivePlayer neLivePlayer, int i, int i1) {
                // icon_pic, which the REQUEST_PIC reply fills, covers the video until the player
                // reports info code 3. ib_change is made visible at that same moment.
                if(i == 3){
                    //隐藏加载图片，显示横竖屏切换按钮
                    icon_pic.setVisibility(View.GONE);
                    ib_change.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        // initView must run before init, because init may attach an adapter to mRecyclerViewPrice,
        // which initView looks up and gives a layout manager.
        initView();
        init();
        //公告
        getAdvertisementPage();
        //pic
        getPIC();
        // Scrolling drives paging. onScroll records the last visible row, and onScrollStateChanged
        // calls loadMore when the list comes to rest at its end.
        refresh_lv.setOnScrollListener(this);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorAccent,
                R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh restarts the guide list from page 1.
                onReload();
            }
        });
        // The adapter wraps arrayList itself. onSuccess updates the list by changing arrayList and
        // then calling notifyDataSetChanged.
        mShoppingGuideAdapter = new LiveGuideAdapter(this, arrayList);
        refresh_lv.setAdapter(mShoppingGuideAdapter);
        refresh_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows are cast to CMSListInfo.CMS.CMSInfo, so every object added to arrayList
                // must be of that type.
                CMSListInfo.CMS.CMSInfo mCMSInfo = (CMSListInfo.CMS.CMSInfo) parent.getItemAtPosition(position);
                UISkipUtils.startCMS(NEVideoPlayerActivity.this, mCMSInfo);
            }
        });
        // Loads the first page. It also sets the nav code and request type that loadMore later
        // reuses.
        onReload();

    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // With rows 15 to 19 on screen, firstVisibleItem 15 and visibleItemCount 5 give 15 + 5 - 1
        // = 19.
        lastVisibleIndex = firstVisibleItem + visibleItemCount - 1;
        if (totalItemCount == totalCount + 1) {
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With 20 rows loaded and lastVisibleIndex 19, coming to rest requests the next page. The
        // check runs only when the scroll state turns idle, not on every scroll step.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && lastVisibleIndex == mShoppingGuideAdapter.getCount() - 1) {
            loadMore();
        }
    }


    public void onReload() {
        // Resets paging so the reply replaces the list. setLoadMore(false) makes onSuccess clear
        // arrayList before adding rows.
        pageno = 1;
        mGuideInfoRequest.setNavCode("live_content");
        mGuideInfoRequest.setPage(pageno);
        mGuideInfoRequest.setRequestType(REQUEST_MOREINFO);
        mGuideInfoRequest.setOnResponseListener(this);
        mGuideInfoRequest.setLoadMore(false);
        mGuideInfoRequest.execute(false);
    }


    public void loadMore() {
        // Reuses mGuideInfoRequest, so the nav code and REQUEST_MOREINFO type set by onReload
        // carry over, which means onReload must have run first. After the first page, pageno
        // becomes 2.
        pageno++;
        mGuideInfoRequest.setLoadMore(true);
        mGuideInfoRequest.setOnResponseListener(this);
        mGuideInfoRequest.setPage(pageno);
        mGuideInfoRequest.execute(false);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the orientation now in effect. Portrait restores the 16:9 area and shows the
        // panels; landscape lets the video fill its parent and hides them.
        int mCurrentOrientation = getResources().getConfiguration().orientation;
        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏
            RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) layout_top.getLayoutParams();
            linearParams.height = UIHelper.getScreenPixWidth(NEVideoPlayerActivity.this) * 9 / 16;// 控件的高强制设成16：9
            linearParams.width = UIHelper.getScreenPixWidth(NEVideoPlayerActivity.this);
            layout_top.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            initProView();
        } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            // A new MATCH_PARENT params object is used for landscape. The portrait branch
            // therefore recomputes width and height from the screen each time it runs.
            RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            layout_top.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
            initLandView();
        }
    }

    /**
     * Counterpart of initLandView. Both change the same five views, so a panel added to one
     * belongs in the other.
     */
    private void initProView() {
        mRecyclerViewPrice.setVisibility(View.VISIBLE);
        swipeRefreshLayout.setVisibility(View.VISIBLE);
        tv_paomadeng.setVisibility(View.VISIBLE);
        tv_pingcang.setVisibility(View.VISIBLE);
        tv_jiancang.setVisibility(View.VISIBLE);
    }

    private void initLandView() {
        swipeRefreshLayout.setVisibility(View.GONE);
        mRecyclerViewPrice.setVisibility(View.GONE);
        tv_paomadeng.setVisibility(View.GONE);
        tv_pingcang.setVisibility(View.GONE);
        tv_jiancang.setVisibility(View.GONE);
    }

    //公告
    private void getAdvertisementPage() {
        AdvertisingPopupsRequest mAdvertisingPopupsRequest = new AdvertisingPopupsRequest();
        // Same request class as getPIC. Only the nav code and the request type differ, and the
        // type tells onSuccess which view to fill.
        mAdvertisingPopupsRequest.setNavCode("notice_live");
        mAdvertisingPopupsRequest.setRequestType(REQUEST_TYPE_ADVERTISEMENT_PAGE);
        mAdvertisingPopupsRequest.setOnResponseListener(this);
        mAdvertisingPopupsRequest.execute();
    }

    //pic
    private void getPIC() {
        AdvertisingPopupsRequest mAdvertisingPopupsRequest = new AdvertisingPopupsRequest();
        mAdvertisingPopupsRequest.setNavCode("live_pic");
        mAdvertisingPopupsRequest.setRequestType(REQUEST_PIC);
        mAdvertisingPopupsRequest.setOnResponseListener(this);
        mAdvertisingPopupsRequest.execute();
    }

    private void initView() {
        mRecyclerViewPrice = (RecyclerView) findViewById(R.id.gv_index);
        LinearLayoutManager linearLayoutManagerOne = new LinearLayoutManager(this);
        linearLayoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerViewPrice.setLayoutManager(linearLayoutManagerOne);
    }


    private void init() {
        // Copies the rates already held in QuoteSocketServices.rateMap. When none are held, the
        // rates are fetched instead and the strip is built in onSuccess under EXCHANGERATE.
        Iterator<Map.Entry<String, ExchangeRateInfo.ExchangeRatData>> entries = QuoteSocketServices.rateMap.entrySet().iterator();
        while (entries.hasNext()) {
            Map.Entry<String, ExchangeRateInfo.ExchangeRatData> entry = entries.next();
            dataRate.add(entry.getValue());
        }
        if (dataRate.size() == 0) {
            mExchangeRateRequest.setRequestType(EXCHANGERATE);
            mExchangeRateRequest.setOnResponseListener(this);
            mExchangeRateRequest.execute(false);
        } else {
            // The first rate in dataRate is the default selection that tv_jiancang passes on until
            // the user picks another.
            code = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getAbbreviate();
            exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) dataRate.get(0)).getId();
            mIndexGridViewAdapter = new RateAdapter(this, dataRate);
            mIndexGridViewAdapter.addDefault(dataRate);
            mRecyclerViewPrice.setAdapter(mIndexGridViewAdapter);
            mIndexGridViewAdapter.setOnItemClickListener(new RateAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ExchangeRateInfo.ExchangeRatData homeIndexInfo, int position, int total) {
                    // Moves the highlight and updates code and exchangeRateId, which onClick
                    // passes to startLiveTradeActivity.
                    mIndexGridViewAdapter.setSelectedIndex(position);
                    mIndexGridViewAdapter.notifyDataSetChanged();
                    code = homeIndexInfo.getAbbreviate();
                    exchangeRateId = homeIndexInfo.getId();

                }
            });
        }
    }

    private NEMediaController.OnShownListener mOnShowListener = new NEMediaController.OnShownListener(){
        @Override
        public void onShown() {
            mPlayToolbar.setVisibility(View.VISIBLE);

            mPlayToolbar.requestLayout();
            mVideoView.invalidate();
            mPlayToolbar.postInvalidate();

            return;
        }
    };

    private NEMediaController.OnHiddenListener mOnHiddenListener = new NEMediaController.OnHiddenListener(){
        @Override
        public void onHidden() {
        }
    };

    public void setFileName(String name) {
        mTitle = name;
        // mFileName is null when the layout has no file_name view. The title is still kept in
        // mTitle.
        if (mFileName != null) {
            mFileName.setText(mTitle);
            mFileName.setGravity(Gravity.CENTER);
        }
    }

    View.OnClickListener mOnClickEvent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.player_exit) {
                Log.i(TAG, "player_exit");
                // Setting mBackPressed before finish keeps onStop from running its background-play
                // branch.
                mBackPressed = true;
                finish();
            }
        }
    };


    @Override
    public void onBackPressed() {
        // Marks the exit before finishing, for the same reason as the player_exit listener.
        mBackPressed = true;
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs only when the screen is covered rather than left. With background play disabled the
        // player is stopped; otherwise it switches to background mode.
        if (!mBackPressed) {
            if (!mVideoView.isBackgroundPlayEnabled()) {
                mVideoView.stopBackgroundPlay();
            } else {
                mVideoView.enterBackground();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Restarts playback on return only when background play is off and the user had not
        // paused. With mEnableBackgroundPlay true, this branch is skipped.
        if (!mEnableBackgroundPlay && !mVideoView.isPaused()) {
            mVideoView.start();
        }
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * 监听返回键，竖屏时退出，横屏时切回竖屏
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int mCurrentOrientationback = getResources().getConfiguration().orientation;
            if (mCurrentOrientationback == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else if (mCurrentOrientationback == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.ib_change, R.id.tv_pingcang, R.id.tv_jiancang, R.id.navigation_icon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_change://横向
                // Toggles the orientation: portrait requests landscape, and landscape requests
                // portrait.
                int mCurrentOrientation = getResources().getConfiguration().orientation;
                if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {  //竖屏  点击后横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏点击后竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.navigation_icon:
                // Same rule as the back key in onKeyDown: leave the screen from portrait, return
                // to portrait from landscape.
                int mCurrentOrientationback = getResources().getConfiguration().orientation;
                if (mCurrentOrientationback == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else if (mCurrentOrientationback == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case R.id.tv_pingcang://平仓
                UISkipUtils.startMyTradeListActivity(this, 0);
                break;
            case R.id.tv_jiancang://建仓
                // code and exchangeRateId come from the selected rate. They stay null if no rates
                // have been loaded yet.
                UISkipUtils.startLiveTradeActivity(this,code,exchangeRateId);
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    /**
     * 释放播放器
     */
    @Override
    protected void onDestroy() {
        // The controller window is dismissed here. removeReceiver pairs with
        // addReceiver in onCreate, and the player is released before super.
        mMediaController.mWindow.dismiss();
        ReceiverUtils.removeReceiver(this);
        mVideoView.release();
        super.onDestroy();
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
        switch (response.getRequestType()) {
            case REQUEST_TYPE_ADVERTISEMENT_PAGE:
                CMSListInfo mScrollTextInfo = (CMSListInfo) response.getData();
                // An empty notice list shows the fallback text instead of the first item's
                // summary.
                if(mScrollTextInfo.getData().getList().size()!=0) {
                    tv_paomadeng.setText(mScrollTextInfo.getData().getList().get(0).getSummary());
                }else{
                    tv_paomadeng.setText("暂无公告");
                }
                break;
            case EXCHANGERATE:
                // Only status 1 builds the strip. On any other status the rate strip gets no
                // adapter.
                if (response.getStatus() == 1) {
                    mIndexGridViewAdapter = new RateAdapter(this, ((TableList) response.getData()).getArrayList());
                    mIndexGridViewAdapter.addDefault(((TableList) response.getData()).getArrayList());
                    mRecyclerViewPrice.setAdapter(mIndexGridViewAdapter);
                    // The first item of the reply becomes the default selection, in the same way
                    // as in init.
                    code = ((ExchangeRateInfo.ExchangeRatData) ((TableList) response.getData()).getArrayList().get(0)).getAbbreviate();
                    exchangeRateId = ((ExchangeRateInfo.ExchangeRatData) ((TableList) response.getData()).getArrayList().get(0)).getId();
                    mIndexGridViewAdapter.setOnItemClickListener(new RateAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(ExchangeRateInfo.ExchangeRatData homeIndexInfo, int position, int total) {
                            mIndexGridViewAdapter.setSelectedIndex(position);
                            mIndexGridViewAdapter.notifyDataSetChanged();
                            code = homeIndexInfo.getAbbreviate();
                            exchangeRateId = homeIndexInfo.getId();

                        }
                    });
                }
                break;
            case REQUEST_PIC:
                CMSListInfo mPicInfo = (CMSListInfo) response.getData();
                if(mPicInfo.getData().getList().size()!=0) {
                 // Only the first item's cover image is used. An empty list leaves the placeholder
                 // unchanged.
                 icon_pic.setImageURI(Uri.parse(mPicInfo.getData().getList().get(0).getCoverImg()));
                }
                break;
            case REQUEST_MOREINFO:
                if (1 == response.getStatus()) {
                    TableList tableList = (TableList) response.getData();
                    // isLoadMore tells a reload reply, which replaces the list, from a loadMore
                    // reply, which appends to it.
                    if (!response.isLoadMore()) {
                        arrayList.clear();
                    }
                     // Stops the spinner that a pull-to-refresh started before the new rows are
                     // added.
                     swipeRefreshLayout.setRefreshing(false);
                    stopRefreshState();
                    arrayList.addAll(tableList.getArrayList());
                    mShoppingGuideAdapter.notifyDataSetChanged();
                } else {
                    stopRefreshState();
                }
                break;
        }
    }
    public void stopRefreshState() {
    }
    @Override
    public void onMessage(int receiverType, Bundle bundle) {
        // Only the rate strip is redrawn. The adapter is null until rates have loaded, hence the
        // check.
        if (receiverType == ReceiverUtils.REFRESH_QUOTE_UPDATE) {
            if (mIndexGridViewAdapter != null) {
                mIndexGridViewAdapter.notifyDataSetChanged();
            }
        }
    }
}
