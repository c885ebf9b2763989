package com.eltetia.event;

/**
 * 桌面悬浮窗开关
 */
public class DesktopWindowEvent {

    private boolean check;

    /**
     * Holds one on/off flag for the desktop floating-window switch, fixed at construction.
     */
    public DesktopWindowEvent(boolean check) {
        this.check = check;
    }

    public boolean isCheck() {
        return check;
    }
}
