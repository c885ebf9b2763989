/*
 * Has the same shape as NewsInfo, a list of untyped Objects, but is kept as a separate type.
 */
package com.eltetia.api.data.news;

import java.io.Serializable;
import java.util.List;

/**
 * 实时资讯列表: {data:[...]}
 */
public class NewsInfoShishi implements Serializable {
    private List<Object> data;

    public List<Object> getData() {
        return data;
    }
}
