/*
 * Plays a video chosen from a pull-to-refresh, paged list of CMS entries loaded for the nav code
 * passed as the "keywords" extra. Tapping an entry whose goto type is "5" hides the cover image,
 * plays its URL in the VideoView and highlights the row. A second request, tagged REQUEST_PIC,
 * fetches the cover image; both requests report through onSuccess and onFailure, where the request
 * type tells them apart. The fullscreen button and back key switch between portrait and landscape
 * layouts through screenState, and back closes the screen only from portrait.
 */
package com.eltetia.ui.newhome;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.eltetia.api.BaseResponse;
import com.eltetia.api.data.home.CMSListInfo;
import com.eltetia.api.request.home.AdvertisingPopupsRequest;
import com.eltetia.api.request.home.GuideInfoRequest;
import com.eltetia.kim.R;
import com.eltetia.live.media.NEMediaController;
import com.eltetia.ui.base.activity.STBaseTableActivity;
import com.eltetia.ui.itemadapter.home.LiveVideoAdapter;
import com.eltetia.utils.UIHelper;
import com.eltetia.widget.empty.EmptyModelView;
import com.eltetia.widget.refresh.RefreshListView;
import com.eltetia.widget.refresh.base.RefreshBase;
import com.eltetia.widget.titlebar.NavigationView;

public class VideoListActivity extends STBaseTableActivity {

    /**
     * Reused for reload and load-more, each time with bannerInfoKey as the nav code.
     */
    private GuideInfoRequest mWelfareListRequest = new GuideInfoRequest();
    LiveVideoAdapter mWelfareZoneAdapter;
    private int pageno = 1;
    private NavigationView navigationView;
    EmptyModelView empty_modelview;
    /**
     * Null when the intent carries no "keywords" extra.
     */
    String bannerInfoKey;
    VideoView mVideoView;
    private NEMediaController mMediaController;

    ImageView iv_start;
    ImageView iv_fullscreen;

    SimpleDraweeView icon_pic;

