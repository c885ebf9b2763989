/*
 * Inflates an empty-state panel with a message and an optional button. A boolean XML attribute,
 * read once at construction, decides whether the button is shown. The setNoData, setTextData and
 * setData variants set the text and a drawable above it. Button clicks go to an
 * OnEmptyClickListener when one is set.
 */
package com.eltetia.widget.empty;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltetia.kim.R;

public class EmptyModelView extends RelativeLayout {

    /**
     * This flag stays false when the view is built in code, since attrs is then null and the
     * default is used.
     */
    private boolean clickVisibily = false;

    private TextView tv;
    private Button btn;

    private OnEmptyClickListener listener;

    private AttributeSet attrs;

    public EmptyModelView(Context context) {
        super(context);
        init();
    }

    public EmptyModelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init();
    }

    public EmptyModelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.attrs = attrs;
        init();
    }


    private void init() {

        // The layout must be inflated before the findViewById calls below, which search the
        // children it adds.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_empty_model_view, this);

        // The XML attrs are passed with the styleable, so the flag comes from the layout.
        TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.EmptyModelView);
        try {
            // Index 0 is the styleable's first attribute. Recycling in finally releases the array
            // even if reading fails.
            clickVisibily = typedArray.getBoolean(0, false);
        } finally {
            typedArray.recycle();
        }

        tv = (TextView) findViewById(R.id.empty_tv);
        btn = (Button) findViewById(R.id.empty_btn);

        btn.setVisibility(clickVisibily ? VISIBLE : GONE);
        btn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may be set after construction or never set; until then, clicks are
                // ignored.
                if (listener != null) {
                    listener.onEmptyClick(v);
                }
            }
        });
        setBackgroundResource(R.color.none);

    }

    public void setOnEmptyClickListener(OnEmptyClickListener listener) {
        this.listener = listener;
    }

    public void setNoData(int resourceId) {
        // Zero falls back to the default no-data string.
        resourceId = (resourceId == 0 ? R.string.list_nodata : resourceId);
        tv.setText(resourceId);
    }

    public void setNoData(String resourceId) {
        tv.setText(resourceId);
    }

    public void setNoData(String resourceId, int imgResId) {
        tv.setText(resourceId);
        // The drawable goes above the text; an imgResId of 0 leaves no drawable.
        tv.setCompoundDrawablesWithIntrinsicBounds(0, imgResId, 0, 0);
    }

    public void setNoData(int resourceId, int imgResId) {
        tv.setText(resourceId);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, imgResId, 0, 0);
    }

    public void setTextData(int textResourceId, int imgResId, OnClickListener listener) {
        tv.setText(textResourceId);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, imgResId, 0, 0);
        // This listener goes on the text view itself and is separate from the button's
        // OnEmptyClickListener.
        tv.setOnClickListener(listener);
    }

    public void setData(int imgResid, int btnTextResId) {
        this.setData(0, imgResid, btnTextResId);
    }

    public void setData(int textResourceId, int imgResid, int btnTextResId) {
        // A text id of zero keeps the current text, while the drawable and the button text are
        // always replaced.
        if (textResourceId != 0) {
            tv.setText(textResourceId);
        }
        tv.setCompoundDrawablesWithIntrinsicBounds(0, imgResid, 0, 0);
        btn.setText(btnTextResId);
    }

    public TextView getTextView() {
        return tv;
    }

    public interface OnEmptyClickListener {
        public void onEmptyClick(View view);
    }

}
