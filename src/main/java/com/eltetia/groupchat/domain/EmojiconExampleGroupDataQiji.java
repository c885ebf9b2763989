/*
 * Static sticker group "qiji" with 16 index-paired thumbnails and animations, built once when the
 * class loads, with identity codes qiji1 to qiji16.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.kim.R;

/**
 * 动态表情Example Data
 */
public class EmojiconExampleGroupDataQiji {

    /**
     * Both arrays must stay equal in length and order; the first thumbnail is the group icon.
     */
    private final static EaseEmojiconGroupEntity DATA = EmojiconGroupData.create("qiji",
            new int[]{
                    R.drawable.qiji1, R.drawable.qiji2, R.drawable.qiji3, R.drawable.qiji4,
                    R.drawable.qiji5, R.drawable.qiji6, R.drawable.qiji7, R.drawable.qiji8,
                    R.drawable.qiji9, R.drawable.qiji10, R.drawable.qiji11, R.drawable.qiji12,
                    R.drawable.qiji13, R.drawable.qiji14, R.drawable.qiji15, R.drawable.qiji16
            },
            new int[]{
                    R.drawable.qijigif1, R.drawable.qijigif2, R.drawable.qijigif3, R.drawable.qijigif4,
                    R.drawable.qijigif5, R.drawable.qijigif6, R.drawable.qijigif7, R.drawable.qijigif8,
                    R.drawable.qijigif9, R.drawable.qijigif10, R.drawable.qijigif11, R.drawable.qijigif12,
                    R.drawable.qijigif13, R.drawable.qijigif14, R.drawable.qijigif15, R.drawable.qijigif16
            });

    /**
     * Returns the one shared group instance.
     */
    public static EaseEmojiconGroupEntity getData() {
        return DATA;
    }
}
