// Stand-in for android-gif-drawable (pl.droidsonroids.gif): only the members this app calls.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 只解码并显示 GIF 的第一帧；画出这一帧就算放完一遍，通知监听
 */
public class GifDrawable extends android.graphics.drawable.Drawable {
    private final Bitmap mFrame;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final List<AnimationListener> mListeners = new ArrayList<AnimationListener>();
    private boolean mCompleted;

    public GifDrawable(Resources res, int resId) throws IOException {
        InputStream in;
        try {
            in = res.openRawResource(resId);
        } catch (Resources.NotFoundException e) {
            // A missing resource becomes an IOException here, whereas the library's constructor
            // lets Resources.NotFoundException through.
            throw new IOException(e.getMessage());
        }
        try {
            mFrame = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (mFrame == null) {
            throw new IOException("not an image: " + resId);
        }
    }

    public void addAnimationListener(AnimationListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mFrame, null, getBounds(), mPaint);
        if (!mCompleted) {
            mCompleted = true;
            for (AnimationListener l : mListeners) {
                // This fires only once, on the first draw, while the library fires after every
                // finished loop of a multi-frame animation.
                l.onAnimationCompleted(0);
            }
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return mFrame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mFrame.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
