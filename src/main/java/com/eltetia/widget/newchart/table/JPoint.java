/*
 * Mutable float point, used for hit tests such as JRect.ptInRect.
 */
package com.eltetia.widget.newchart.table;

public class JPoint {
    public float x;
    public float y;

    public JPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
