/*
 * Describes one emoji: its icon, the text it inserts and its kind, plus the optional big-icon,
 * name and identity code that big expressions use.
 */
package com.eltetia.easeui.domain;

/**
 * 一个表情: 普通表情插入文字, 大表情单独作为一条消息发出
 */
public class EaseEmojicon {
    public enum Type {
        NORMAL,
        BIG_EXPRESSION
    }

    private final int icon;
    private final String emojiText;
    private final Type type;
    /**
     * These are set after construction. They stay 0 or null for normal emoji.
     */
    private int bigIcon;
    private String name;
    /**
     * This is the key EaseUI.getEmojiconInfo matches, and the chat page sends it as
     * em_expression_id.
     */
    private String identityCode;

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public int getIcon() {
        return icon;
    }

    public String getEmojiText() {
        return emojiText;
    }

    public Type getType() {
        return type;
    }

    public int getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdentityCode() {
        return identityCode;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }
}
