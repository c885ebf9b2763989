/*
 * Holds the notification-bar quote switch state as one boolean set once at construction.
 */
package com.eltetia.event;

/**
 * 通知栏报价开关：true显示，false关闭
 */
public class NotificationBarOfferEvent {

    private boolean check;

    public NotificationBarOfferEvent(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }
}
