/*
 * Turns default emoji codes of the form [ee_N] into inline images, and builds the panel group for
 * the same 35 drawables. getDefaultGroup gives ICONS[i] the code [ee_(i+1)], and getSmiledText
 * parses N back and subtracts one, so both methods point at the same drawable for a given code.
 */
package com.eltetia.easeui.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.eltetia.easeui.domain.EaseEmojicon;
import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.kim.R;

import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 默认表情(ee_1..ee_35): 文字里写作 [ee_N], 显示时换成图片
 */
public class EaseSmileUtils {
    /**
     * Matches one or two digits with no leading zero, so N runs from 1 to 99; [ee_0] and [ee_05]
     * stay plain text.
     */
    private static final Pattern PATTERN = Pattern.compile("\\[ee_([1-9]\\d?)\\]");

    private static final int[] ICONS = new int[]{
            R.drawable.ee_1, R.drawable.ee_2, R.drawable.ee_3, R.drawable.ee_4, R.drawable.ee_5,
            R.drawable.ee_6, R.drawable.ee_7, R.drawable.ee_8, R.drawable.ee_9, R.drawable.ee_10,
            R.drawable.ee_11, R.drawable.ee_12, R.drawable.ee_13, R.drawable.ee_14, R.drawable.ee_15,
            R.drawable.ee_16, R.drawable.ee_17, R.drawable.ee_18, R.drawable.ee_19, R.drawable.ee_20,
            R.drawable.ee_21, R.drawable.ee_22, R.drawable.ee_23, R.drawable.ee_24, R.drawable.ee_25,
            R.drawable.ee_26, R.drawable.ee_27, R.drawable.ee_28, R.drawable.ee_29, R.drawable.ee_30,
            R.drawable.ee_31, R.drawable.ee_32, R.drawable.ee_33, R.drawable.ee_34, R.drawable.ee_35
    };

    public static EaseEmojiconGroupEntity getDefaultGroup() {
        EaseEmojicon[] datas = new EaseEmojicon[ICONS.length];
        for (int i = 0; i < ICONS.length; i++) {
            // Codes are 1-based: ICONS[0] gets [ee_1] and ICONS[34] gets [ee_35].
            datas[i] = new EaseEmojicon(ICONS[i], "[ee_" + (i + 1) + "]", EaseEmojicon.Type.NORMAL);
        }
        EaseEmojiconGroupEntity group = new EaseEmojiconGroupEntity();
        group.setEmojiconList(Arrays.asList(datas));
        group.setIcon(R.drawable.ee_1);
        group.setType(EaseEmojicon.Type.NORMAL);
        return group;
    }

    /**
     * 把文字里的表情代码换成图片
     */
    public static Spannable getSmiledText(Context context, CharSequence text) {
        // SpannableString keeps the same characters as text, so the match offsets from the matcher
        // below are valid span indices.
        Spannable spannable = new SpannableString(text);
        Matcher matcher = PATTERN.matcher(text);
        while (matcher.find()) {
            // The regex caps N at 99, so parseInt cannot overflow; the check below drops codes
            // past the table, e.g. [ee_36] gives index 35, which equals ICONS.length and is
            // skipped.
            int index = Integer.parseInt(matcher.group(1)) - 1;
            if (index < ICONS.length) {
                // Exclusive-exclusive keeps text typed right before or after the code out of the
                // image span.
                spannable.setSpan(new ImageSpan(context, ICONS[index]), matcher.start(), matcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }
}
