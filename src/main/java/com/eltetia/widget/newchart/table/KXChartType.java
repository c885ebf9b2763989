package com.eltetia.widget.newchart.table;

/**
 * K线画法: 类型, 单根宽度, 间隔.
 */
public class KXChartType {
    /**
     * All fields stay 0 until the caller sets them.
     */
    public int nChartType;
    public int nItemLen;
    public int nGap;
}
