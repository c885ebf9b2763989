// Stand-in for the Easemob IM SDK (com.hyphenate): only the members this app calls.
package com.hyphenate.exceptions;

public class HyphenateException extends Exception {
    public HyphenateException(String message) {
        super(message);
    }

    /**
     * Drops errorCode, unlike the real SDK, which keeps it for getErrorCode().
     */
    public HyphenateException(int errorCode, String message) {
        super(message);
    }
}
