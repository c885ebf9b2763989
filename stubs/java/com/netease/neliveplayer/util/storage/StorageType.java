// Stand-in for the NetEase live player SDK (com.netease.neliveplayer.util.storage): only the members it calls.
package com.netease.neliveplayer.util.storage;

public enum StorageType {
    TYPE_LOG("nelp/log");

    final String mPath;

    StorageType(String path) {
        mPath = path;
    }
}
