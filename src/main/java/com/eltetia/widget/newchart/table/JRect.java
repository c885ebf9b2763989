/*
 * Mutable float rectangle whose edges are stored exactly as given and never reordered.
 */
package com.eltetia.widget.newchart.table;

public class JRect {
    public float iLeft;
    public float iTop;
    public float iRight;
    public float iBottom;

    public JRect(float left, float top, float right, float bottom) {
        set(left, top, right, bottom);
    }

    public void set(float left, float top, float right, float bottom) {
        iLeft = left;
        iTop = top;
        iRight = right;
        iBottom = bottom;
    }

    public float getHeight() {
        return iBottom - iTop;
    }

    /**
     * All four edges are inclusive, so a point on the border counts as inside. If left is greater
     * than right, no point is inside.
     */
    public boolean ptInRect(JPoint p) {
        return p.x >= iLeft && p.x <= iRight && p.y >= iTop && p.y <= iBottom;
    }
}
