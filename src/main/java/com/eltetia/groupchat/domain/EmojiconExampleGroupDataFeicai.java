/*
 * Static sticker group "feicai" with 24 entries, built once when the class loads. Thumbnail i and
 * animation i share an index, so the two arrays must stay the same length and in the same order.
 * EmojiconGroupData.create numbers the entries from feicai1 to feicai24 by position.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.kim.R;

/**
 * 动态表情Example Data
 */
public class EmojiconExampleGroupDataFeicai {

    /**
     * Adding or removing an image means editing both arrays at the same index, or thumbnails and
     * animations drift out of step.
     */
    private final static EaseEmojiconGroupEntity DATA = EmojiconGroupData.create("feicai",
            new int[]{
                    R.drawable.feicai1, R.drawable.feicai2, R.drawable.feicai3, R.drawable.feicai4,
                    R.drawable.feicai5, R.drawable.feicai6, R.drawable.feicai7, R.drawable.feicai8,
                    R.drawable.feicai9, R.drawable.feicai10, R.drawable.feicai11, R.drawable.feicai12,
                    R.drawable.feicai13, R.drawable.feicai14, R.drawable.feicai15, R.drawable.feicai16,
                    R.drawable.feicai17, R.drawable.feicai18, R.drawable.feicai19, R.drawable.feicai20,
                    R.drawable.feicai21, R.drawable.feicai22, R.drawable.feicai23, R.drawable.feicai24
            },
            new int[]{
                    R.drawable.feicaigif1, R.drawable.feicaigif2, R.drawable.feicaigif3, R.drawable.feicaigif4,
                    R.drawable.feicaigif5, R.drawable.feicaigif6, R.drawable.feicaigif7, R.drawable.feicaigif8,
                    R.drawable.feicaigif9, R.drawable.feicaigif10, R.drawable.feicaigif11, R.drawable.feicaigif12,
                    R.drawable.feicaigif13, R.drawable.feicaigif14, R.drawable.feicaigif15, R.drawable.feicaigif16,
                    R.drawable.feicaigif17, R.drawable.feicaigif18, R.drawable.feicaigif19, R.drawable.feicaigif20,
                    R.drawable.feicaigif21, R.drawable.feicaigif22, R.drawable.feicaigif23, R.drawable.feicaigif24
            });

    /**
     * Returns the same shared group object on every call.
     */
    public static EaseEmojiconGroupEntity getData() {
        return DATA;
    }
}
