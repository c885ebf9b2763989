/*
 * Static sticker group "meme" with 16 index-paired thumbnails and animations, built once when the
 * class loads, with identity codes meme1 to meme16.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.kim.R;

/**
 * 动态表情Example Data
 */
public class EmojiconExampleGroupDataMeme {

    /**
     * The first thumbnail, meme1, also serves as the group icon.
     */
    private final static EaseEmojiconGroupEntity DATA = EmojiconGroupData.create("meme",
            new int[]{
                    R.drawable.meme1, R.drawable.meme2, R.drawable.meme3, R.drawable.meme4,
                    R.drawable.meme5, R.drawable.meme6, R.drawable.meme7, R.drawable.meme8,
                    R.drawable.meme9, R.drawable.meme10, R.drawable.meme11, R.drawable.meme12,
                    R.drawable.meme13, R.drawable.meme14, R.drawable.meme15, R.drawable.meme16
            },
            new int[]{
                    R.drawable.memegif1, R.drawable.memegif2, R.drawable.memegif3, R.drawable.memegif4,
                    R.drawable.memegif5, R.drawable.memegif6, R.drawable.memegif7, R.drawable.memegif8,
                    R.drawable.memegif9, R.drawable.memegif10, R.drawable.memegif11, R.drawable.memegif12,
                    R.drawable.memegif13, R.drawable.memegif14, R.drawable.memegif15, R.drawable.memegif16
            });

    /**
     * Returns the one shared group instance.
     */
    public static EaseEmojiconGroupEntity getData() {
        return DATA;
    }
}
