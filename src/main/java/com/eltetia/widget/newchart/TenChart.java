/*
 * Abstract View base for quote charts. Subclasses supply the data through getDetailsSize and the
 * getDetails accessors, and do the drawing in onDraw and the abstract draw methods. The draw
 * helpers here scale one data series onto a Rect and paint into the public canvas field, so that
 * field must be set before any of them runs. A cursor index, moved with wrap-around by moveLeft
 * and moveRight, is mapped to an x position by drawCursorLine and back from a touch x by
 * getCurByPionter. Static helpers compare two values and pick an up, down or neutral color from
 * ChartConfig.
 */
package com.eltetia.widget.newchart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.NumberUtil;
import com.eltetia.widget.newchart.table.JMarketPublicInfo;

import java.util.Timer;
import java.util.TimerTask;

public abstract class TenChart extends View {

    /**
     * The draw helpers read this field, not a parameter, so it must be assigned (for example in
     * onDraw) before they are called.
     */
    public Canvas canvas;
    // 显示的指数代码
    public String m_stock = "";
    // 显示的股票代码
    public String m_stockName = "";

    public int m_marketId;
    public int m_stockType;
    public double m_currPrice;
    /**
     * 日期
     */
    public int m_date;

    /**
     * getCurByPionter divides by this value; moveCurosrTo treats 0 as having no data.
     */
    public int m_nDataLength = 1;

    public TextView TitletextView;
    /**
     * 选择点索引
     */
    public int m_nCursorIndex = 0;


    /**
     * 窗口矩形大小
     */
    public Rect m_chartRect;

    /**
     * 价格区域
     */
    public Rect m_jylRect;

    /**
     * drawCursorLine divides the chart width by this count to get the column width, so it must be
     * above 0.
     */
    public int m_nMaxDataLength;
    public int fontSize;
    public boolean m_needPaintCursor = false;


    /**
     * 绘制块数
     */
    public static final int GENE_PRICE_NUM = 2;
    public static final int GENE_PRICE = 1000;

    private int currentDLindex = -1;
    protected boolean m_NeedDJ = false;


    public void set_m_needPaintCursor(Boolean b) {
        m_needPaintCursor = b;
    }


    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setTitleTextView(TextView textView) {
        this.TitletextView = textView;
    }

    /**
     * 绘制价格
     *
     * @param c      画布
     * @param value  价格
     * @param y      y方向开始坐标
     * @param isLeft 是否居左显示
     */
    public void drawPrice(Canvas c, double value, int color, int y,
                          boolean needColor, boolean isLeft) {

    }

    /**
     * Shorter overloads call the full drawPrice with the missing flags set to false.
     */
    public void drawPrice(Canvas c, double value, int color, int y,
                          boolean needColor) {
        drawPrice(c, value, color, y, needColor, false);
    }

    public void drawPrice(Canvas c, double value, int ncolor, int y) {
        drawPrice(c, value, ncolor, y, false, false);
    }

    /**
     * 获取绘图区域
     */
    public final void initChartRect() {

    }

    /**
     * 图形绘制
     */
    public void drawChartLine(Paint p, Rect r, int nPos, double maxValueOfTop,
                              double minValueOfBottom, int countOfWidth, int lineType) {
        // divColor false leaves every bar in the paint's own color.
        drawChartLine(p, r, nPos, maxValueOfTop, minValueOfBottom, countOfWidth, lineType, false);
    }

