/*
 * Static sticker group "tuanzi" with 24 entries, built once when the class loads. Thumbnails and
 * animations are paired by index, and EmojiconGroupData.create assigns identity codes tuanzi1 to
 * tuanzi24 in array order, so moving an entry changes its code.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.kim.R;

/**
 * 动态表情Example Data
 */
public class EmojiconExampleGroupDataTuanzi {

    /**
     * Keep both arrays the same length, because create reads bigIcons at every thumbnail index;
     * the first thumbnail becomes the group icon.
     */
    private final static EaseEmojiconGroupEntity DATA = EmojiconGroupData.create("tuanzi",
            new int[]{
                    R.drawable.tuanzi1, R.drawable.tuanzi2, R.drawable.tuanzi3, R.drawable.tuanzi4,
                    R.drawable.tuanzi5, R.drawable.tuanzi6, R.drawable.tuanzi7, R.drawable.tuanzi8,
                    R.drawable.tuanzi9, R.drawable.tuanzi10, R.drawable.tuanzi11, R.drawable.tuanzi12,
                    R.drawable.tuanzi13, R.drawable.tuanzi14, R.drawable.tuanzi15, R.drawable.tuanzi16,
                    R.drawable.tuanzi17, R.drawable.tuanzi18, R.drawable.tuanzi19, R.drawable.tuanzi20,
                    R.drawable.tuanzi21, R.drawable.tuanzi22, R.drawable.tuanzi23, R.drawable.tuanzi24
            },
            new int[]{
                    R.drawable.tuanzigif1, R.drawable.tuanzigif2, R.drawable.tuanzigif3, R.drawable.tuanzigif4,
                    R.drawable.tuanzigif5, R.drawable.tuanzigif6, R.drawable.tuanzigif7, R.drawable.tuanzigif8,
                    R.drawable.tuanzigif9, R.drawable.tuanzigif10, R.drawable.tuanzigif11, R.drawable.tuanzigif12,
                    R.drawable.tuanzigif13, R.drawable.tuanzigif14, R.drawable.tuanzigif15, R.drawable.tuanzigif16,
                    R.drawable.tuanzigif17, R.drawable.tuanzigif18, R.drawable.tuanzigif19, R.drawable.tuanzigif20,
                    R.drawable.tuanzigif21, R.drawable.tuanzigif22, R.drawable.tuanzigif23, R.drawable.tuanzigif24
            });

    /**
     * The same instance is handed to every caller.
     */
    public static EaseEmojiconGroupEntity getData() {
        return DATA;
    }
}
