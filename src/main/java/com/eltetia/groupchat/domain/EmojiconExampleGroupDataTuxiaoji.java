/*
 * Static sticker group "tuxiaoji" with 24 entries, built once when the class loads. Each thumbnail
 * is paired with the animation at the same index, and identity codes run from tuxiaoji1 to
 * tuxiaoji24 by position, so the order of the arrays decides which code each image gets.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.kim.R;

/**
 * 动态表情Example Data
 */
public class EmojiconExampleGroupDataTuxiaoji {

    /**
     * Both arrays must keep matching lengths and order; the first thumbnail also serves as the
     * group's icon.
     */
    private final static EaseEmojiconGroupEntity DATA = EmojiconGroupData.create("tuxiaoji",
            new int[]{
                    R.drawable.tuxiaoji1, R.drawable.tuxiaoji2, R.drawable.tuxiaoji3, R.drawable.tuxiaoji4,
                    R.drawable.tuxiaoji5, R.drawable.tuxiaoji6, R.drawable.tuxiaoji7, R.drawable.tuxiaoji8,
                    R.drawable.tuxiaoji9, R.drawable.tuxiaoji10, R.drawable.tuxiaoji11, R.drawable.tuxiaoji12,
                    R.drawable.tuxiaoji13, R.drawable.tuxiaoji14, R.drawable.tuxiaoji15, R.drawable.tuxiaoji16,
                    R.drawable.tuxiaoji17, R.drawable.tuxiaoji18, R.drawable.tuxiaoji19, R.drawable.tuxiaoji20,
                    R.drawable.tuxiaoji21, R.drawable.tuxiaoji22, R.drawable.tuxiaoji23, R.drawable.tuxiaoji24
            },
            new int[]{
                    R.drawable.tuxiaojigif1, R.drawable.tuxiaojigif2, R.drawable.tuxiaojigif3, R.drawable.tuxiaojigif4,
                    R.drawable.tuxiaojigif5, R.drawable.tuxiaojigif6, R.drawable.tuxiaojigif7, R.drawable.tuxiaojigif8,
                    R.drawable.tuxiaojigif9, R.drawable.tuxiaojigif10, R.drawable.tuxiaojigif11, R.drawable.tuxiaojigif12,
                    R.drawable.tuxiaojigif13, R.drawable.tuxiaojigif14, R.drawable.tuxiaojigif15, R.drawable.tuxiaojigif16,
                    R.drawable.tuxiaojigif17, R.drawable.tuxiaojigif18, R.drawable.tuxiaojigif19, R.drawable.tuxiaojigif20,
                    R.drawable.tuxiaojigif21, R.drawable.tuxiaojigif22, R.drawable.tuxiaojigif23, R.drawable.tuxiaojigif24
            });

    /**
     * Returns the one shared group instance.
     */
    public static EaseEmojiconGroupEntity getData() {
        return DATA;
    }
}
