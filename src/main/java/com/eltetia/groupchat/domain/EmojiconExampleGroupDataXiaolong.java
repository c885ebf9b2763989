/*
 * Builds one static group of big animated expressions from two parallel arrays of drawable ids and
 * hands that same instance to every caller. createData pairs each small icon with the big icon at
 * the same index, gives every entry a fixed display name and an identity code numbered from 1,
 * then sets the group's tab icon and type.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseEmojicon;
import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;
import com.eltetia.kim.R;

import java.util.Arrays;

/**
 * 动态表情Example Data
 */

public class EmojiconExampleGroupDataXiaolong {
    
    /**
     * Thumbnail ids; the length of this array drives the loop in createData, so bigIcons needs at
     * least as many entries.
     */
    private static int[] icons = new int[] {
            R.drawable.xiaolong1, R.drawable.xiaolong2, R.drawable.xiaolong3, R.drawable.xiaolong4,
            R.drawable.xiaolong5, R.drawable.xiaolong6, R.drawable.xiaolong7,R.drawable.xiaolong8,
            R.drawable.xiaolong9,R.drawable.xiaolong10,R.drawable.xiaolong11,R.drawable.xiaolong12,
            R.drawable.xiaolong13,R.drawable.xiaolong14,R.drawable.xiaolong15,R.drawable.xiaolong16,
            R.drawable.xiaolong17,R.drawable.xiaolong18,R.drawable.xiaolong19,R.drawable.xiaolong20,
            R.drawable.xiaolong21,R.drawable.xiaolong22,R.drawable.xiaolong23,R.drawable.xiaolong24
    };

    /**
     * Animated ids: entry i is the big icon for icons[i], so both arrays must keep the same order.
     */
    private static int[] bigIcons = new int[]{
            R.drawable.xiaolonggif1, R.drawable.xiaolonggif2, R.drawable.xiaolonggif3,R.drawable.xiaolonggif4,
            R.drawable.xiaolonggif5,R.drawable.xiaolonggif6,R.drawable.xiaolonggif7,R.drawable.xiaolonggif8,
            R.drawable.xiaolonggif9,R.drawable.xiaolonggif10,R.drawable.xiaolonggif11,R.drawable.xiaolonggif12,
            R.drawable.xiaolonggif13,R.drawable.xiaolonggif14,R.drawable.xiaolonggif15,R.drawable.xiaolonggif16,
            R.drawable.xiaolonggif17,R.drawable.xiaolonggif18,R.drawable.xiaolonggif19,R.drawable.xiaolonggif20,
            R.drawable.xiaolonggif21,R.drawable.xiaolonggif22,R.drawable.xiaolonggif23,R.drawable.xiaolonggif24,
    };

    /**
     * Static initializers run in textual order, so this must stay below both arrays or createData
     * would see them as null.
     */
    private final static EaseEmojiconGroupEntity DATA = createData();

    private static EaseEmojiconGroupEntity createData(){
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity();
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        for(int i = 0; i < icons.length; i++){
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(bigIcons[i]);
            datas[i].setName("[动态表情]");
            // Codes count from 1, e.g. i = 0 gives "xiaolong1" and i = 23 gives "xiaolong24".
            datas[i].setIdentityCode("xiaolong"+(i+1));
        }
        // Arrays.asList gives a fixed-size list backed by the array, so entries cannot be added or
        // removed later.
        emojiconGroupEntity.setEmojiconList(Arrays.asList(datas));
        emojiconGroupEntity.setIcon(R.drawable.xiaolong1);
        emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return emojiconGroupEntity;
    }

    /**
     * Every caller gets the same shared instance, so a change made through it is seen by all
     * callers.
     */
    public static EaseEmojiconGroupEntity getData(){
        return DATA;
    }
    
}
