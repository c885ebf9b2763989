// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.util.string): only the members the app calls.
package com.netease.neliveplayer.util.string;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
