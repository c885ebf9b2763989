/*
 * Holds the flash-news list as untyped Objects, so each element's runtime type depends on how it
 * was filled and callers must cast it.
 */
package com.eltetia.api.data.news;

import java.io.Serializable;
import java.util.List;

/**
 * 快讯列表: {data:[...]}
 */
public class NewsInfo implements Serializable {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