    public void drawChartLine(Paint p, Rect r, int nPos, double maxValueOfTop,
                              double minValueOfBottom, int countOfWidth, int lineType, boolean divColor) {
        // Drawing stops early when there is no data, no columns, or max ≤ min; the last would make
        // the range zero or negative in perY.
        int nDataSize = getDetailsSize();
        if (nDataSize == 0)
            return;

        // 现在系统要求每列至少要有一个数据
        if (countOfWidth < 1) {
            return;
        }
        try {
            int c = NumberUtil.compare(maxValueOfTop, minValueOfBottom);
            if (c <= 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        // Fixed-point math: perX is in thousandths of a pixel, and perY is pixels per unit times
        // 1,000,000. Example: width 500 and 240 columns give perX 2083, so column 10 lands at left
        // + 20. Height 300 over a range of 0.5 gives perY 600000000. A range small enough to push
        // height * 1e6 / range past the int range still fits, since perY is a double.
        int ScaleY = 1000000;
        int perX = r.width() * 1000 / countOfWidth; // 每项x坐标值间距
        double perY = (double) r.height() * ScaleY / NumberUtil.sub(maxValueOfTop,
                minValueOfBottom); // 每项y坐标值间距

        double tmp;
        // Prices arrive as strings from getP() and are parsed; a non-numeric string throws
        // NumberFormatException out of this method. The first item gives the start point at
        // r.left.
        tmp = Double.parseDouble(getDetailsFloat(nPos, 0).getP());
        int oldX = r.left; // 初始化起点坐标
        int oldY = (int) (r.bottom - NumberUtil.sub(tmp, minValueOfBottom) * perY
                / ScaleY);

        nDataSize = getDetailsSize();
        int newX;
        int newY;

        // At most countOfWidth items are drawn; items past the column count are dropped.
        for (int i = 0; i < nDataSize && i < countOfWidth; i++) {
            newX = r.left + perX * i / 1000; // 每项终点x坐标
            tmp = Double.parseDouble(getDetailsFloat(nPos, i).getP());
            newY = (int) (r.bottom - NumberUtil.sub(tmp, minValueOfBottom)
                    * perY / ScaleY); // 每项终点y坐标

            // Points outside r are skipped and do not become the previous point, so the line joins
            // the last point that fell inside. For i = 0, newX equals r.left and newY equals oldY,
            // so the first segment has zero length.
            if (r.contains(newX, newY)) {
                switch (lineType) {
                    case 0: {
                        // 折线
                        if (r.contains(oldX, oldY)) {
                            canvas.drawLine(oldX, oldY, newX, newY, p);
                        }
                        break;
                    }
                    case 1: {
                        // 柱状
                        int bottomY = (int) (r.bottom - NumberUtil.sub(0,
                                minValueOfBottom)
                                * perY / ScaleY);

                        // Each bar gets the up color when the value is ≥ 0 and the down color
                        // otherwise; the caller's paint keeps the last color set here.
                        if (divColor) {
                            p.setColor(tmp >= 0 ? ChartConfig.color._HQ_UP_COLOR : ChartConfig.color._HQ_DOWN_COLOR);
                        }
                        canvas.drawLine(newX, bottomY, newX, newY, p);
                        break;
                    }
                }


                oldX = newX;
                oldY = newY;
            }
        }

    }

    /**
     * Draws an intraday line, shades the area under it, labels the last value unless the cursor is
     * on, and marks the last point with a red dot.
     */
    public void drawFSChartLine(Paint p, Rect r, int nPos, double maxValueOfTop,
                                double minValueOfBottom, int countOfWidth, boolean cursorEnable) {
        int nDataSize = getDetailsSize();
        if (nDataSize == 0)
            return;

        // 现在系统要求每列至少要有一个数据
        if (countOfWidth < 1) {
            return;
        }
        try {
            int c = NumberUtil.compare(maxValueOfTop, minValueOfBottom);
            if (c <= 0) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // Turns on anti-aliasing on the caller's paint, and it stays on after return.
        p.setAntiAlias(true);

        int perX = r.width() * 1000 / countOfWidth; // 每项x坐标值间距
        // Unlike drawChartLine, perY here is pixels per unit with no scale factor. Height 300 over
        // a range of 2.5 gives 120, and a range wider than the height gives a fraction below 1.
        double perY = r.height() / NumberUtil.sub(maxValueOfTop,
                minValueOfBottom); // 每项y坐标值间距

        double tmp;
        tmp = Double.parseDouble(getDetailsFloat(nPos, 0).getP());
        int oldX = r.left; // 初始化起点坐标
        int oldY = (int) (r.bottom - NumberUtil.sub(tmp, minValueOfBottom)
                * perY);

        nDataSize = getDetailsSize();
        int newX = 0;
        int newY = 0;
        /**
         * 添加覆盖区域
         */
        Path filled = new Path();
        // The path starts at the first point and gets a lineTo only when a segment is drawn, so it
        // follows the drawn polyline.
        filled.moveTo(oldX, oldY);

        for (int i = 0; i < nDataSize && i < countOfWidth; i++) {
            newX = r.left + perX * i / 1000; // 每项终点x坐标
            tmp = Double.parseDouble(getDetailsFloat(nPos, i).getP());
            newY = (int) (r.bottom - NumberUtil.sub(tmp, minValueOfBottom)
                    * perY); // 每项终点y坐标

            if (r.contains(newX, newY)) {

                if (r.contains(oldX, oldY)) {
                    canvas.drawLine(oldX, oldY, newX, newY, p);
                    /**
                     * 覆盖区
                     */
                    filled.lineTo(newX, newY);
                }

                oldX = newX;
                oldY = newY;

            }
            /**
             * 画尾部数据
             */
            if (!cursorEnable && i == (nDataSize - 1)) {
                Paint ptext = new Paint();
                ptext.setAntiAlias(true);
                ptext.setColor(getResources().getColor(R.color.zfeg_home_price));
                // Text size is 10 scaled by the screen density.
                ptext.setTextSize(10 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY);

                // drawText puts text above its baseline y, so a point within 50 px of the top gets
                // its label 20 px lower to stay inside. Either way a line joins the point to the
                // label's left edge at r.right - 150.
                if ((newY - r.top) <= 50) {
                    /**
                     * 文本显示纵坐标+20
                     */
                    canvas.drawText(String.valueOf(tmp), r.right - 150, newY + 20,
                            ptext);
                    canvas.drawLine(newX, newY, r.right - 150, newY, p);
                } else {
                    /**
                     * 文本显示纵坐标
                     */
                    canvas.drawText(String.valueOf(tmp), r.right - 150, newY,
                            ptext);
                    canvas.drawLine(newX, newY, r.right - 150, newY, p);
                }

            }
        }

        /**
         * 闭合覆盖区域
         */
        filled.lineTo(newX, r.bottom);
        filled.lineTo(r.left, r.bottom);
        filled.close();

        // The path clip limits drawColor, which fills the whole clip region, to the area under the
        // line; restore removes the clip.
        canvas.save();
        canvas.clipPath(filled);
        int color = 0xffcfdef5;

        canvas.drawColor(color);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG
                | Paint.FILTER_BITMAP_FLAG));
        canvas.restore();
        /**
         * 画圆点
         */
        Paint pcircle = new Paint();
        pcircle.setColor(Color.RED);
        pcircle.setAntiAlias(true);
        // Radius-5 dot at the last computed point, which may lie outside r when the final item was
        // skipped.
        canvas.drawCircle(newX, newY, 5, pcircle);

    }

    private Timer m_Timer;
    private InvertDisplay m_Invert;
    private int iCount = 1;

    /**
     * On every timer tick, iCount goes up by one on the Timer's own thread.
     */
    class InvertDisplay extends TimerTask {
        @Override
        public void run() {
            iCount++;
        }
    }

    /**
     * Any running timer is cancelled before a new one is made, so only one ticks at a time; ticks
     * start at once and repeat every 200 ms.
     */
    private void timerCtrlStart() {
        if (m_Timer != null) {
            m_Timer.cancel();
            m_Timer = null;
            m_Invert = null;
        }
        m_Timer = new Timer();
        m_Invert = new InvertDisplay();

        int m_hourTime = 200;
        m_Timer.scheduleAtFixedRate(m_Invert, 0,
                m_hourTime);
    }

    private void timerCtrlEnd() {
        if (m_Timer != null) {
            m_Timer.cancel();
            m_Timer = null;
            m_Invert = null;
        }
    }

    /**
     * 图形绘制
     */
    public final void drawChartLineInt(int nPos, Paint p, Rect r,
                                       int maxValueOfTop, int minValueOfBottom, int countOfWidth,
                                       int lineType) {
        // Integer-data variant that uses plain float scaling. Example: width 480 over 240 columns
        // gives perX 2.0, height 200 over a range of 100 gives perY 2.0, and a value of min + 50
        // lands at r.bottom - 100.
        if (getDetailsSize() == 0)
            return;

        // 现在系统要求每列至少要有一个数据
        if (countOfWidth < 1) {
            return;
        }
        if (maxValueOfTop <= minValueOfBottom) {
            return;
        }
        float perX = r.width() / (float) countOfWidth; // 每项x坐标值间距
        float perY = r.height() / (float) (maxValueOfTop - minValueOfBottom); // 每项y坐标值间距

        float oldX = r.left; // 初始化起点坐标
        float oldY = r.bottom - (getDetailsInt(nPos, 0) - minValueOfBottom)
                * perY;

        int nDataSize = getDetailsSize();
        float newX;
        float newY;

        for (int i = 0; i < nDataSize && i < countOfWidth; i++) {
            newX = r.left + i * perX; // 每项终点x坐标
            newY = r.bottom - (getDetailsInt(nPos, i) - minValueOfBottom)
                    * perY; // 每项终点y坐标

            if (r.contains((int) newX, (int) newY)) {
                switch (lineType) {
                    case 0: {
                        // 折线
                        if (r.contains((int) oldX, (int) oldY)) {
                            canvas.drawLine(oldX, oldY, newX, newY, p);
                        }
                        break;
                    }
                    case 1: {
                        // 柱状
                        float bottomY = r.bottom + minValueOfBottom
                                * perY;
                        canvas.drawLine(newX, bottomY, newX, newY, p);
                        break;
                    }
                }
                oldX = newX;
                oldY = newY;
            }
        }
    }

    public void paint() {
    }

    /**
     * The default says every point is inside; subclasses may narrow it.
     */
    public boolean pointerInside(int x, int y) {
        return true;
    }

    /**
     * 绘制十字线
     */
    public void drawCursorLine() {
        Paint paint = new Paint();
        paint.setStrokeWidth(1);
        paint.setColor(ChartConfig.color._HQ_CURSOR_COLOR);


        // The column width is made odd and then halved, so the line sits in the column's middle.
        // Width 500 over 100 columns gives 5, then 2; width 600 gives 6, then 5, then 2.
        int nItemWidth = m_chartRect.width() / m_nMaxDataLength;
        if (nItemWidth % 2 == 0) {
            nItemWidth--;
        }
        nItemWidth = nItemWidth / 2;
        int perX = m_chartRect.width() * 1000 / m_nMaxDataLength;

        int newX = m_chartRect.left + m_nCursorIndex * perX / 1000 + nItemWidth;

        // Rect bottom is exclusive, so the line ends at bottom - 1.
        canvas.drawLine(newX, m_chartRect.top, newX, m_chartRect.bottom - 1,
                paint);
    }

    /**
     * 比较两个浮点的大小，返回行情颜色
     *
     * @param sV
     * @param value
     * @return
     */
    public static final int getHQColor(double sV, double value) {
        // A zero on either side gives the fixed 0xff333333 color; otherwise value above sV gives
        // up and below gives down. For example, sV 10 and value 10.5 give the up color.
        if (sV == 0 || value == 0)
            return 0xff333333;
        int nRet = NumberUtil.compare(value, sV);
        if (value == 0) {
            return 0xff333333;
        } else {
            return nRet > 0 ? ChartConfig.color._HQ_UP_COLOR : nRet < 0 ? ChartConfig.color._HQ_DOWN_COLOR : 0xff333333;
        }
    }

    /**
     * There is no zero check here, and equal values give black.
     */
    public static final int getHQColor2(double sV, double value) {
        int nRet = NumberUtil.compare(value, sV);
        if (nRet > 0) {
            return ChartConfig.color._HQ_UP_COLOR;
        } else if (nRet < 0) {
            return ChartConfig.color._HQ_DOWN_COLOR;
        }
        return Color.BLACK;
    }

    public static final int getKXColor(double sV, double value) {
        int nRet = NumberUtil.compare(value, sV);
        // Equal values give the fixed rgb(0, 140, 204) color instead of a neutral gray.
        return nRet > 0 ? ChartConfig.color._HQ_UP_COLOR : nRet < 0 ? ChartConfig.color._HQ_DOWN_COLOR : Color.rgb(0, 140, 204);
    }

    /**
     * 取行情色比较两个字符串，返回行情颜色
     *
     * @return
     */
    public static final int getHQColor(String value, float refValue) {
        // A null or non-numeric string is caught and gets the unchanged color, as an equal value
        // does.
        try {
            float fValue = Float.parseFloat(value);
            if (fValue > refValue) {
                return ChartConfig.color._HQ_UP_COLOR;
            }
            if (fValue < refValue) {
                return ChartConfig.color._HQ_DOWN_COLOR;
            }
        } catch (Exception e) {
        }
        return ChartConfig.color._HQ_EQ_COLOR;
    }

    public int getCurByPionter(int x, int y) {
        // Reverses the x mapping of the draw helpers. Width 500 and 250 items give perX 2000, so x
        // = left + 101 gives index (100 × 1000) / 2000 = 50. A negative result is raised to 0; an
        // x past the right edge is not capped here.
        int perX = m_chartRect.width() * 1000 / m_nDataLength;
        int cur = (x - 1 - m_chartRect.left) * 1000 / perX;
        if (cur < 0)
            cur = 0;
        return cur;
    }

    protected void prepareBoxData() {
    }

    @Override
    public abstract void onDraw(Canvas canvas);

    public void drawHQBox() {
    }

    /**
     * GG
     */
    public void paintTheGg() {
    }

    /**
     * GG
     */
    public void showTheGGZX() {
    }

    public void focusChanged() {
    }

    /**
     * 移动游标至指定位置
     *
     * @param index
     */
    public void moveCurosrTo(int index) {
        // The index wraps both ways: with 10 items, moving left from 0 goes to 9 and moving right
        // from 9 goes to 0.
        if (m_nDataLength == 0) {
            m_nCursorIndex = 0;
        } else if (index < 0) {
            m_nCursorIndex = m_nDataLength - 1;
        } else if (index >= m_nDataLength) {
            m_nCursorIndex = 0;
        } else {
            m_nCursorIndex = index;
        }
    }


    /**
     * 移动
     */
    public final void moveLeft() {
        moveCurosrTo(m_nCursorIndex - 1);
    }

    /**
     * 		移动游标
     */
    public final void moveRight() {
        moveCurosrTo(m_nCursorIndex + 1);
    }


    protected void caculaLessData() {
    }


    /**
     * 绘制表格
     */
    public abstract void drawGrid();

    public abstract void drawHQChart();

    /**
     * 重绘价格
     */
    public abstract void drawPrice();

    public abstract void initDrawParam();

    /**
     * In these accessors, dataIndex selects the series (the helpers' nPos) and msgIndex selects
     * the item within it.
     */
    public abstract int getDetailsInt(int dataIndex, int msgIndex);

    public abstract int getDetailsSize();

    public abstract TenFSInfo.TenFSList.FSInfo getDetailsFloat(int dataIndex, int msgIndex);

    public abstract TKXInfo getKXDetailsFloat(int dataIndex, int msgIndex);

    public int getDataLength() {
        return m_nDataLength;
    }

    public TenChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public TenChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TenChart(Context context) {
        super(context);
    }
}
