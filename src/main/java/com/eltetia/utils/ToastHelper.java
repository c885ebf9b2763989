/*
 * Shows centered custom toasts through one shared Toast: each new message cancels the one still
 * showing, then inflates toast_view sized 207 by 35 dp with an optional icon. The two shorter
 * overloads replace a null context with the application context and forward to the three-argument
 * one.
 */
package com.eltetia.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltetia.kim.R;
import com.eltetia.kim.STApplication;

public class ToastHelper {
    private static Toast mToast;

    /**
     * Shows the string with the given resource id as a toast.
     *
     * @param context
     * @param messageResourceId
     */
    public static void toastMessage(Context context, int messageResourceId) {
        if (context == null) {
            context = STApplication.getContext();
        }
        String content = context.getResources().getString(
                messageResourceId);

        toastMessage(context, content);

    }

    public static void toastMessage(Context context, String content) {
        if (context == null) {
            context = STApplication.getContext();
        }
        toastMessage(context, content, 0);
    }

    /**
     * Unlike the shorter overloads, this one does not replace a null context, so the caller must
     * pass a real one.
     */
    public static void toastMessage(Context context, String content, int iconResoucesId) {
        // Content that StringUtils treats as empty shows nothing and does not cancel the previous
        // toast.
        if (!StringUtils.isEmpty(content)) {
            if (mToast != null) {
                mToast.cancel();
            }
            mToast = new Toast(context);
            mToast.setGravity(Gravity.CENTER, 0, 0);

            View toastView = LayoutInflater.from(context).inflate(R.layout.toast_view, null);
            toastView.setLayoutParams(new RelativeLayout.LayoutParams(UIHelper.dipToPx(context, 207), UIHelper.dipToPx(context, 35)));
            TextView textView = (TextView) toastView.findViewById(R.id.toast_text);
            ImageView imageView = (ImageView) toastView.findViewById(R.id.toast_image);
            // An icon id of 0 hides the image view, so only the text is shown.
            if ( iconResoucesId != 0 ){
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(iconResoucesId);
            }else {
                imageView.setVisibility(View.GONE);
            }

            textView.setText(content);
            mToast.setView(toastView);
            mToast.show();
        }
    }

}
