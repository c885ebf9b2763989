/*
 * Plays a video from the url intent extra in a VideoView with standard media controls. The title
 * bar has a back icon, a right button that switches between portrait and landscape, and a second
 * button that opens a share board for the video. Both the back icon and the back key finish only
 * in portrait; in landscape they turn the screen back to portrait first.
 */
package com.eltetia.ui.news;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.eltetia.api.BaseResponse;
import com.eltetia.api.manager.HttpPathManager;
import com.eltetia.kim.R;
import com.eltetia.ui.base.activity.STBaseActivity;
import com.eltetia.utils.ShareUtil;

import java.util.Locale;

public class WebVideoActivity extends STBaseActivity {

    RelativeLayout layout;
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        navigationView.setTitleBar(getResourcesStr(R.string.app_name));
        navigationView.setIcon(R.drawable.me_login_icon_back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int  mCurrentOrientationback  = getResources().getConfiguration().orientation;
                // In landscape the first press only requests portrait, so leaving the screen from
                // landscape takes two presses.
                if (mCurrentOrientationback == Configuration.ORIENTATION_PORTRAIT) {
                    finish();
                } else if (mCurrentOrientationback == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }

            }
        });

        // The intent must carry extras holding a url string; the share button reads url, title and
        // desc from the same extras.
        Uri uri = Uri.parse(getIntent().getExtras().getString("url"));

        videoView = (VideoView) findViewById(R.id.video_view);
        layout = (RelativeLayout) findViewById(R.id.layout);

        // The controller gives play, pause and seek controls; playback is started at once, with no
        // wait for preparation.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(uri);
        videoView.start();
        videoView.requestFocus();

        navigationView.setClickRight("全屏", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int mCurrentOrientation = getResources().getConfiguration().orientation;
                // Toggles orientation from the current configuration: portrait requests landscape
                // and landscape requests portrait.
                if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
                    // 横竖屏切换：切换成横屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                } else if (mCurrentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
        });
        navigationView.setClickRight2("分享", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every slash in the video URL becomes %252F, a slash encoded twice, e.g. a/b
                // becomes a%252Fb, and the result is placed into the H5_WEBURL_SHARE_VIDEO
                // pattern.
                String shareUrl = String.format(Locale.getDefault(), HttpPathManager.H5_WEBURL_SHARE_VIDEO, getIntent().getExtras().getString("url").replace("/", "%252F"));
                ShareUtil.getInstance(WebVideoActivity.this).showShareboard(shareUrl, getIntent().getExtras().getString("title"), getIntent().getExtras().getString("desc"));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is handled here instead of being passed to super: finish in portrait,
        // switch to portrait in landscape.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int  mCurrentOrientationback  = getResources().getConfiguration().orientation;
            if (mCurrentOrientationback == Configuration.ORIENTATION_PORTRAIT) {
                finish();
            } else if (mCurrentOrientationback == Configuration.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    public void onSuccess(BaseResponse response) {
        super.onSuccess(response);
    }

    @Override
    public void onFailure(BaseResponse response) {
        super.onFailure(response);
    }
}
