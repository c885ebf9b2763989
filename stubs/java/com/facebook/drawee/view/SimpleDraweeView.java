// Stand-in for Fresco's SimpleDraweeView (com.facebook.drawee.view): only the members this app calls.
package com.facebook.drawee.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView：本地 uri（file / content / android.resource / res:///id）直接显示，
 * 网络图片不下载，显示占位图（布局里的 placeholderImage，没有时是一块浅灰）
 */
public class SimpleDraweeView extends ImageView {
    private int mPlaceholderId;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if ("placeholderImage".equals(attrs.getAttributeName(i))) {
                    // Only placeholderImage is read from the layout; other Fresco attributes are
                    // ignored here.
                    mPlaceholderId = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
    }

    @Override
    public void setImageURI(Uri uri) {
        String scheme = uri == null ? null : uri.getScheme();
        if ("file".equals(scheme)) {
            setImageBitmap(BitmapFactory.decodeFile(uri.getPath()));
        } else if ("content".equals(scheme) || "android.resource".equals(scheme)) {
            super.setImageURI(uri);
        } else if ("res".equals(scheme)) {
            setImageResource(Integer.parseInt(uri.getLastPathSegment()));
        } else if (mPlaceholderId != 0) {
            setImageResource(mPlaceholderId);
        } else {
            setImageDrawable(new ColorDrawable(0xFFE5E5E5));
        }
    }
}
