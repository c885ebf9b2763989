/*
 * A mutable holder for one emoji group: its emoji list, tab icon and emoji kind.
 */
package com.eltetia.easeui.domain;

import java.util.List;

/**
 * 一组表情, 在表情面板里占一个标签
 */
public class EaseEmojiconGroupEntity {
    /**
     * This is null until set. EaseUI iterates it during lookups, so it must be set before the
     * group is added.
     */
    private List<EaseEmojicon> emojiconList;
    private int icon;
    private EaseEmojicon.Type type;

    public List<EaseEmojicon> getEmojiconList() {
        return emojiconList;
    }

    public void setEmojiconList(List<EaseEmojicon> emojiconList) {
        this.emojiconList = emojiconList;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public EaseEmojicon.Type getType() {
        return type;
    }

    public void setType(EaseEmojicon.Type type) {
        this.type = type;
    }
}
