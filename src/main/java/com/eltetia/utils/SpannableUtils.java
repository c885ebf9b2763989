/*
 * Builds SpannableStrings with a colour, an absolute size in dp, and bold over a range.
 * getSpannableLatterStr styles the value part after the label, and formatSpannableOverstriking
 * adds bold; both reuse formatSpannable.
 */
package com.eltetia.utils;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * 文字局部变色、变大、加粗
 */
public class SpannableUtils {

    /**
     * [start, end) 用color着色；size(dp)为0时不改字号
     */
    public static SpannableString formatSpannable(String text, int start, int end, int color, float size) {
        SpannableString span = new SpannableString(text);
        // start and end must lie within the text with start ≤ end, or setSpan throws. Exclusive
        // edges mean text typed at either end is left unstyled.
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (size != 0) {
            // true makes the size dp; a fractional size is truncated, e.g. 14.7 becomes 14.
            span.setSpan(new AbsoluteSizeSpan((int) size, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * label原样，后接的value着色（color为0时不着色）
     */
    public static SpannableString getSpannableLatterStr(String label, String value, int color, float size) {
        // For example, label "Total: " (7 chars) and value "12" style the range 7 to 9.
        String text = label + value;
        // A colour of 0 means "no colour span" here, so fully transparent black cannot be
        // requested; the size still applies to the value part.
        if (color == 0) {
            SpannableString span = new SpannableString(text);
            if (size != 0) {
                span.setSpan(new AbsoluteSizeSpan((int) size, true), label.length(), text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return span;
        }
        return formatSpannable(text, label.length(), text.length(), color, size);
    }

    /**
     * 加粗并着色
     */
    public static SpannableString formatSpannableOverstriking(String text, int start, int end, int color) {
        // Passing size 0 leaves the font size unchanged.
        SpannableString span = formatSpannable(text, start, end, color, 0);
        span.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }
}
