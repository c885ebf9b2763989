/*
 * Turns two index-paired arrays of drawable ids into one sticker group, with every entry marked as
 * a big expression.
 */
package com.eltetia.groupchat.domain;

import com.eltetia.easeui.domain.EaseEmojicon;
import com.eltetia.easeui.domain.EaseEmojiconGroupEntity;

import java.util.Arrays;

/**
 * 按 Xiaolong 的样子建一组动态表情: icons[i] 是缩略图, bigIcons[i] 是动图, 编号从 1 开始
 */
class EmojiconGroupData {
    /**
     * icons must not be empty, because icons[0] becomes the group icon, and bigIcons needs at
     * least icons.length entries. Example: name "meme" with i = 0 gives identity code meme1.
     */
    static EaseEmojiconGroupEntity create(String name, int[] icons, int[] bigIcons) {
        EaseEmojicon[] datas = new EaseEmojicon[icons.length];
        for (int i = 0; i < icons.length; i++) {
            datas[i] = new EaseEmojicon(icons[i], null, EaseEmojicon.Type.BIG_EXPRESSION);
            datas[i].setBigIcon(bigIcons[i]);
            datas[i].setName("[动态表情]");
            datas[i].setIdentityCode(name + (i + 1));
        }
        EaseEmojiconGroupEntity emojiconGroupEntity = new EaseEmojiconGroupEntity();
        // The list is backed by the datas array, so it has a fixed size.
        emojiconGroupEntity.setEmojiconList(Arrays.asList(datas));
        emojiconGroupEntity.setIcon(icons[0]);
        emojiconGroupEntity.setType(EaseEmojicon.Type.BIG_EXPRESSION);
        return emojiconGroupEntity;
    }
}
