/*
 * Generic holder whose list starts empty. getArrayList returns that same list, so parsers add
 * items to it directly.
 */
package com.eltetia.api.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 列表结果，解析器把条目放进 getArrayList()
 */
public class TableList<T> implements Serializable {

    private ArrayList<T> arrayList = new ArrayList<T>();

    public ArrayList<T> getArrayList() {
        return arrayList;
    }
}
