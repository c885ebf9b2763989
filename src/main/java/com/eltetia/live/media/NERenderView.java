package com.eltetia.live.media;

import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.netease.neliveplayer.sdk.NELivePlayer;

/**
 * 渲染View抽象类
 */
public interface NERenderView {

    /**
     * 设置视频宽高
     * @param videoWidth 宽
     * @param videoHeight 高
     */
    void setVideoSize(int videoWidth, int videoHeight);

    /**
     * 设置视频采样宽高比
     * @param videoSarNum 采样宽高比分子
     * @param videoSarDen 采样宽高比分母
     */
    void setVideoSampleAspectRatio(int videoSarNum, int videoSarDen);

    /**
     * 设置视频宽高比
     * @param aspectRatio 比例
     */
    void setAspectRatio(int aspectRatio);

    /*返回WidgetView，这个widget view必须是View对象*/
    View getView();

    /*
    * UI 是否在resize过程中
    *
    * true: 说明UI还在resize过程中
    * false: 说明UI没有进行resize，或resize完成
    */
    boolean shouldWaitForResize();

    /**
     * Surface类的抽象接口，屏蔽surfaceHolder和
     * SurfaceTexture具体之间的差异
     */
    interface ISurfaceHolder {
        /*返回最原始的携带的surface 持有者*/
        @Nullable
        SurfaceHolder getSurfaceHolder();

        /*
        * 通过内部变量返回一个surface用于设置
        */
        @Nullable
        Surface openSurface();

        /*
        * 返回surfaceTexture
        */
        @Nullable
        SurfaceTexture getSurfaceTexture();

        /*
        * 用于返回绑定的renderview
        * 用于surfaceholder和renderview之间的绑定
        */
        @NonNull
        NERenderView getRenderView();

        /*
        * 绑定播放器引擎
        */
        void bindToMediaPlayer(NELivePlayer mp);
    }
    /**
     * render的surface变化的回调类
     */
    interface IRenderCallback {
        /**
         * 创建surface
         * @param holder surface
         * @param width surface的宽
         * @param height surface的高
         */
        void onSurfaceCreated(@NonNull ISurfaceHolder holder, int width, int height);

        /**
         * surface尺寸变化
         * @param holder surface
         * @param format 像素格式
         * @param width surface的宽
         * @param height surface的高
         */
        void onSurfaceChanged(@NonNull ISurfaceHolder holder, int format, int width, int height);

        /**
         * surface释放
         * @param holder surface
         */
        void onSurfaceDestroyed(@NonNull ISurfaceHolder holder);
    }

    /**
     * 添加render回调
     * @param callback NERenderView.IRenderCallback
     */
    void addRenderCallback(@NonNull IRenderCallback callback);

    /**
     * 移除render回调
     * @param callback NERenderView.IRenderCallback
     */
    void removeRenderCallback(@NonNull IRenderCallback callback);
}
