// Stand-in for cardview-v7 CardView (android.support.v7.widget): only the members this app calls.
// A FrameLayout on a rounded card background, lifted by its elevation.
package android.support.v7.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.eltetia.kim.R;

public class CardView extends FrameLayout {

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        GradientDrawable background = new GradientDrawable();
        // When cardBackgroundColor is unset this is always white; the library picks a light or
        // dark card color from the theme.
        background.setColor(a.getColor(R.styleable.CardView_cardBackgroundColor, Color.WHITE));
        background.setCornerRadius(a.getDimension(R.styleable.CardView_cardCornerRadius, 2 * dp));
        setBackground(background);
        setElevation(a.getDimension(R.styleable.CardView_cardElevation, 2 * dp));
        a.recycle();
    }

    public float getCardElevation() {
        return getElevation();
    }

    // 阴影由平台的 elevation 画；最大高度只在兼容内边距（cardUseCompatPadding）下影响内边距，这里不用
    public void setMaxCardElevation(float maxElevation) {
    }
}