    /**
     * Holds PORT_SCREEN (1) or LAND_SCREEN (2); it starts in portrait and changes only in the two
     * convert methods.
     */
    int screenState = 1;
    int LAND_SCREEN = 2;
    int PORT_SCREEN = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);
        navigationView.setTitleBar("播放页面");
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bannerInfoKey = getIntent().getStringExtra("keywords");

        mMediaController = new NEMediaController(this);

        mVideoView = (VideoView) findViewById(R.id.video_view);
        icon_pic = (SimpleDraweeView) findViewById(R.id.icon_pic);
        iv_start = (ImageView) findViewById(R.id.iv_start);
        iv_fullscreen = (ImageView) findViewById(R.id.iv_fullscreen);
        empty_modelview = (EmptyModelView) findViewById(R.id.empty_modelview);
        empty_modelview.setNoData("暂无内容", R.drawable.me_notice_img_message_none);
        mWelfareZoneAdapter = new LiveVideoAdapter(this, arrayList);
        bindRefreshAdapter((RefreshListView) findViewById(R.id.refresh_lv), mWelfareZoneAdapter, true);
        getRefreshListView().setMode(RefreshBase.Mode.PULL_FROM_START);
        mWelfareListRequest.setOnResponseListener(this);

        // Playback controls come from the platform MediaController, not from the NEMediaController
        // field.
        mVideoView.setMediaController(new MediaController(this));

        // When playback ends the start button reappears so the video can be started again.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                iv_start.setVisibility(View.VISIBLE);
            }
        });

        iv_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_start.setVisibility(View.GONE);
                mVideoView.start();
            }
        });

        // Toggles on screenState; the navigation bar is hidden in landscape and shown again in
        // portrait.
        iv_fullscreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (screenState == LAND_SCREEN) {
                    convertToPortScreen();
                    navigationView.setVisibility(View.VISIBLE);
                } else if (screenState == PORT_SCREEN) {
                    convertToLandScreen();
                    navigationView.setVisibility(View.GONE);
                }
            }
        });

        // Starts the list load and the cover image request; the cover, once loaded, shows in
        // icon_pic until a video is picked.
        startRefreshState();
        getPIC();
    }

    /**
     * 竖屏展示
     */
    private void convertToPortScreen() {

        // Leaves fullscreen, forces portrait and gives the video a 202dp height at full width with
        // 10dp margins, replacing the landscape size.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UIHelper.dipToPx(this, 202));
        params.setMargins(UIHelper.dipToPx(this, 10), UIHelper.dipToPx(this, 10), UIHelper.dipToPx(this, 10), UIHelper.dipToPx(this, 10));
        mVideoView.setLayoutParams(params);
        screenState = PORT_SCREEN;
    }

    /**
     * 横屏展示
     */
    private void convertToLandScreen() {
        // Enters fullscreen and forces landscape before sizing the video.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        int width;
        int height;
        // On API 17 and later getRealSize includes system areas such as the navigation bar; older
        // devices use getSize, which excludes them.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(point);
            height = point.y;
            width = point.x;
        } else {
            display.getSize(point);
            height = point.y;
            width = point.x;
        }
        // The cast requires the VideoView's parent to be a RelativeLayout; height comes from
        // UIHelper.getScreenPixHeight and width from the display size read above.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
        layoutParams.height = UIHelper.getScreenPixHeight(this);
        layoutParams.width = width;
        layoutParams.setMargins(0, 0, 0, 0);
        mVideoView.setLayoutParams(layoutParams);
        screenState = LAND_SCREEN;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The controller window is dismissed, and playback
        // paused, before super.onDestroy.
        mMediaController.mWindow.dismiss();
        mVideoView.pause();
        super.onDestroy();
    }

    @Override
    public void onReload() {
        // Reload always restarts at page 1 as a fresh, non-load-more request.
        pageno = 1;
        mWelfareListRequest.setPage(pageno);
        mWelfareListRequest.setNavCode(bannerInfoKey);
        mWelfareListRequest.setOnResponseListener(this);
        mWelfareListRequest.setLoadMore(false);
        mWelfareListRequest.execute(false);
    }

    @Override
    public void loadMore() {
        // Incremented before sending: after page 2, page 3 is requested, and a failure returns
        // pageno to 2.
        pageno++;
        mWelfareListRequest.setLoadMore(true);

        mWelfareListRequest.setOnResponseListener(this);
        mWelfareListRequest.setNavCode(bannerInfoKey);
        mWelfareListRequest.setPage(pageno);
        mWelfareListRequest.execute(false);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the item one slot after the click position, yet the row highlighted below is the
        // one at position itself.
        CMSListInfo.CMS.CMSInfo bannerInfo = (CMSListInfo.CMS.CMSInfo) parent.getItemAtPosition(position + 1);
        if (bannerInfo != null) {
            // Only entries with goto type "5" play; other entries do nothing here.
            if (bannerInfo.getGotoType().equals("5")){
                icon_pic.setVisibility(View.GONE);
                // The cover image is hidden before the new path starts playing.
                mVideoView.setVideoPath(bannerInfo.getGotoUrl());

                mVideoView.requestFocus();
                mVideoView.start();
                // Any exception from highlighting the row is swallowed, so playback already
                // started is not affected.
                try {
                    mWelfareZoneAdapter.setSelectIndex(position);
                    mWelfareZoneAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Tags the cover image request so onSuccess can tell its response from list responses.
     */
    private static final int REQUEST_PIC = 0x10;

    private void getPIC() {
        AdvertisingPopupsRequest advertisingPopupsRequest = new AdvertisingPopupsRequest();
        advertisingPopupsRequest.setNavCode("live_pic");
        advertisingPopupsRequest.setRequestType(REQUEST_PIC);
        advertisingPopupsRequest.setOnResponseListener(this);
        // Uses the "live_pic" nav code and runs alongside the list request.
        advertisingPopupsRequest.execute();
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
        // Only a failed load-more undoes the page increment.
        if (response.isLoadMore()) {
            pageno--;
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);

        // Only the cover image response is handled here; list responses are left to
        // super.onSuccess.
        switch (response.getRequestType()) {
            case REQUEST_PIC: {
                CMSListInfo cmsListInfo = (CMSListInfo) response.getData();
                // The first entry's cover image is used; an empty list leaves icon_pic unchanged.
                if (cmsListInfo.getData().getList().size() != 0) {
                    icon_pic.setImageURI(Uri.parse(cmsListInfo.getData().getList().get(0).getCoverImg()));
                }
                break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back in landscape returns to portrait without closing; back in portrait finishes the
        // activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (screenState == LAND_SCREEN) {
                convertToPortScreen();
                navigationView.setVisibility(View.VISIBLE);
            } else if (screenState == PORT_SCREEN) {
                finish();
            }
        }
        // Returns false for every key and never calls super.onKeyDown.
        return false;
    }
}
