/*
 * Static sticker group "maoxiaoxiao" with 24 entries, built once when the class loads and shared
 * by every caller of getData. The first array holds the thumbnails and the second the animations,
 * paired by index. The identity codes run from maoxiaoxiao1 to maoxiaoxiao24 by position, so
 * reordering the arrays changes which code names which image.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.kim.R;

/**
 * 动态表情Example Data
 */
public class EmojiconExampleGroupDataMaoxiaoxiao {

    /**
     * Both arrays must keep equal length, because create reads bigIcons at every index of icons;
     * the first thumbnail also becomes the group's tab icon.
     */
    private final static EaseEmojiconGroupEntity DATA = EmojiconGroupData.create("maoxiaoxiao",
            new int[]{
                    R.drawable.maoxiaoxiao1, R.drawable.maoxiaoxiao2, R.drawable.maoxiaoxiao3, R.drawable.maoxiaoxiao4,
                    R.drawable.maoxiaoxiao5, R.drawable.maoxiaoxiao6, R.drawable.maoxiaoxiao7, R.drawable.maoxiaoxiao8,
                    R.drawable.maoxiaoxiao9, R.drawable.maoxiaoxiao10, R.drawable.maoxiaoxiao11, R.drawable.maoxiaoxiao12,
                    R.drawable.maoxiaoxiao13, R.drawable.maoxiaoxiao14, R.drawable.maoxiaoxiao15, R.drawable.maoxiaoxiao16,
                    R.drawable.maoxiaoxiao17, R.drawable.maoxiaoxiao18, R.drawable.maoxiaoxiao19, R.drawable.maoxiaoxiao20,
                    R.drawable.maoxiaoxiao21, R.drawable.maoxiaoxiao22, R.drawable.maoxiaoxiao23, R.drawable.maoxiaoxiao24
            },
            new int[]{
                    R.drawable.maoxiaoxiaogif1, R.drawable.maoxiaoxiaogif2, R.drawable.maoxiaoxiaogif3, R.drawable.maoxiaoxiaogif4,
                    R.drawable.maoxiaoxiaogif5, R.drawable.maoxiaoxiaogif6, R.drawable.maoxiaoxiaogif7, R.drawable.maoxiaoxiaogif8,
                    R.drawable.maoxiaoxiaogif9, R.drawable.maoxiaoxiaogif10, R.drawable.maoxiaoxiaogif11, R.drawable.maoxiaoxiaogif12,
                    R.drawable.maoxiaoxiaogif13, R.drawable.maoxiaoxiaogif14, R.drawable.maoxiaoxiaogif15, R.drawable.maoxiaoxiaogif16,
                    R.drawable.maoxiaoxiaogif17, R.drawable.maoxiaoxiaogif18, R.drawable.maoxiaoxiaogif19, R.drawable.maoxiaoxiaogif20,
                    R.drawable.maoxiaoxiaogif21, R.drawable.maoxiaoxiaogif22, R.drawable.maoxiaoxiaogif23, R.drawable.maoxiaoxiaogif24
            });

    /**
     * The same instance is returned each time, so changes a caller makes to it are seen by all.
     */
    public static EaseEmojiconGroupEntity getData() {
        return DATA;
    }
}
