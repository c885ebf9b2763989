/*
 * Draws a candlestick chart of TKXInfo bars in an Android view, with 5-, 10- and 20-bar average
 * lines over the candles and a MACD or KDJ panel beneath. It turns touches into panning, pinch or
 * vertical-drag zoom, a long-press crosshair and an indicator toggle. setData stores the bars and
 * builds the averaged lists, calcuValueMACD and calcuValueKDJ fill the indicator arrays, and
 * initDrawParam sizes the visible window. Each onDraw lays out both areas by orientation; drawGrid
 * then draws the frame and, when bars exist, showCanvas scales to the visible high and low and
 * paints candles, dates, lines, price labels and the cursor. The inclusive window
 * iFirstKLineIndex..iLastKLineIndex, the slot count iCurLoadKLine and the slot width iKLineWidth
 * are shared: touch handlers change them and every drawing loop reads them. The indicator arrays
 * must be filled for the current bars before a draw selects that indicator, and initDrawParam
 * reads the m_chartRect that drawGrid builds.
 */
package com.eltetia.widget.newchart;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.NumberUtil;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.widget.newchart.table.JDC;
import com.eltetia.widget.newchart.table.JMarketPublicInfo;
import com.eltetia.widget.newchart.table.JPoint;
import com.eltetia.widget.newchart.table.JRect;
import com.eltetia.widget.newchart.table.KXChartType;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CKXChart extends TenChart {

    /**
     * Bounds of the candle area in view pixels; onDraw rewrites the left, right and bottom on
     * every pass, while chartTopY keeps the value the constructor left.
     */
    private int chartLeftX = 1;
    private int chartTopY = 50;
    private int chartRightX;
    private int chartBottomY;
    /**
     * Bounds of the lower indicator area; onDraw starts volumeTopY at chartBottomY so the two
     * areas touch before drawGrid carves out the date gap between them.
     */
    private int volumeLeftX = 1;
    private int volumeTopY = 1;
    private int volumeRightX;
    private int volumeBottomY;
    /**
     * Reset to 0 in each onDraw, so the left edges of both areas always land at x = 2.
     */
    private int iLeftPriceWidth = 0;
    private final static int m_grids = 4;
    /**
     * Subtracted from the bottoms of both areas in onDraw and from chartTopY in the two-argument
     * constructor; a field with no initializer reads 0 while the constructor runs.
     */
    int iCycleBarHeight ;

    /**
     * Reloaded from resources on every drawGrid pass, the drawable chosen by the matching touch
     * flag.
     */
    private Bitmap bitmapEnlarge;
    private Bitmap bitmapReduce;

    /**
     * Zero-width anchors spanning each area's height a few pixels right of the left edge;
     * drawPrice aligns the high, mid and low labels against rectLefTop.
     */
    private JRect rectLefTop = new JRect(0, 0, 0, 0);
    private JRect rectLeftBottom = new JRect(0, 0, 0, 0);
    private int iCurFontSize = 0;
    private int iFontHeigth = 0;
    /**
     * Hit area of the change button tested by setChangeButton; drawGrid sets it only while
     * zbBitmap is non-null, otherwise it stays empty and the strict comparisons let no press land
     * in it.
     */
    private JRect rectBmp = new JRect(0, 0, 0, 0);
    /**
     * Public hit areas for the zoom buttons, tested with strict inequalities on press and drag;
     * they start empty, so no touch counts as a zoom-button press until they are given a size.
     */
    public JRect rectEnlarge=new JRect(0, 0, 0, 0);
    public JRect rectReduce=new JRect(0, 0, 0, 0);
    /**
     * Selects the lower indicator: drawTechLine draws only for "MACD" or "KDJ", and a tap in the
     * lower area flips between the two.
     */
    private String reqTechName = "KDJ";

    /**
     * Only its null-ness is read here: a non-null bitmap makes drawGrid place rectBmp.
     */
    private Bitmap zbBitmap = null;

    /**
     * Set once a drag passes 10 px in pointQuoteTouch. onTouchEvent clears it on up or cancel
     * before calling pointQuoteReleaseed, so that method sees false when reached through a touch.
     */
    private boolean bKlineMove = false;

    /**
     * True when the press landed in rectBmp; pointQuoteReleaseed then takes no action for that
     * release.
     */
    private boolean bTouchButton = false;

    /**
     * Anchor of the current gesture; judgeKLineMove moves it to each handled drag point so the
     * next pan step measures only new movement, and the tap test on release compares against it.
     */
    private float iPressX;

    private float iPressY;

    /**
     * Time of the last press; pointQuoteTouch ignores moves in the first 100 ms after it.
     */
    private long iControlTouchTime = 0;

    private float iDragX;

    private float iDragY;

    private boolean bTouchReleaseOk = true;

    private boolean bDragStart = false;

    /**
     * Largest movement, in pixels on each axis, for a release to count as a tap.
     */
    private final static int DEFAULT_DISTANCE_ONCE_CLICKED = 30;

    /**
     * Time of the last vertical-drag zoom step; judgeKLineMove lets 600 ms pass between steps.
     */
    long iOldTime = 0;

    /**
     * Extra empty slots that pan and zoom may allow past the last bar; at 0 the visible range ends
     * no later than the last bar.
     */
    public int iMaxMoveLines = 0;

    /**
     * Leftmost visible bar; with iLastKLineIndex it forms the inclusive range that every drawing
     * loop walks, each loop also stopping at m_nMaxDataLength.
     */
    public int iFirstKLineIndex = 0;

    public int iLastKLineIndex = -1;

    public boolean isLastKline = false;

    /**
     * Bar count per screen that selects and feeds reduceKLine's second branch and sizes the detail
     * box; initDrawParam and both zoom methods update it.
     */
    public int iKLineNumCurScreen;

    /**
     * reduceKLine stops once at least this many slots show at exactly 1 px each.
     */
    private static final int iKMaxKLineNumPerScreen = 240;

    private static final int iKMinRequestKLineNumber = 15;

    /**
     * Pixel width of one bar slot: chart width divided by the slot count, or width / 60 for 15
     * slots or fewer, so a handful of bars draw as narrow candles instead of filling the chart.
     */
    private float iKLineWidth =12;

    /**
     * Gaps trimmed from the left and right of each slot to form a candle body; computed by
     * initRightLeftSpage.
     */
    private float iKlineLeftW=1, iKlineRightW=1;

    /**
     * Number of slots the chart width is divided into; the line drawers and cursor divide by it,
     * and a value of 0 or below is replaced by m_nDataLength before zooming or drawing candles.
     */
    private int iCurLoadKLine = 0;

    private String[] strDataName = { "昨收", "开盘", "最高", "最低", "涨跌", "成交量", "金额" };

    private boolean isHQZS = false;

    private long iMaxVol = 0;

    private boolean bTouchEnlarge = false;

    private boolean bTouchReduce = false;

    private boolean bTouchBottom = false;

    public int[] itemSelectStates = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

    public boolean isKLineDraw = false;

    /**
     * Two-tap state: a first tap sets firstActionUp and schedules singleTagUp; if a second tap
     * arrives before singleTagUp sets firstActionUpTrigger, the release cancels the callback and
     * returns early.
     */
    private boolean firstActionUp = false;

    private boolean firstActionUpTrigger = false;

    /**
     * Reused runnable, so at most one tap callback is pending at a time.
     */
    private final SingleTagUp singleTagUp = new SingleTagUp();

    private final static long CLICK_ONCE_DELAY = 200;

    /**
     * Gesture modes: DRAG after one finger goes down, ZOOM once a second finger is more than
     * TOUCH_SLOP away, ZOOM_PAUSE after one of two fingers lifts; any mode other than DRAG makes
     * moves act as a pinch.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    private static final int ZOOM_PAUSE = 3;
    private static final int TOUCH_SLOP = 10;
    private int mode = NONE;
    /**
     * Pinch baseline: oldDist is the finger spread at pointer-down, and oldScale 0 marks that the
     * next move only records a ratio without zooming.
     */
    private float oldDist = 1f;
    private float oldScale = 0f;
    private int iTypeTextStart = 15;
    boolean flag = false;
    private int iZbTextEndX = 0;
    private boolean showCJL;

    /**
     * Length of s_kxChartType; initChartType fills slots 0 to 3, which matches setChartType
     * capping at 3.
     */
    public final static int _MAX_CHART_TYPE = 5;
    /**
     * Static, so every chart instance shares them; m_chartType indexes s_kxChartType, and its
     * default 2 gives 3 px items with no gap.
     */
    public static int m_kxType = 4;
    public static int m_chartType = 2;

    /**
     * Integer.MAX_VALUE as a double, marking warm-up curve slots where an indicator has no value
     * yet; MACD drawing skips them, and their size keeps them out of the minimum and off the drawn
     * area.
     */
    public static final double FAULT_VALUE = 2147483647;
    private Paint textPaint;

    /**
     * Built on first use by initChartType; static and shared by every instance.
     */
    private static KXChartType[] s_kxChartType = null;
    /**
     * Guards the two-tap flags, which the release path and singleTagUp both touch.
     */
    private static final Object syncObject = new Object();
    /**
     * Indices 0 to 2 colour the 5-, 10- and 20-bar lines and the three indicator curves.
     */
    private static int[] tech_colors = new int[] {
            Color.rgb(0, 140, 204),
            Color.rgb(255, 174, 0),
            Color.rgb(255, 48, 43), Color.rgb(51, 51, 51),
            Color.rgb(202, 12, 182) };
    /**
     * Bars in drawing order, left to right; setData averages each bar with the ones before it, and
     * drawTime labels the first visible index at the left.
     */
    private List<TKXInfo> kxarrayList;

    public CKXChart(Context context) {
        super(context);
        this.context=context;
    }

    /**
     * XML-inflated views start the candle area at y = 1 rather than 50; onDraw never resets
     * chartTopY, so the difference lasts.
     */
    public CKXChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        chartTopY = 1;
        chartTopY-=iCycleBarHeight;
    }
    private Context context;

    public CKXChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
    }

    /**
     * Decodes a raw resource without alpha at 2 bytes per pixel (RGB_565); the finally block
     * closes the stream even when decoding throws, and a failing close is ignored. BitmapFactory
     * returns null for data it cannot decode.
     */
    public static Bitmap readBitMap(Context context, int resId) {
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        opt.inPurgeable = true;
        opt.inInputShareable = true;
        // 获取资源图片
        InputStream is = context.getResources().openRawResource(resId);
        try {
            return BitmapFactory.decodeStream(is, null, opt);
        } finally {
            try {
                is.close();
            } catch (IOException e) {
            }
        }
    }

    public void setReqTechName(String name) {
        this.reqTechName = name;
    }

    public String getReqTechName() {
        return reqTechName;
    }

    public int getW() {
        return getWidth();
    }

    public void setBmp(Bitmap bp) {
        zbBitmap = bp;
    }

    public void setShowCJL(boolean b) {
        this.showCJL = b;
    }

    /**
     * Stores the canvas in a field for every draw helper, so those helpers draw only during this
     * call. The candle area takes 75% of the height in landscape, 75% or 90% in portrait by
     * showCJL, and 63% otherwise, the lower area the rest. Example: portrait, height 400, showCJL
     * false gives chartBottomY 360 and a lower area from 360 to 398.
     */
    @Override
    public void onDraw(Canvas canvas) {
        this.canvas = canvas;
        int nWidth = getWidth();
        int nHeight = getHeight();

        initPaint();
        // The left price column has no width, so candles start 2 px in.
        iLeftPriceWidth = 0;
        chartLeftX = iLeftPriceWidth + 2;
        volumeLeftX = iLeftPriceWidth + 2;

        Configuration newConfig = this.getResources().getConfiguration();
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            chartRightX = nWidth - 1;
            chartBottomY = nHeight * 75 / 100;
            volumeTopY = chartBottomY;
            volumeRightX = chartRightX;
            volumeBottomY = nHeight - 1;

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            chartRightX = nWidth;
            chartBottomY = (showCJL ? 75 : 90) * nHeight / 100;
            volumeTopY = chartBottomY;
            volumeRightX = chartRightX;
            volumeBottomY = this.getHeight() - 2;
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
            chartRightX = nWidth - 1;
            chartBottomY = nHeight * 63 / 100;
            volumeTopY = chartBottomY;
            volumeRightX = chartRightX;
            volumeBottomY = nHeight - 1;
        } else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {
            chartRightX = nWidth - 1;
            chartBottomY = nHeight * 63 / 100;
            volumeTopY = chartBottomY;
            volumeRightX = nWidth - 1;
            volumeBottomY = nHeight - 2;
        }
        // Shifts both areas up by iCycleBarHeight, leaving that much room at the bottom.
        chartBottomY -= iCycleBarHeight;
        volumeBottomY -= iCycleBarHeight;
        volumeTopY -= iCycleBarHeight;
        drawGrid();
    }

    /**
     * One finger picks the cursor bar and schedules the long-press check, a second finger starts
     * pinch zoom, moves drag or pinch by mode, and release handles taps. invalidate runs after
     * every event and true is returned, so this view consumes the whole gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        int keyEvent = event.getAction();
        switch (keyEvent & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
            mode = DRAG;
            pointQuotePressed(x, y);
            setTouchCursorLine(x, y);
            isMoved = false;
            isReleased = false;
            // The long-press runnable turns on the crosshair 1000 ms later if the finger is still
            // down and has not moved past TOUCH_SLOP.
            if (!bKlineMove) {
                postDelayed(mLongPressRunnable, 1000);
            }
            break;
        // Second finger: remember the spread; fingers within 10 px stay in DRAG mode.
        case MotionEvent.ACTION_POINTER_DOWN:
            oldDist = distance(event);
            oldScale = 0f;
            if (oldDist > TOUCH_SLOP) {
                mode = ZOOM;
            }
            break;
        // Lifting one of two fingers resets the baseline; ZOOM_PAUSE still routes later moves to
        // the pinch branch, where distance returns 0 with one finger and nothing zooms.
        case MotionEvent.ACTION_POINTER_UP:
            oldDist = 1f;
            oldScale = 0f;
            mode = ZOOM_PAUSE;
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            isReleased = true;
            bKlineMove = false;
            pointQuoteReleaseed(x, y);
            mode = NONE;
            break;
        case MotionEvent.ACTION_MOVE:
            if (mode == DRAG) {
                pointQuoteTouch(x, y);
                // isMoved stops the long-press runnable from turning the cursor on once the finger
                // travels more than TOUCH_SLOP from the press point.
                if (!isMoved) {
                    if (Math.abs(iPressX - x) > TOUCH_SLOP || Math.abs(iPressY - y) > TOUCH_SLOP) {
                        isMoved = true;
                    }
                }
            } else {
                // Compares the spread ratio against the last acted-on ratio and zooms only when it
                // changed by more than 0.05. Example: oldDist 100; a move at 120 records oldScale
                // 1.2; a move at 130 gives 1.3, a change of 0.1, so enlargementKLine(130) runs and
                // oldScale becomes 1.3.
                float newDist = distance(event);
                if (newDist > TOUCH_SLOP) {
                    float newScale = newDist / oldDist;
                    if (oldScale != 0) {
                        float scale = newScale - oldScale;
                        if (Math.abs(scale) > 0.05) {
                            if (scale > 0) {
                                enlargementKLine(newDist);
                                oldScale = newScale;
                            } else if (scale < 0) {
                                reduceKLine(newDist);
                                oldScale = newScale;
                            }
                        }
                    } else {
                        oldScale = newScale;
                    }
                }
            }
            break;
        }
        invalidate();
        return true;
    }

    /**
     * Asks the ancestors not to intercept, so a scrolling parent cannot take over a drag on the
     * chart.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }

    /** 计算两点之间的距离 */
    private float distance(MotionEvent event) {
        // Spread between the first two pointers; if the second pointer index is invalid the
        // exception is swallowed and the result is 0, below TOUCH_SLOP, so no zoom follows.
        float x = 0, y = 0;
        try {
            x = event.getX(0) - event.getX(1);
            y = event.getY(0) - event.getY(1);
        } catch (IllegalArgumentException e) {
        }

        return (float) Math.sqrt(x * x + y * y);
    }

    public void setKXType(int nType) {
        m_kxType = nType;
    }

    /**
     * Order matters: recalculateMinMax sets the visible price range that the candles, labels and
     * cursor line all scale by.
     */
    public void showCanvas() {
        recalculateMinMax();
        drawHQChart();
        drawPrice();
        drawCursorLine_h();
        prepareBoxData();
    }

    /**
     * 绘制坐标轴
     */
    @Override
    public void drawGrid() {
        // Text height is measured first because the date gap between the areas is 1.8 text lines
        // plus 3 px. Builds m_chartRect and m_jylRect, which drawing and hit tests use; the fill
        // paints have alpha 0, so filling them adds nothing visible.
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        iFontHeigth = (int) (fontMetrics.bottom - fontMetrics.top);

        Paint paint = new Paint();
        float iBottomHeight=iFontHeigth * 1.8f;
        float centerSpace=iBottomHeight + 3;
        paint.setColor(Color.WHITE);
        paint.setStyle(Style.FILL);
        paint.setStrokeWidth(1);
        paint.setAlpha(0);
        m_chartRect = new Rect(chartLeftX+1, chartTopY, chartRightX-1, chartBottomY);// 坐标

        int p_y = m_chartRect.centerY();
        int p_x = m_chartRect.centerX();
        canvas.drawRect(m_chartRect, paint);

        Paint dashed_Paint=new Paint();
        dashed_Paint.setStyle(Style.FILL);
        dashed_Paint.setColor(Color.rgb(247, 247, 247));
        dashed_Paint.setStrokeWidth(1);
        // Dash pattern of 3 px on, 3 px off.
        PathEffect e = new DashPathEffect(new float[] { 3, 3, 3, 3 }, 1);
        dashed_Paint.setPathEffect(e);
        // Quarter lines halfway between the middle and each edge. Example: top 1, bottom 361 gives
        // the middle at 181 and quarter lines at 91 and 271.
        int p_y2 = (chartTopY + p_y) / 2;
        int p_y3 = (chartBottomY + p_y) / 2;

        // The lower panel starts half the date gap below volumeTopY and ends 10 px above
        // volumeBottomY; the indicator curves scale to this rect.
        m_jylRect = new Rect(volumeLeftX+1, volumeTopY+(int)centerSpace/2, volumeRightX-1, volumeBottomY-10);
        canvas.drawRect(m_jylRect, paint);
        Paint paint3 = new Paint();
        paint3.setColor(Color.YELLOW);
        int height3 = m_jylRect.centerY();
        int width3 = m_jylRect.centerX();
        paint3.setColor(Color.WHITE);
        paint3.setStrokeWidth(1);
        paint3.setStyle(Paint.Style.FILL);
        paint3.setAlpha(0);
        canvas.drawRect(1, volumeBottomY, getWidth()-1, iCycleBarHeight-1 , paint3);

        paint.setColor(Color.rgb(247, 247, 247));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawLine(chartLeftX, chartTopY, chartRightX, chartTopY, paint);
        canvas.drawLine(chartLeftX, chartBottomY, chartRightX, chartBottomY, paint);
        canvas.drawLine(chartLeftX, chartTopY, chartLeftX, chartBottomY, paint);
        //分割线画图
        canvas.drawLine(chartLeftX, p_y, chartRightX, p_y, dashed_Paint); //水平中轴线
        canvas.drawLine(chartLeftX, p_y2, chartRightX, p_y2, dashed_Paint); //水平上轴线
        canvas.drawLine(chartLeftX, p_y3, chartRightX, p_y3, dashed_Paint); //水平下轴线
        canvas.drawLine(chartRightX, chartTopY, chartRightX, chartBottomY, paint);

        // The lower frame is drawn only when showCJL is set; its top line sits halfway into the
        // date gap.
        if (showCJL) {
            canvas.drawLine(volumeLeftX, chartBottomY+centerSpace/2, volumeRightX, chartBottomY+centerSpace/2, paint);

            //柱状图最低的横线
            canvas.drawLine(volumeLeftX, volumeBottomY-10, chartRightX, volumeBottomY-10, paint);
            canvas.drawLine(volumeLeftX, volumeTopY+centerSpace/2, volumeLeftX, volumeBottomY-10, paint);
            canvas.drawLine(volumeRightX, volumeTopY+centerSpace/2, volumeRightX, volumeBottomY-10, paint);
        }



        // Anchors 3 and 4 px right of the left edge: the price anchor spans the candle area, the
        // lower one starts below the date gap.
        rectLefTop.set(chartLeftX+3, chartTopY, chartLeftX+3, chartBottomY);
        rectLeftBottom.set(chartLeftX+4, chartBottomY + iBottomHeight+4, chartLeftX + 4, volumeBottomY);

        // The change-button hit area runs from six text heights short of the chart width to its
        // right edge, from the top down centerSpace pixels.
        if (zbBitmap != null) {
            int x = chartLeftX;
            int y = chartBottomY;
            try {
                rectBmp.set(m_chartRect.width() - iFontHeigth * 6,
                        0, m_chartRect.right
                        , (int) (centerSpace));
            } catch (Exception e1) {
            }
        }
        // Data drawing follows the frame so candles and lines sit on top; with no bars only the
        // frame shows.
        if(isNotNullData()){
            showCanvas();
        }


        //--------放大缩小------
        if(bTouchEnlarge==true){
            bitmapEnlarge = readBitMap(context, R.drawable.btn_zoom_up_normal);

        }else{
            bitmapEnlarge = readBitMap(context, R.drawable.btn_zoom_up_pressed);

        }
        // The enlarge button sits 25 px in from the right edge and 15 px above the candle area's
        // bottom; the reduce button sits 22 px further left, both sized from the bitmaps.
        int iRectEnlargeLeft = chartRightX  - 25 - bitmapEnlarge.getWidth(); // 按钮默认显示在右边
        int iRectEnlargeTop = this.chartBottomY - bitmapEnlarge.getHeight() - 15 ;
        int buttonRight = chartRightX  - 25;
        int buttonBottom = iRectEnlargeTop + bitmapEnlarge.getHeight();
        paint.setAlpha(200);
        if(bTouchReduce==true){
            bitmapReduce = readBitMap(context, R.drawable.btn_zoom_down_normal);
        }else{
            bitmapReduce = readBitMap(context, R.drawable.btn_zoom_down_pressed);
        }

        int iRectReduceRight = iRectEnlargeLeft - 22 ; // 缩小按钮在放大按钮左边，间隔22
        int reduceLeft = iRectReduceRight - bitmapEnlarge.getWidth();
    }

    /**
     * True only for a non-null, non-empty bar list; guards drawing and lookups into kxarrayList.
     */
    private boolean isNotNullData() {
        return kxarrayList != null&&kxarrayList.size()!=0;
    }

    private static Bitmap small(Bitmap bitmap,int  iButtonWidth,int  iButtonHeight) {
        Matrix matrix = new Matrix();
        matrix.postScale(iButtonWidth/bitmap.getWidth() , iButtonHeight /bitmap.getHeight()); //长和宽放大缩小的比例
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap,0,0,bitmap.getWidth(),bitmap.getHeight(),matrix,true);
        return resizeBmp;
    }


    /**
     * Item slots across the whole view width. Example: width 1080 with chart type 2 (3 px items)
     * gives 360.
     */
    public int getMaxDataLength() {
        int nMaxDataLength = getWidth() / getItemWidth();
        return nMaxDataLength;
    }

    /**
     * Sets up the visible window for new data. Fewer than 30 bars sets m_nMaxDataLength to the
     * item capacity of the chart width, otherwise to the bar count, and that value caps every
     * drawing loop.
     */
    @Override
    public void initDrawParam() {
        initChartType();
        initPaint();

        m_nDataLength = isNotNullData() ? kxarrayList.size(): 0;
        // 计算最多能显示多少个K线表细
        if (m_nDataLength < 30) {
            m_nMaxDataLength = (m_chartRect.width()) / getItemWidth();
        } else {
            m_nMaxDataLength = m_nDataLength;
        }
        iKLineNumCurScreen= m_nMaxDataLength;

        // 实时数据初始值
        if (isNotNullData()) {
            // Seeds the price state from the bar at m_nCursorIndex; recalculateMinMax replaces the
            // range on each draw.
            TKXInfo info = kxarrayList.get(m_nCursorIndex);
            m_currPrice = Double.parseDouble(info.getC());

            m_maxPrice = Double.parseDouble(info.getH());
            m_minPrice = Double.parseDouble(info.getL());
            priceMid = NumberUtil.add(m_maxPrice, m_minPrice)/ 2;
        }

        // Forcing 1 keeps the width division below from dividing by zero when there are no bars.
        if (m_nDataLength == 0) {
            m_nDataLength = 1;
        }
        iFirstKLineIndex = 0;
        // 每屏指标的终点
        iCurLoadKLine = (int) (m_chartRect.width() / iKLineWidth);
        // When all bars fit at the current width they are spread across the chart. Example: width
        // 600, slot 12 px, 10 bars: 10 < 50, so the slot becomes 60, then since 10 <= 15 it
        // becomes 600 / 60 = 10 and all 10 load. With 200 bars the 50 slots stay at 12 px.
        if (m_nDataLength < m_chartRect.width() / iKLineWidth) {
            // KLine宽度
            iKLineWidth = (float) m_chartRect.width() / m_nDataLength;
            // 数据不超过15根时，按每屏60根K线计算宽度
            if (m_nDataLength <= 15) {
                iKLineWidth = m_chartRect.width() / 60;
            }
            iCurLoadKLine = m_nDataLength;
            iLastKLineIndex = m_nDataLength;
        }
        // The window always ends on the last bar, replacing the value set just above.
        iLastKLineIndex = m_nDataLength - 1;

        initRightLeftSpage(iKLineWidth);
        // With 200 bars and 50 slots the first index is 199 - 50 + 1 = 150; when the bars fit it
        // is pinned at 0.
        iFirstKLineIndex = iLastKLineIndex - iCurLoadKLine + 1;
        if ((iFirstKLineIndex < 0)
                || m_nDataLength < m_chartRect.width() / iKLineWidth) {
            iFirstKLineIndex = 0;
        }

    }

    /**
     * 计算KLine左右间隔范围
     *
     * @param iMiddleLine
     */
    public void initRightLeftSpage(float iMiddleLine) {
        // Total gap is 38% of the slot for slots up to 8 px and 20% above, split evenly; below 3
        // px the body keeps a 1 px left gap and none on the right. Example: a 10 px slot gives a 2
        // px gap, 1 px each side.
        float iRightLeftSpage;
        if (iMiddleLine <= 8) {
            iRightLeftSpage = iKLineWidth * 0.38f;
        } else {
            iRightLeftSpage = iKLineWidth * 0.20f;
        }
        if (iKLineWidth < 3) {
            iKlineRightW = 0;
            iKlineLeftW = 1;
        } else {
            iKlineRightW = iRightLeftSpage / 2;
            iKlineLeftW = iRightLeftSpage / 2;
        }

    }

    /**
     * Font size is 10 scaled by the stored screen density; onDraw and initDrawParam both call
     * this, so textPaint is recreated each pass.
     */
    public void initPaint(){
        textPaint = new Paint();
        iCurFontSize = (int) (10 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY);
        textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(iCurFontSize);
    }

    /**
     * Pixel width of one item for the current chart type. Example: type 0 gives 7 + 1 = 8.
     */
    public static final int getItemWidth() {
        initChartType();
        return (s_kxChartType[m_chartType].nItemLen + s_kxChartType[m_chartType].nGap);
    }

    /**
     * A null or empty list is ignored and earlier data stays. Otherwise each averaged list gets
     * one entry per bar when there are at least 5, 10 or 20 bars; the first period - 1 entries
     * hold "0", later ones the float mean of that close and the earlier ones. Example: closes 1 to
     * 5 give a 5-bar entry of 3.0 at index 4. The MACD and KDJ arrays are filled by separate
     * calls.
     */
    public void setData(List<TKXInfo> kxarrayList){
        if(kxarrayList==null||kxarrayList.size()==0){
        }else{
            this.kxarrayList=kxarrayList;
            kx5arrayList=new ArrayList<TKXInfo>();
            kx10arrayList=new ArrayList<TKXInfo>();
            kx20arrayList=new ArrayList<TKXInfo>();
            for(int i=0;i<kxarrayList.size();i++){
                if(kxarrayList.size()>=5){
                    TKXInfo info5=new TKXInfo();
                    if(i<4){
                        info5.setC("0");
                    }else{
                        float close=0;
                        for(int obj=0;obj<5;obj++){
                            close += (float) Double.parseDouble(kxarrayList.get( i - obj).getC());
                        }
                        info5.setC(String.valueOf(close/5));
                    }
                    kx5arrayList.add(info5);
                }
                if(kxarrayList.size()>=10){
                    TKXInfo info10=new TKXInfo();
                    if(i<9){
                        info10.setC("0");
                    }else{
                        float close=0;
                        for(int obj=0;obj<10;obj++){
                            close += (float) Double.parseDouble(kxarrayList.get( i - obj).getC());
                        }
                        info10.setC(String.valueOf(close/10));
                    }
                    kx10arrayList.add(info10);
                }
                if(kxarrayList.size()>=20){
                    TKXInfo info20=new TKXInfo();
                    if(i<19){
                        info20.setC("0");
                    }else{
                        float close=0;
                        for(int obj=0;obj<20;obj++){
                            close += (float) Double.parseDouble(kxarrayList.get( i - obj).getC());
                        }
                        info20.setC(String.valueOf(close/20));
                    }
                    kx20arrayList.add(info20);
                }
            }
        }
    }

    // 计算开盘、收盘最高、最低价格
    private double m_maxPrice, m_minPrice;
    /**
     * Midpoint of the visible range, printed as the middle price label.
     */
    private double priceMid;

    /**
     * The type is clamped to 0.._MAX_CHART_TYPE-2, the slots that initChartType fills.
     */
    public void setChartType(int nType) {
        // Example: 7 becomes 3 and -1 becomes 0.
        m_chartType = nType;
        m_chartType = m_chartType < 0 ? 0 : m_chartType;
        m_chartType = m_chartType > _MAX_CHART_TYPE - 2 ? _MAX_CHART_TYPE - 2
                : m_chartType;
    }

    /**
     * 只计算有效数据数的最高最低成交价
     */

    public void recalculateMinMax() {
        // Scans only visible bars for the highest high and lowest low. The sentinels 0 and 9999999
        // survive when no bar is visible, leaving the maximum below the minimum so drawHQChart
        // draws nothing.
        double iMaxPrice = 0;
        double iMinPrice = 9999999;

        // 遍历当前屏幕内的记录
        for (int i = iFirstKLineIndex; (i <= iLastKLineIndex) && (i < m_nMaxDataLength); ++i) {
            TKXInfo info = kxarrayList.get(i);

            double nZgcj = Double.parseDouble(info.getH());
            if (nZgcj > iMaxPrice) {
                iMaxPrice = nZgcj;
            }

            double nZdcj =  Double.parseDouble(info.getL());
            if (nZdcj < iMinPrice) {
                iMinPrice = nZdcj;
            }

        }
        m_maxPrice= iMaxPrice;
        m_minPrice= iMinPrice;
        priceMid = (m_maxPrice + m_minPrice) / 2.0;
    }

    /**
     * Draws candles for the visible window only when bars exist and the price range is positive,
     * then the dates and indicator lines. Price maps to y as bottom - (price - min) * height /
     * (max - min). Example: min 10, max 20, top 1, bottom 361: a price of 15 lands at y 181.
     */
    @Override
    public void drawHQChart() {
        Paint paint = new Paint();
        if ((isNotNullData()&&m_nMaxDataLength != 0) && (m_nDataLength >= 1) && (NumberUtil.compare(m_maxPrice, m_minPrice) > 0)) {

            isKLineDraw = true;

            int nChartType = s_kxChartType[m_chartType].nChartType;
            int nWidth = m_chartRect.width();
            int bmpSpace = m_chartRect.height() - (int) rectBmp.getHeight() ;
            // 半密K线宽度
            int nItemHalfWidth = (int) (iKLineWidth/2);
            int nBottom_kx = chartBottomY;
            int nBottom_jyl = m_jylRect.bottom - 1;
            double nPrice = m_maxPrice - m_minPrice;
            int nHeight_kx = chartBottomY - chartTopY;
            float centerSpace=iFontHeigth * 1.8f + 3;

            int volumeSpace = (int) (volumeBottomY-10-chartBottomY-centerSpace/2);


            JRect rect = new JRect(0, 0, 0, 0);
            int iTmp = 0;

            // A slot count of 0 or less becomes the full bar count, so positions below never
            // divide by zero.
            iCurLoadKLine = (iCurLoadKLine <= 0) ? m_nDataLength : iCurLoadKLine;
            int iCount = iCurLoadKLine;

            // 绘制K线（蜡烛）
            for (int i = iFirstKLineIndex; (i <= iLastKLineIndex) && (i < m_nMaxDataLength); ++i) {
                TKXInfo info = kxarrayList.get(i);
                double nOpen = Double.parseDouble(info.getO());// 开盘价
                double nZgcj = Double.parseDouble(info.getH());// 最高价
                double nZdcj = Double.parseDouble(info.getL());// 最低价
                double nClose = Double.parseDouble(info.getC());// 收盘价

                final float newX;
                // Up to 15 slots place candles at fixed slot widths from the left edge; otherwise
                // x is the chart width scaled by slot position in integer math. Example: width
                // 600, 50 slots, slot 3 lands 36 px from the left.
                if (iCount <= 15) {
                    newX = m_chartRect.left + (iKLineWidth) * iTmp;
                }else{
                    newX = m_chartRect.left + nWidth * iTmp / iCount;
                }
                ++iTmp;

                final float newY_d = (float) (nBottom_kx - (nZdcj - m_minPrice) * nHeight_kx / nPrice);
                final float newY_g = (float) (nBottom_kx - (nZgcj - m_minPrice) * nHeight_kx / nPrice);
                final float newY_o = (float) (nBottom_kx - (nOpen - m_minPrice) * nHeight_kx / nPrice);
                final float newY_c = (float) (nBottom_kx - (nClose - m_minPrice) * nHeight_kx / nPrice);

                paint.setStrokeWidth(1);
                paint.setColor(getHQColor2(nOpen, nClose));

                // The body runs from the open's y to the close's y inside the slot, trimmed by the
                // side gaps.
                rect.set(iKlineLeftW + newX, newY_o, iKLineWidth + newX - iKlineRightW, newY_o + newY_c - newY_o);



                // A flat body gets 1 px of height so it still leaves a visible mark.
                if (rect.iTop == rect.iBottom) {
                    rect.iBottom += 1;
                }

                // //////////////绘制空心或者实心K线////////////////////////

                //收<开
                if (NumberUtil.compare(nClose, nOpen) < 0) {

                    // Bodies 2 px wide or less become a line at the slot's right edge with the
                    // wicks on that same line; wider bodies are filled and their wicks drawn at
                    // the slot centre.
                    if((rect.iRight - rect.iLeft)<=2){
                        canvas.drawLine(rect.iRight, rect.iTop, rect.iRight, rect.iBottom, paint);

                        // Wicks are drawn only where the low or high reaches past the body.
                        if (NumberUtil.compare(nZdcj,nClose) < 0) {
                            canvas.drawLine(rect.iRight, newY_d, rect.iRight, newY_c, paint);
                        }

                        if (NumberUtil.compare(nZgcj, nOpen) > 0) {
                            canvas.drawLine(rect.iRight, newY_g, rect.iRight, newY_o, paint);
                        }
                    }else {
                        paint.setStyle(Style.FILL);


                        canvas.drawRect(rect.iLeft, rect.iTop, rect.iRight, rect.iBottom, paint);

                        if (NumberUtil.compare(nZdcj,nClose) < 0) {
                            canvas.drawLine(nItemHalfWidth + newX, newY_d, newX + nItemHalfWidth, newY_c, paint);
                        }
                        if (NumberUtil.compare(nZgcj,nOpen) > 0) {
                            canvas.drawLine(nItemHalfWidth + newX, newY_g, newX + nItemHalfWidth, newY_o, paint);
                        }
                    }


                }

                //收>开
                if (NumberUtil.compare(nClose, nOpen) > 0) {

                    if((rect.iRight - rect.iLeft)<=2){
                        canvas.drawLine(rect.iRight, rect.iTop, rect.iRight, rect.iBottom, paint);


                        if (NumberUtil.compare(nZdcj,nOpen) < 0) {
                            canvas.drawLine(rect.iRight, newY_d, rect.iRight, newY_o, paint);
                        }

                        if (NumberUtil.compare(nZgcj, nClose) > 0) {
                            canvas.drawLine(rect.iRight, newY_g, rect.iRight, newY_c, paint);
                        }
                    }else {
                        paint.setStyle(Style.FILL);
                        Path path = new Path();
                        path.moveTo(rect.iLeft, rect.iTop);
                        path.lineTo(rect.iRight, rect.iTop);
                        path.lineTo(rect.iRight, rect.iBottom);
                        path.lineTo(rect.iLeft, rect.iBottom);
                        canvas.drawPath(path, paint);

                        if (NumberUtil.compare(nZdcj,nOpen) < 0) {
                            canvas.drawLine(nItemHalfWidth + newX, newY_d, newX + nItemHalfWidth, newY_o, paint);
                        }
                        if (NumberUtil.compare(nZgcj, nClose) > 0) {
                            canvas.drawLine(nItemHalfWidth + newX, newY_g, newX + nItemHalfWidth, newY_c, paint);
                        }
                    }

                }

                //收=开
                if (NumberUtil.compare(nClose, nOpen) == 0) {
                    // Open equal to close: a horizontal tick one slot wide, plus a wick when the
                    // high exceeds the low.
                    canvas.drawLine(newX, newY_o, newX + ((int) iKLineWidth), newY_o,paint);
                    if (NumberUtil.compare(nZgcj, nZdcj)>0) {
                        canvas.drawLine(nItemHalfWidth + newX, newY_g, newX + nItemHalfWidth, newY_d, paint);
                    }
                }
            }//end drawCandle

            drawTime();

            drawTechLine(paint);
        }
    }

    /**
     * Prints the first visible bar's date at the left edge and the last visible bar's at the
     * right, just above the middle of the date gap. An 8-character result abcdefgh is shown as
     * abcd-ef-gh; when conversion fails for the left label, the raw timestamp string is drawn.
     */
    private void drawTime() {
        int iTextSize;
        float centerSpace=iFontHeigth * 1.8f + 3;
        Paint p = new Paint();
        p.setColor(Color.BLACK);
        p.setStrokeWidth(2);
        p.setStyle(Style.FILL);
        p.setAntiAlias(true);
        iTextSize = (int) (10 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY);
        p.setTextSize(iTextSize);
        TKXInfo info = kxarrayList.get(iFirstKLineIndex);
        String dateTime = "",date="";
        try{
            date = TimeUtils.getTimeYMDByLong(Long.parseLong(info.getTs()));
        }catch(Exception e){
        }

        dateTime= date.toString();
        if(dateTime.length()==8){
            dateTime=dateTime.substring(0,4)+"-"+dateTime.substring(4,6)+"-"+dateTime.substring(6,8);
        }else if(StringUtils.isEmpty(dateTime)){
            dateTime = info.getTs();
        }
        canvas.drawText(dateTime, volumeLeftX, chartBottomY+centerSpace/2-4, p);
        info = kxarrayList.get(iLastKLineIndex);
        try{
            date=""+ TimeUtils.getTimeYMDByLong(Long.parseLong(info.getTs()));
        }catch(Exception e){
        }
        dateTime= date.toString();
        if(dateTime.length()==8){
            dateTime=dateTime.substring(0,4)+"-"+dateTime.substring(4,6)+"-"+dateTime.substring(6,8);
        }else if(StringUtils.isEmpty(dateTime)){
            dateTime = info.getTs();
        }

        // Right-aligns the last date by subtracting its measured width.
        int width=(int)p.measureText(dateTime);// 文字宽度
        canvas.drawText(dateTime, volumeRightX-width, chartBottomY+centerSpace/2-4, p);
    }

    /**
     * The average lines scale to the candle price range, so points outside it are dropped by the
     * rect checks. MACD draws curves 0 and 1 as lines and curve 2 as bars coloured by sign; KDJ
     * draws all three as lines. Each indicator prints its name 50 px below the panel top.
     */
    private void drawTechLine(Paint p) {
        p.setAntiAlias(true);
        p.setStrokeWidth(2);


        if (isNotNullData() ) {

            // nPos 3, 2 and 1 select the 5-, 10- and 20-bar lists in getKXDetailsFloat.
            p.setColor(tech_colors[0]);//ma5
            drawChartLine(p, m_chartRect, 3, m_maxPrice, m_minPrice,m_nMaxDataLength, 0);
            p.setColor(tech_colors[1]);//ma10
            drawChartLine(p, m_chartRect, 2, m_maxPrice, m_minPrice,m_nMaxDataLength, 0);
            p.setColor(tech_colors[2]);//ma20
            drawChartLine(p, m_chartRect, 1, m_maxPrice, m_minPrice,m_nMaxDataLength, 0);
            if ("MACD".equals(reqTechName)) {
                double maxMACD;
                if (Math.abs(iMinPriceMACD) > Math.abs(iMaxPriceMACD))
                    maxMACD = Math.abs(iMinPriceMACD);
                else
                    maxMACD = Math.abs(iMaxPriceMACD);
                p.setColor(tech_colors[0]);
                drawChartLineMACD(p, m_jylRect, 0, iMaxPriceMACD, iMinPriceMACD,
                        m_nMaxDataLength, 0,false);
                p.setColor(tech_colors[1]);
                drawChartLineMACD(p, m_jylRect, 1, iMaxPriceMACD, iMinPriceMACD,
                        m_nMaxDataLength, 0,false);
                p.setColor(tech_colors[2]);
                drawChartLineMACD(p,m_jylRect, 2, iMaxPriceMACD, iMinPriceMACD,
                        m_nMaxDataLength, 1,true);
                canvas.drawText("MACD", m_jylRect.left + 10, m_jylRect.top + 50, textPaint);
            }
            else if ("KDJ".equals(reqTechName)) {
                for (int i = 0; i < 3; i++) {
                    p.setColor(tech_colors[i]);
                    drawChartLineKDJ(p,m_jylRect, i, iMaxPriceKDJ, iMinPriceKDJ,
                            m_nMaxDataLength, 0,false);
                }
                canvas.drawText("KDJ", m_jylRect.left + 10, m_jylRect.top + 50, textPaint);
            }
        }
    }

    /**
     * Plots one KDJ curve over the visible window. The horizontal step is fixed point with three
     * decimals: width 600 over 50 slots gives 12000, so 12.0 px per bar. Values map to y as bottom
     * - (v - min) * height / (max - min); ScaleY is multiplied in and divided back out.
     */
    public void drawChartLineKDJ(Paint p, Rect r, int nPos,
                                 double maxValueOfTop, double minValueOfBottom, int countOfWidth, int lineType,boolean divColor) {
        int ScaleY = 1000000;

        int iCount = 0;

        if ((getDetailsSize() != 0) && (countOfWidth >= 1)
                && (NumberUtil.compare(maxValueOfTop, minValueOfBottom) > 0)) {

            float newX, newY;

            float oldX, oldY;

            double tmpMACD;
            oldX = r.left;
            float nHRatio=r.width()*1000/iCurLoadKLine;
            float nVRatio=(float) (r.height() * ScaleY / NumberUtil.sub(maxValueOfTop, minValueOfBottom));


            int nCount = this.getDetailsSize();

            // The starting point comes from element 0 of the curve rather than the first visible
            // bar, and only takes effect if it falls inside r.
            tmpMACD = m_anKDJCurve[nPos][0];
            oldY = (float) (r.bottom - (NumberUtil.sub(tmpMACD, minValueOfBottom)) * nVRatio / ScaleY);

            for (int i = iFirstKLineIndex; (i <= iLastKLineIndex)&& (i < m_nMaxDataLength); i++, iCount++) {
                newX = r.left + iCount * nHRatio / 1000f;
                tmpMACD = m_anKDJCurve[nPos][i];
                newY = (float) (r.bottom - (NumberUtil.sub(tmpMACD, minValueOfBottom)) * nVRatio / ScaleY);
                // Points outside r are neither drawn nor kept as the previous point, so the next
                // inside point joins the last inside one. Warm-up FAULT_VALUE entries land far
                // above r and drop out this way.
                if (r.contains((int) newX, (int) newY)) {
                    switch (lineType) {
                        case 0:
                            if (r.contains((int) oldX, (int) oldY)) {
                                canvas.drawLine(oldX, oldY, newX, newY, p);
                            }
                            break;
                        // lineType 1 draws a bar from the zero level to the value; with divColor
                        // it uses the up colour for values of 0 and above and the down colour
                        // below.
                        case 1:
                            float bottomY = (float) (r.bottom - (NumberUtil.sub(0,
                                    minValueOfBottom)) * nVRatio / ScaleY);
                            if(divColor){
                            	p.setColor(tmpMACD>=0?ChartConfig.color._HQ_UP_COLOR:ChartConfig.color._HQ_DOWN_COLOR);
                            }
                            canvas.drawLine(newX, bottomY, newX, newY, p);
                            break;
                        default:
                            break;
                    }
                    oldX = newX;
                    oldY = newY;
                }
            }
        }
    }

    /**
     * Draws a closing-value line without sign colouring.
     */
    @Override
    public void drawChartLine(Paint p, Rect r, int nPos,
                              double maxValueOfTop, double minValueOfBottom, int countOfWidth, int lineType) {
        this.drawChartLine(p, r, nPos, maxValueOfTop, minValueOfBottom, countOfWidth, lineType,false);
    }

    /**
     * Same plotting as drawChartLineKDJ with a ScaleY of 10000, but slots holding FAULT_VALUE are
     * skipped before mapping, so the MACD lines begin where values exist.
     */
    public void drawChartLineMACD(Paint p, Rect r, int nPos,
                                  double maxValueOfTop, double minValueOfBottom, int countOfWidth, int lineType,boolean divColor) {
        int ScaleY = 10000;
        int iCount = 0;

        if ((getDetailsSize() != 0) && (countOfWidth >= 1)
                && (NumberUtil.compare(maxValueOfTop, minValueOfBottom) > 0)) {

            float newX, newY;

            float oldX, oldY;

            double tmpMACD;
            oldX = r.left;
            float nHRatio=r.width()*1000/iCurLoadKLine;
            float nVRatio=(float) (r.height() * ScaleY / NumberUtil.sub(maxValueOfTop, minValueOfBottom));


            int nCount = this.getDetailsSize();

            tmpMACD = m_anMACDCurve[nPos][0];
            oldY = (float) (r.bottom - (NumberUtil.sub(tmpMACD, minValueOfBottom)) * nVRatio / ScaleY);

            for (int i = iFirstKLineIndex; (i <= iLastKLineIndex)&& (i < m_nMaxDataLength); i++, iCount++) {
                newX = r.left + iCount * nHRatio / 1000f;
                tmpMACD = m_anMACDCurve[nPos][i];
                if (tmpMACD != FAULT_VALUE) {
                    newY = (float) (r.bottom - (NumberUtil.sub(tmpMACD, minValueOfBottom)) * nVRatio / ScaleY);
                    if (r.contains((int) newX, (int) newY)) {
                        switch (lineType) {
                            case 0:
                                if (r.contains((int) oldX, (int) oldY)) {
                                    canvas.drawLine(oldX, oldY, newX, newY, p);
                                }
                                break;
                            case 1:
                                float bottomY = (float) (r.bottom - (NumberUtil.sub(0,
                                        minValueOfBottom)) * nVRatio / ScaleY);
                                if(divColor){
                                	p.setColor(tmpMACD>=0?ChartConfig.color._HQ_UP_COLOR:ChartConfig.color._HQ_DOWN_COLOR);
                                }
                                canvas.drawLine(newX, bottomY, newX, newY, p);
                                break;
                            default:
                                break;
                        }
                        oldX = newX;
                        oldY = newY;
                    }
                }
            }
        }
    }

    /**
     * Plots one series of closing values from getKXDetailsFloat across the visible window. Nothing
     * is drawn when row 0 is missing, as for a list left empty by too few bars. Missing rows count
     * as 0, and "0" warm-up entries map below the bottom whenever the minimum price is above zero,
     * so each average line starts where it has data.
     */
    @Override
    public void drawChartLine(Paint p, Rect r, int nPos,
                              double maxValueOfTop, double minValueOfBottom, int countOfWidth, int lineType,boolean divColor) {

        int ScaleY = 1 * 1000000;
        int iCount = 0;

        if ((getDetailsSize() != 0) && (countOfWidth >= 1)
                && (NumberUtil.compare(maxValueOfTop, minValueOfBottom) > 0)) {

            float newX, newY;

            float oldX, oldY;

            TKXInfo tmp = null;
            oldX = r.left;
            float nHRatio=r.width()*1000/iCurLoadKLine;
            float nVRatio=(float) ((double) r.height() * ScaleY / NumberUtil.sub(maxValueOfTop, minValueOfBottom));


            tmp = this.getKXDetailsFloat(nPos, 0);

            if (tmp != null) {
                oldY = (float) (r.bottom - (NumberUtil.sub(
                        Double.parseDouble(tmp.getC()), minValueOfBottom))
                        * nVRatio / ScaleY);

                int nCount = this.getDetailsSize();

                for (int i = iFirstKLineIndex; (i <= iLastKLineIndex)&& (i < m_nMaxDataLength); i++, iCount++) {

                    newX = r.left + iCount * nHRatio / 1000f;

                    tmp = this.getKXDetailsFloat(nPos, i);
                    newY = (float) (r.bottom - (NumberUtil.sub(tmp == null ? 0 : Double.parseDouble(tmp
                            .getC()), minValueOfBottom)) * nVRatio / ScaleY);

                    if (r.contains((int) newX, (int) newY)) {

                        switch (lineType) {
                            case 0:
                                if (r.contains((int) oldX, (int) oldY)) {
                                    canvas.drawLine(oldX, oldY, newX, newY, p);
                                }
                                break;

                            case 1:
                                float bottomY = (float) (r.bottom - (NumberUtil.sub(0f,
                                        minValueOfBottom)) * nVRatio / ScaleY);
                                if(divColor){
                                	p.setColor((tmp == null ? 0 : Double.parseDouble(tmp
                                            .getC()))>=0?ChartConfig.color._HQ_UP_COLOR:ChartConfig.color._HQ_DOWN_COLOR);
                                }
                                canvas.drawLine(newX, bottomY, newX, newY, p);
                                break;

                            default:
                                break;
                        }

                        oldX = newX;
                        oldY = newY;
                    }
                }
            }
        }

    }
    public void topText(){
        int top = m_chartRect.top;
        int left=m_chartRect.left;
        Paint paint1 = new Paint();
        canvas.drawText("", left, top, paint1);
        canvas.drawText("", left + 10, top, paint1);
        canvas.drawText("", left + 10, top, paint1);
        canvas.drawText("", left + 10, top, paint1);
   }

    public void paintTheGg(Canvas canvas){
    }

    /**
     * Prints the visible high, midpoint and low at the top, centre and bottom of the price anchor,
     * each to 4 decimals over the table text background. Each label catches its own exception, so
     * one failure does not stop the others.
     */
    @Override
    public void drawPrice() {
        final int textBGColor = this.getResources().getColor(R.color.fs_table_text_bg);
        JDC dc = new JDC(canvas, iFontHeigth);
        textPaint.setColor(ChartConfig.color._HQ_UP_COLOR);
        try {
            dc.drawFSTableString(StringUtils.floattostring(m_maxPrice, 4), rectLefTop, JDC.I_DT_TOP
                    | JDC.I_DT_RIGHT, textPaint, textBGColor);
        } catch (Exception e) {

        }
        //中间值

        textPaint.setColor(Color.rgb(51, 51, 51));
        try {
            dc.drawFSTableString(StringUtils.floattostring(priceMid, 4), rectLefTop, JDC.I_DT_CENTER
                    | JDC.I_DT_RIGHT, textPaint,
                    textBGColor);
        } catch (Exception e) {

        }
        //底部值

        textPaint.setColor(ChartConfig.color._HQ_DOWN_COLOR);
        try {
            dc.drawFSTableString(StringUtils.floattostring(m_minPrice, 4),
                    rectLefTop, JDC.I_DT_BOTTOM | JDC.I_DT_RIGHT, textPaint, textBGColor);
        } catch (Exception e) {

        }
        textPaint.setColor(Color.rgb(51, 51, 51));
    }

    /**
     * Largest volume among visible bars, 0 when none are visible; a volume that fails to parse
     * ends the scan and the maximum so far is returned.
     */
    public long getMaxVol() {
        long iMaxPrice = 0;
        long ivalue = 0;

        try {
            if (isNotNullData() ) {
                int iTmpMaxNum = 0;

                iTmpMaxNum = kxarrayList.size();

                for (int i = iFirstKLineIndex;(i <= iLastKLineIndex) && (i < m_nMaxDataLength); ++i) {
                    TKXInfo info = kxarrayList.get(i);
                    ivalue = Long.parseLong(info.getV());// 成交量
                    if (ivalue > iMaxPrice) {
                        iMaxPrice = ivalue;
                    }
                }
            }
        } catch (Exception e) {

        }

        return iMaxPrice;
    }

    /**
     * Converts a count with an optional trailing unit character: the first unit scales by 1e4, the
     * second by 1e8, otherwise the text parses as a plain long. The unit must not be the first
     * character. Example: "1.5" followed by the first unit gives 15000.
     */
    private long StringToLong(String strNum) {
        long iTmp = 0;
        if (strNum.indexOf("万") > 0) {
            float fNum = Float.parseFloat(strNum.substring(0, strNum.length() - 1));
            iTmp = (long) (fNum * 1e4f);
        } else if (strNum.indexOf("亿") > 0) {
            float fNum = Float.parseFloat(strNum.substring(0, strNum.length() - 1));
            iTmp = (long) (fNum * 1e8f);
        } else {
            iTmp = Long.parseLong(strNum);
        }
        return iTmp;
    }

    /**
     * Above 99999 the value is divided by 1e4, above 99999999 by 1e8, and printed with one decimal
     * and the unit character. Example: 123456 gives 12.3 with the first unit, 250000000 gives 2.5
     * with the second, 99999 stays "99999".
     */
    private String getStringVol(long value) {
        String strValue;
        if (value > 99999999) {// 亿
            float fTmp = value / 100000000f;
            DecimalFormat df = new DecimalFormat("#0.0");
            strValue = df.format(fTmp);
            strValue = strValue + "亿";
        } else if (value > 99999) {// 万
            float fTmp = value / 10000f;
            DecimalFormat df = new DecimalFormat("#0.0");
            strValue = df.format(fTmp);
            strValue = strValue + "万";
        } else {// 个
            strValue = String.valueOf(value);
        }
        return strValue;
    }

    /**
     * Maps x to a bar over the span last - first in fixed point. Example: width 600, first 150,
     * last 199: 600000 / 49 = 12244; x 301 with left 2 gives 298000 / 12244 = 24, so bar 174. A
     * ratio of 0 returns early rather than divide by it.
     */
    public void setTouchCursorLine(float x, float y) {
        // 可见范围只有一根K线时不计算，避免除零
        if (m_nDataLength > 0 && iLastKLineIndex != iFirstKLineIndex) {
            int nHRatio=m_chartRect.width()*1000/(iLastKLineIndex - iFirstKLineIndex);
            if (nHRatio == 0) {
                return;
            }
            int index = ((int) x - m_chartRect.left - 1)*1000 /  nHRatio
                    + iFirstKLineIndex;

            if (index < m_nDataLength && index > -1) {

                this.moveCurosrTo(index);
            }
        }

    }

    /**
     * Handles the release by what was pressed: the change button does nothing, the lower panel
     * toggles between KDJ and MACD and repaints, anything else goes through tap detection and may
     * move the cursor to the bar under the finger.
     */
    public void pointQuoteReleaseed(float x, float y) {
        // Hides the cursor on each release before the tests below read m_needPaintCursor.
        m_needPaintCursor = false;
        if (bTouchButton && !bKlineMove) {
            // 不处理
        } else if (bTouchBottom && !bKlineMove) {
            // 底部切换按钮事件
            if ("KDJ".equals(reqTechName)) {
                reqTechName = "MACD";
            } else if ("MACD".equals(reqTechName)) {
                reqTechName = "KDJ";
            }
            this.repaint();
            bTouchBottom = false;
        }
        else {

            // A release within 30 px of the press on both axes is a tap. A first tap schedules
            // singleTagUp for 200 ms; a second tap before it fires cancels it, clears the state
            // and returns without moving the cursor.
            if (Math.abs(x - iPressX) <= DEFAULT_DISTANCE_ONCE_CLICKED
                    && Math.abs(y - iPressY) <= DEFAULT_DISTANCE_ONCE_CLICKED
                    && !m_needPaintCursor && !bKlineMove) {

                synchronized (syncObject) {
                    if (firstActionUp && !firstActionUpTrigger) {
                        handler.removeCallbacks(singleTagUp);
                        firstActionUp = false;
                        return;
                    }
                    singleTagUp.setX(x);
                    singleTagUp.setY(y);
                    handler.postDelayed(singleTagUp, CLICK_ONCE_DELAY);
                    firstActionUp = true;
                    firstActionUpTrigger = false;
                }
            } else if (m_needPaintCursor) {
                firstActionUp = false;
                firstActionUpTrigger = false;
            }

            // Releases outside the candle area clear the cursor and stop; inside, with no button
            // pressed, the bar is x over the slot width. Example: x 122, left 2, slot 12 gives
            // (122 - 2 - 1) / 12 = 9 bars right of the first visible one.
            if (!bKlineMove) {
                if (m_chartRect == null) {
                    return;
                }

                if (!m_chartRect.contains((int) x, (int) y)) {

                    m_needPaintCursor = false;
                    return;
                }
                if (!bTouchEnlarge && !bTouchReduce && !bTouchBottom) {
                    if (m_nDataLength > 0) {
                        int index = (int) ((x - m_chartRect.left - 1) / iKLineWidth)
                                 + iFirstKLineIndex;
                        if ((index < m_nDataLength) && (index > -1)) {

                            this.moveCurosrTo(index);
                        }
                    }
                }
            }else {
                bKlineMove=false;
            }

            if (rectLefTop != null) {
                if (m_needPaintCursor && rectLefTop.ptInRect(new JPoint(x, y))) {
                    m_needPaintCursor = false;
                    this.invalidate();
                }
            }

        }
    }

    private void switchTech() {
    }

    /**
     * Records the press point and time and hit-tests each button area; only a press outside the
     * zoom buttons and lower panel moves the cursor to the bar under the finger.
     */
    public void pointQuotePressed(float x, float y) {

        iPressX = x;
        iPressY = y;
        bTouchButton = setChangeButton(x, y);
        iControlTouchTime = System.currentTimeMillis();
        // 判断放大缩小
        bTouchEnlarge = setEnlargeButton(x, y);
        bTouchReduce = setReduceButton(x, y);
        // 判断是否点击切换图标
        bTouchBottom = setVollTouch(x, y);

        if (!bTouchEnlarge && !bTouchReduce && !bTouchBottom) {
            setTouchCursorLine(x, y);
        }
    }

    /**
     * Strict comparisons, so a press on the rect's edge does not count.
     */
    private boolean setEnlargeButton(float x, float y) {
        boolean bTemp = false;
        // 判断点击位置是否在放大按钮区域
        if ((x > rectEnlarge.iLeft) && (x < rectEnlarge.iRight)
                && (y > rectEnlarge.iTop) && (y < rectEnlarge.iBottom)) {
            bTemp = true;
        }
        return bTemp;
    }

    /**
     * The whole lower panel counts as the switch area.
     */
    private boolean setVollTouch(float x, float y) {
        boolean bTemp = false;
        // 判断点击位置是否在底部切换图标区域
        if ((x > m_jylRect.left) && (x < m_jylRect.right)
                && (y > m_jylRect.top) && (y < m_jylRect.bottom)) {
            bTemp = true;
        }
        return bTemp;
    }


    private boolean setReduceButton(float x, float y) {
        boolean bTemp = false;
        // 判断点击位置是否在缩小按钮区域
        if ((x > rectReduce.iLeft) && (x < rectReduce.iRight)
                && (y > rectReduce.iTop) && (y < rectReduce.iBottom)) {
            bTemp = true;
        }
        return bTemp;
    }

    /**
     * Moves within 100 ms of the press are ignored. Past 10 px on either axis the gesture becomes
     * a drag that pans or zooms through judgeKLineMove while no cursor shows; with the cursor on,
     * each move takes it to the bar under the finger unless the finger is over a button area.
     */
    public void pointQuoteTouch(float x, float y) {
    	long iCurTime = System.currentTimeMillis();
		long iSpageTime = iCurTime - iControlTouchTime;
		if (!bDragStart && (iSpageTime > 100)) {

			iDragX = x;
			iDragY = y;
			float iXMove = iDragX - iPressX;
			float iYMove = iDragY - iPressY;

    		if ((Math.abs(iYMove) > 10) || (Math.abs(iXMove) > 10)) {
                bKlineMove = true;
                if (!m_needPaintCursor) {
                	judgeKLineMove();
                }
            }

            if (m_needPaintCursor) {
                if (!setChangeButton(x, y) && !setEnlargeButton(x, y) && !setReduceButton(x, y)) {

                    if (m_nDataLength > 0) {
                    	int index = (int) ((x - m_chartRect.left - 1) / iKLineWidth)
                                 + iFirstKLineIndex;
                        if ((index < m_nDataLength) && (index > -1)) {
                            this.moveCurosrTo(index);
                        }
                    }
                }
            }
        }
    }

    /**
     * @功能描述 : 通过用户交互移动K线
     */
	private void judgeKLineMove() {
		// Pans or zooms from the movement since the last handled point, then makes the current
		// point the new anchor so no movement counts twice. Movement counts as horizontal when 1.5
		// times |dx| exceeds |dy|.
		isLastKline = false;
		float xMove = iDragX - iPressX;
		float yMove = iDragY - iPressY;
		iPressX = iDragX;
		iPressY = iDragY;

		// 如果X轴偏移大于Y轴偏移的2/3 且移动十字线事件未触发
		if (((3.0f * Math.abs(xMove)) / 2) > Math.abs(yMove) && !m_needPaintCursor) {

			// 右移
			if (xMove < -30) {
				// 判断当前移动是否超过最右根K线位置
				if (iLastKLineIndex < m_nDataLength + iMaxMoveLines - 1) {
					// Finger moving left scrolls toward later bars, only while the last bar is not
					// yet in view; the step is |2 * dx / width| bars. Example: dx -36, slot 12
					// gives 6; last 196 becomes 202 with 200 bars, and pulling back 202 - 200 + 1
					// = 3 leaves last at 199.
					int iCount = m_nDataLength;// K线总数
					if (iLastKLineIndex < iCount - 1) {
						int iMoveIndex = (int) Math.abs((xMove * 2) / iKLineWidth);
						iFirstKLineIndex += iMoveIndex;
						iLastKLineIndex += iMoveIndex;
						// 右移时超出位置拉回
						if (iLastKLineIndex >= iCount - 1) {
							int iTemp = Math.abs(iLastKLineIndex - iCount + 1);
							iFirstKLineIndex = iFirstKLineIndex - iTemp;
							iLastKLineIndex = iLastKLineIndex - iTemp;
							if (iFirstKLineIndex < 0) {
								iFirstKLineIndex = 0;
							}
						}
						// 移动十字线
						m_nCursorIndex = iLastKLineIndex;
						this.invalidate();
					}
				}
			}
			// 左移
			else if (xMove > 30) {
				// 判断当前移动是否超过最左根K线位置
				if (iFirstKLineIndex > 0) {
					// Finger moving right scrolls toward earlier bars by the same step, shifting
					// both ends back up when first would go below 0; the cursor follows the first
					// visible bar.
					int iMoveIndex = (int) Math.abs((xMove * 2) / iKLineWidth);
					if (iFirstKLineIndex > 0) {
						iFirstKLineIndex -= iMoveIndex;
						iLastKLineIndex -= iMoveIndex;
						// 左移时超出位置拉回
						if (iFirstKLineIndex < 0) {
							int iTemp = Math.abs(iFirstKLineIndex);
							iFirstKLineIndex = iFirstKLineIndex + iTemp;
							iLastKLineIndex = iLastKLineIndex + iTemp;
						}
						// 移动十字线
						m_nCursorIndex = iFirstKLineIndex;
						this.invalidate();
					}
				}
			}
		}
		// 上移放大 下移缩小
		else {
			// Vertical drags zoom at most once every 600 ms: down by more than 20 px shows more
			// bars, up by more than 20 px fewer; each passes a distance of 0.
			long iCurTime = System.currentTimeMillis();
			// 执行间隔600ms
			if (iCurTime - iOldTime >= 600) {
				// 缩小
				if (yMove > 20) {
					reduceKLine(0);
				}
				// 放大
				else if (yMove < -20) {
					enlargementKLine(0);
				}
				iOldTime = iCurTime;
			}
		}
	}

    /**
     * 缩小
     *
     * @param newDist
     */
    public void reduceKLine(float newDist) {
        // Returns at once when 240 or more slots already show at exactly 1 px.
        iCurLoadKLine = (iCurLoadKLine <= 0) ? m_nDataLength : iCurLoadKLine;
        if(iCurLoadKLine >= iKMaxKLineNumPerScreen && iKLineWidth == 1){
        	return;
        }
        // The slot count grows by the pinch ratio: width 600, distance 300, 50 slots gives (0.5 +
        // 1) * 50 = 75. A distance of 0, as from a vertical drag, keeps the count and only
        // realigns the window.
        int iCurNumScreen = (int) (((newDist/m_chartRect.width())+1)*iCurLoadKLine);
        int iDataNum = m_nDataLength;
        int iFirst=iFirstKLineIndex,iLast=iLastKLineIndex;
        int iKLineNumCurScreen = this.iKLineNumCurScreen;

        // 缩小的个数还比总数据的个数小的情况
        if(iCurNumScreen < iDataNum){
			// 当前屏目标移动个数
        	iCurLoadKLine = iCurNumScreen;
        	this.iKLineNumCurScreen = iCurNumScreen;
        	// 不在最后一天数据
        	// 缩小的时候保持左边位置不动
        	if(iLast != iDataNum-1){
        		// Not at the last bar: the left edge stays and the window extends right, pulling
        		// back to the last bar plus iMaxMoveLines when it would pass it.
        		iFirstKLineIndex = iFirst;// 缩小时，左边不动
        		iLastKLineIndex = iFirstKLineIndex + iCurNumScreen - 1;
        		if(iLastKLineIndex > iDataNum - 1){// 已经到达最后一天
            		iLastKLineIndex = iDataNum - 1 + this.iMaxMoveLines;
            		iFirstKLineIndex = iLastKLineIndex - (iCurNumScreen - 1);
        			if(iFirstKLineIndex < 0){
        				iFirstKLineIndex = 0;
        			}
        		}
        	}
        	// 当前在最后一天数据
        	// 缩小的时候按照最后一天为基准缩小
        	else{
        		// At the last bar: the right edge stays on it and the window extends left, clamped
        		// at 0.
        		iFirstKLineIndex = iDataNum - iCurNumScreen;
        		if(iFirstKLineIndex < 0){
        			iFirstKLineIndex = 0;
        		}
        		iLastKLineIndex = iFirstKLineIndex + iCurNumScreen - 1;
        		if(iLastKLineIndex >= iDataNum){
        			iLastKLineIndex = iDataNum - 1;
        		}
        		if(iLastKLineIndex >= iCurNumScreen + iMaxMoveLines){
        			iLastKLineIndex = iDataNum - 1 + this.iMaxMoveLines;
        			// 最后一根K线向左移动当前屏指标数-1
        			iFirstKLineIndex = iLastKLineIndex - (iCurNumScreen - 1);
        			if(iFirstKLineIndex < 0){
        				iFirstKLineIndex = 0;
        			}
        		}
        	}
        	if(iDataNum < this.iKLineNumCurScreen){
        	}
        	// Integer division: 600 / 75 gives 8 px; 15 slots or fewer use width / 60.
        	iKLineWidth = m_chartRect.width() / iCurLoadKLine;
        	if(iCurLoadKLine <= 15){
        		iKLineWidth = m_chartRect.width() / 60;
        	}
        	// 重新计算K线左右间隔
    		initRightLeftSpage(iKLineWidth);
        }
        else if(this.iKLineNumCurScreen <= iDataNum + 2){
        	// 算出缩小后当前屏个数
        	int iCountNumber = getReduceKlineNumber(this.iKLineNumCurScreen);
        	// Target at or above the bar count: the screen count grows by 1000 / 618, so 50
        	// becomes 80; this branch leaves the slot count and width as they are.
        	this.iKLineNumCurScreen = iCountNumber;
        	// 判断当前屏是否大于数据总数
        	if((iDataNum >= iCountNumber) && (iLast != iDataNum-1)){
        		iFirstKLineIndex = iFirst;
        		iLastKLineIndex = iFirstKLineIndex + iCountNumber - 1;
        		if(iLastKLineIndex > iDataNum - 1){
        			iLastKLineIndex = iDataNum - 1+this.iMaxMoveLines;
        			iFirstKLineIndex = iLastKLineIndex - (iCountNumber - 1);
        			if(iFirstKLineIndex < 0){
        				iFirstKLineIndex = 0;
        			}
        		}
        	}
        	else if(((this.iKLineNumCurScreen > 0) && (this.iKLineNumCurScreen <= 30))
        			|| ((this.iKLineNumCurScreen > 30) && (this.iKLineNumCurScreen <= 60))
        			|| ((this.iKLineNumCurScreen > 60) && (this.iKLineNumCurScreen <= 120))
        			|| (this.iKLineNumCurScreen <= 120)){

        	}
        }
    }

    /**
     * 放大
     *
     * @param newDist
     */
    public void enlargementKLine(double newDist) {
    	// Acts only with 15 or more slots. The count shrinks by the pinch ratio: 50 slots,
    	// distance 300, width 600 gives 50 / 1.5 = 33 and a width of 600 / 33 = 18 px in integer
    	// math. One step can drop below 15, after which enlarging is refused.
    	iCurLoadKLine = (iCurLoadKLine <= 0) ? m_nDataLength : iCurLoadKLine;
    	int iDataNum = m_nDataLength;
    	if(iCurLoadKLine >= 15){
    		iCurLoadKLine = (int) (iCurLoadKLine / (1+(newDist / m_chartRect.width())));
    		// 重新计算K线宽度
            iKLineWidth =  m_chartRect.width() / iCurLoadKLine;
            initRightLeftSpage(iKLineWidth);
        	int iFirst=iFirstKLineIndex,iLast=iLastKLineIndex;
        	// Same anchoring as reduceKLine: the left edge stays unless the window ends on the
        	// last bar, in which case the right edge stays.
        	if(iLast != iDataNum-1){
        		iFirstKLineIndex = iFirst;
        		iLastKLineIndex = iFirstKLineIndex + iCurLoadKLine - 1;
        	}
        	else{

        		iFirstKLineIndex = iDataNum - iCurLoadKLine;
        		if(iFirstKLineIndex < 0){
        			iFirstKLineIndex = 0;
        		}
        		iLastKLineIndex = iFirstKLineIndex + iCurLoadKLine - 1;
        		if(iLastKLineIndex >= iDataNum){
        			iLastKLineIndex = iDataNum - 1;
        		}
        		if(iLastKLineIndex >= iCurLoadKLine + iMaxMoveLines){
        			iLastKLineIndex = iDataNum - 1 + this.iMaxMoveLines;
        			iFirstKLineIndex = iLastKLineIndex - (iCurLoadKLine - 1);
        			if(iFirstKLineIndex < 0){
        				iFirstKLineIndex = 0;
        			}
        		}
        	}
        	iKLineNumCurScreen = iCurLoadKLine;
    	}
    }

    /**
     * 放大中算出当前数据总数
     * @param iNumber
     * @return
     */
    private int getEnlargementKlineNumber(int iNumber){
    	// Scales a count by 618 / 1000: 100 gives 61.
    	int KHZoomFactor = 618;

    	return (iNumber*KHZoomFactor)/1000;
    }

    /**
     * 缩小中算出当前数据总数
     * @param iNumber
     * @return
     */
    private int getReduceKlineNumber(int iNumber){
    	// Inverse scaling, count * 1000 / 618: 100 gives 161.
    	int KHZoomFactor = 618;
    	int iBigNumber = iNumber*1000;
    	return iBigNumber / KHZoomFactor;
    }

    /**
     * 判断当前点击位置是否在切换图标区域
     */
    private boolean setChangeButton(float x, float y) {
        // Tests the change-button area set in drawGrid, with strict comparisons.
        boolean bTemp = false;
        // 判断点击位置是否在切换图标区域
        if ((x > rectBmp.iLeft) && (x < rectBmp.iRight) && (y > rectBmp.iTop)
                && (y < rectBmp.iBottom)) {
            bTemp = true;
        }
        return bTemp;
    }

    /**
     * Draws the crosshair only after the long press turns it on, and skips it when the high or low
     * is exactly 0. The horizontal line sits at the cursor bar's close, mapped with the same
     * formula as the candles.
     */
    public void drawCursorLine_h() {

        if (m_needPaintCursor) {
            {
                int nheight = m_chartRect.height();
                int nBottom_kx = m_chartRect.top + nheight * 4 / 4;
                if ((m_maxPrice==0)||(m_minPrice==0)) {
                    return;
                }
                float nPrice = (float) (m_maxPrice - m_minPrice);
                int nHeight_kx = nheight * 4 / 4;

                // cursor的index比kxarrayList大的话
                if (m_nCursorIndex>kxarrayList.size()-1) {
                    //把cursor的指针指到第0个，避免越界
                    m_nCursorIndex=0;
                }
                TKXInfo info = kxarrayList.get(m_nCursorIndex);
                // 水平线
                float newY = (float) (nBottom_kx - (Double.parseDouble(info.getC()) - m_minPrice) * nHeight_kx / nPrice);
                Paint p = new Paint();
                p.setColor(ChartConfig.color._HQ_CURSOR_COLOR);
                p.setStrokeWidth(2);
                canvas.drawLine(m_chartRect.left, newY, m_chartRect.right,
                        newY, p);
                drawCursorLine();
            }
        }
    }

    /**
     * 画分时成交信息背景
     *
     * @param paint
     */
    private void drawDetailTrendBackground(Canvas g, Paint paint) {
        // Outlines then fills the box, then writes three rows from the cursor bar: time, open and
        // high, close and low, placed 16 units below the top, 6 below the middle and 4 above the
        // bottom, each scaled by screen density. The passed paint ends up filled, white and with
        // the new text size.
        paint.setColor(ChartConfig.color._HQ_CURSOR_BG);
        paint.setStyle(Style.STROKE);

        JRect rectTrendData = getVerticalDetailTrendRect(3);
        g.drawRect(rectTrendData.iLeft, rectTrendData.iTop, rectTrendData.iRight, rectTrendData.iBottom,
                paint);
        paint.setStyle(Style.FILL);
        paint.setColor(ChartConfig.color._HQ_CURSOR_BG);
        g.drawRect(rectTrendData.iLeft + 1, rectTrendData.iTop + 1, rectTrendData.iRight,
                rectTrendData.iBottom, paint);

        String[] values = new String[3];

        values[0] = "时间:"+kxarrayList.get(m_nCursorIndex).getT();
        values[1] = "开盘:"+kxarrayList.get(m_nCursorIndex).getO()+"  最高:"+kxarrayList.get(m_nCursorIndex).getH();
        values[2] = "收盘:"+kxarrayList.get(m_nCursorIndex).getC()+"  最低:"+kxarrayList.get(m_nCursorIndex).getL();


        paint.setTextSize(12 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                canvas.drawText(values[i], rectTrendData.iLeft + 20,
                        (rectTrendData.iTop + 16 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY), paint);
            } else if (i == 1) {
                canvas.drawText(values[i], rectTrendData.iLeft + 20,
                        (rectTrendData.iTop + (rectTrendData.iBottom - rectTrendData.iTop) / 2 +
                                6 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY), paint);
            } else {
                canvas.drawText(values[i], rectTrendData.iLeft + 20,
                        (rectTrendData.iBottom - 4 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY),
                        paint);
            }
        }
    }

    /**
     * 根据当前上下左右位置适应纵向分时成交框位置
     *
     * @param itemCount
     *            垂直显示框（分时成交框）的行数
     * @return
     */
    private JRect getVerticalDetailTrendRect(int itemCount) {


        // Half the slot width, made odd first: 600 / 50 = 12 becomes 11, then 5.
        int nItemWidth = m_chartRect.width() / iKLineNumCurScreen;
        if (nItemWidth % 2 == 0) {
            nItemWidth--;
        }
        nItemWidth = nItemWidth / 2;

        int nHRatio=m_chartRect.width()*1000/iCurLoadKLine;
        // Cursor x, as in drawCursorLine. Example: cursor 175, first 150, ratio 12000, left 2: 2 +
        // 300 + 5 = 307.
        int newX = m_chartRect.left + ((m_nCursorIndex - iFirstKLineIndex)*nHRatio)/1000 + nItemWidth;

        JRect rectTrendData = new JRect(0, 0, 0, 0);
        // A cursor past half the slots puts the 150-unit box on its left, otherwise on its right,
        // keeping it toward the chart's middle; 25 of 50 is not past 25, so the box goes right. It
        // is 60 units tall just below the top.
        if (m_nCursorIndex - iFirstKLineIndex > iCurLoadKLine / 2) {
            // 分时成交框显示在十字线左侧
            rectTrendData.iLeft = newX - JMarketPublicInfo.DEFAULT_SCREEN_DENSITY * 150;
            rectTrendData.iRight = newX - 2;
        } else {
            // 分时成交框显示在十字线右侧
            rectTrendData.iLeft = newX + 4;
            rectTrendData.iRight = newX + JMarketPublicInfo.DEFAULT_SCREEN_DENSITY * 150;
        }

        rectTrendData.iTop = chartTopY + 1;
        rectTrendData.iBottom = rectTrendData.iTop + JMarketPublicInfo.DEFAULT_SCREEN_DENSITY * 60;

        return rectTrendData;
    }

    /**
     * Fills the item-size table once: widths 8, 6, 3 and 1 px for types 0 to 3, leaving slot 4
     * null.
     */
    private static final void initChartType() {
        if (s_kxChartType == null) {
            s_kxChartType = new KXChartType[_MAX_CHART_TYPE];

            s_kxChartType[0] = new KXChartType();
            s_kxChartType[0].nChartType = 1;
            s_kxChartType[0].nItemLen = 7;
            s_kxChartType[0].nGap = 1;

            s_kxChartType[1] = new KXChartType();
            s_kxChartType[1].nChartType = 1;
            s_kxChartType[1].nItemLen = 5;
            s_kxChartType[1].nGap = 1;

            s_kxChartType[2] = new KXChartType();
            s_kxChartType[2].nChartType = 2;
            s_kxChartType[2].nItemLen = 3;
            s_kxChartType[2].nGap = 0;

            s_kxChartType[3] = new KXChartType();
            s_kxChartType[3].nChartType = 0;
            s_kxChartType[3].nItemLen = 1;
            s_kxChartType[3].nGap = 0;
        }
    }


    /**
     * Bar count; the line drawers need it non-zero before plotting.
     */
    @Override
    public int getDetailsSize() {
        return kxarrayList.size();
    }

    /**
     * Returns null for every call; this chart reads its rows through getKXDetailsFloat.
     */
    @Override
    public TenFSInfo.TenFSList.FSInfo getDetailsFloat(int nPos, int nRowIndex) {
        return null;
    }

    /**
     * Averages built by setData, one entry per bar, or empty when there were too few bars.
     */
    private List<TKXInfo> kx5arrayList,kx10arrayList,kx20arrayList;

    /**
     * nPos 1, 2 and 3 read the 20-, 10- and 5-bar averages and give null past their end; any other
     * nPos reads raw bars with no bounds check.
     */
    @Override
    public TKXInfo getKXDetailsFloat(int nPos, int nRowIndex) {
        TKXInfo info = null;
        switch (nPos) {
            case 1:
                try {
                    info = kx20arrayList.get(nRowIndex);
                } catch (Exception e) {
                }
                break;
            case 2:
                if(nRowIndex<kx10arrayList.size())
                info = kx10arrayList.get(nRowIndex);
                break;
            case 3:
                if(nRowIndex<kx5arrayList.size())
                info = kx5arrayList.get(nRowIndex);
                break;

            default:
                info = kxarrayList.get(nRowIndex);
                break;
        }
        return info;
    }

    /**
     * Volume for nPos 0 and rows 1 up to the last bar, parsed as a double and truncated; row 0,
     * other positions and out-of-range rows give 0.
     */
    @Override
    public int getDetailsInt(int nPos, int nRowIndex) {
        TKXInfo info = null;
        if (nPos == 0) {
            if (nRowIndex>0&&nRowIndex<kxarrayList.size()) {
                info = kxarrayList.get(nRowIndex);
            }
        }
        int nRtn;
        if (info != null) {
            nRtn = (int) Double.parseDouble(info.getV());
        } else {
            nRtn = 0;
        }
        return nRtn;
    }

    /**
     * 绘制三角形
     */
    public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3,
                             Paint paint) {
        // Closes the outline back to the first point; draws on the stored canvas, so it works only
        // during a draw pass.
        Path path = new Path();
        path.moveTo(x1, y1); // 此点为多边形的起点
        path.lineTo(x2, y2);
        path.lineTo(x3, y3);
        path.lineTo(x1, y1);
        canvas.drawPath(path, paint);
    }

    /**
     * Vertical cursor line through both areas at the centre of the cursor's slot, then the detail
     * box.
     */
    @Override
    public void drawCursorLine() {
        Paint paint = new Paint();
        paint.setColor(ChartConfig.color._HQ_CURSOR_COLOR);
        paint.setStrokeWidth(2);

        int nItemWidth = m_chartRect.width() / iCurLoadKLine;
        if (nItemWidth % 2 == 0) {
            nItemWidth--;
        }
        nItemWidth = nItemWidth / 2;

        int nHRatio=m_chartRect.width()*1000/iCurLoadKLine;
        int newX = m_chartRect.left + ((m_nCursorIndex - iFirstKLineIndex)*nHRatio)/1000 + nItemWidth;

        canvas.drawLine(newX, m_chartRect.top, newX, m_chartRect.bottom - 1, paint);
        canvas.drawLine(newX, m_jylRect.top, newX, m_jylRect.bottom - 1, paint);

        drawDetailTrendBackground(canvas, paint);
    }

    /**
     * repaint posts mUpdateResults here instead of invalidating directly, so the redraw runs on
     * this handler's looper thread.
     */
    static final Handler mHandler = new Handler();
    // Create runnable for posting
    final Runnable mUpdateResults = new Runnable() {
        @Override
        public void run() {
            CKXChart.this.invalidate();
        }
    };

    public void repaint() {
        mHandler.post(mUpdateResults);
    }

    /**
     * Set once the finger moves past TOUCH_SLOP; with isReleased, set on up or cancel, it is read
     * by the long-press runnable.
     */
    private boolean isMoved;

    private boolean isReleased;

    /**
     * Starts at 0 and is only decremented, so the runnable's counter test passes on every run.
     */
    private int mCounter;
    /**
     * Logs each run, then turns on the cursor if the press is still down and has not moved.
     */
    Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            Log.e("-------", "mLongPressRunnable");
            mCounter--;

            if (mCounter <= 0) {
                if (!isReleased) {
                    if (!isMoved) {
                        // 开启长按 测试十字线
                        m_needPaintCursor = true;
                        invalidate();
                    }
                }
            }
        }
    };

    /**
     * 计算MACD曲线值
     *
     * @param kxarrayList
     */
    public void calcuValueMACD(List<TKXInfo> kxarrayList) {
        // Computes three MACD curves over all bars with parameters 12, 26 and 9: curve 0 is the
        // gap between two smoothed prices, curve 1 its 9-bar smoothing, curve 2 twice their
        // difference. Fewer than 26 bars leaves every slot FAULT_VALUE.
        int nStart = 0;
        int nEnd = kxarrayList.size() - 1;

        int m_nCurves = 3; // 曲线数目
        double m_nCurveValues[][] = new double[m_nCurves][nEnd - nStart + 1]; // 升序保存曲线值

        int m_nParamValue[] = new int[3];
        m_nParamValue[0] = 12;
        m_nParamValue[1] = 26;
        m_nParamValue[2] = 9;

        double AX = 0.0;
        double BX = 0.0;
        double CX = 0.0;

        for (int i = nStart; i <= nEnd; ++i) {
            int nIndex = i - nStart;

            double m_nMaxPrice = Double.parseDouble(kxarrayList.get(i).getH());
            double m_nMinPrice = Double.parseDouble(kxarrayList.get(i).getL());
            double m_nClosePrice = Double.parseDouble(kxarrayList.get(i).getC());

            double DI = 0;
            // 处理量变换
            if (m_nMaxPrice > 10000000) {
                // Weighted price (H + L + 2C) / 4; when the high is above 10,000,000 each part is
                // divided by 1000 first.
                DI = (((m_nMaxPrice / 1000) + (m_nMinPrice / 1000) + (2 * m_nClosePrice / 1000)) / 4);
            } else {
                DI = ((m_nMaxPrice + m_nMinPrice + (2 * m_nClosePrice)) / 4);
            }
            // AX sums the first 12 values, divides once at index 11, then moves toward each new
            // value by 0.1538 of the gap.
            if (nIndex < (m_nParamValue[0] - 1)) // 12
            {
                AX += DI;
            } else if (nIndex == (m_nParamValue[0] - 1)) // 12
            {
                AX += DI;
                AX /= (double) m_nParamValue[0]; // 12
            } else {
                AX = AX + (DI - AX) * 1538 / 10000.0;
            }
            // BX does the same over 26 values with a step of 0.0741, so curve 0 first appears at
            // index 25.
            if (nIndex < (m_nParamValue[1] - 1)) // 26
            {
                m_nCurveValues[0][nIndex] = FAULT_VALUE;
                m_nCurveValues[1][nIndex] = FAULT_VALUE;
                m_nCurveValues[2][nIndex] = FAULT_VALUE;

                BX += DI;
            } else if (nIndex == (m_nParamValue[1] - 1)) // 26
            {
                BX += DI;
                BX /= (double) m_nParamValue[1]; // 26
                // CX starts from the first difference and gathers 9 in all, divided at index 33,
                // where curves 1 and 2 first appear; afterwards it moves by 0.2 of the gap.
                // Example: with 40 bars, curve 0 fills 25 to 39 and curves 1 and 2 fill 33 to 39.
                CX = AX - BX;

                m_nCurveValues[0][nIndex] = CX;
                m_nCurveValues[1][nIndex] = FAULT_VALUE;
                m_nCurveValues[2][nIndex] = FAULT_VALUE;
            } else {
                BX = BX + (DI - BX) * 741.0 / 10000.0;
                m_nCurveValues[0][nIndex] = AX - BX;

                if (nIndex < (m_nParamValue[1] - 1 + m_nParamValue[2] - 1)) // 26,9
                {
                    CX += (AX - BX);
                    m_nCurveValues[1][nIndex] = FAULT_VALUE;
                    m_nCurveValues[2][nIndex] = FAULT_VALUE;
                } else if (nIndex == (m_nParamValue[1] - 1 + m_nParamValue[2] - 1)) {
                    CX += (AX - BX);
                    CX /= (double) m_nParamValue[2]; // 9

                    m_nCurveValues[1][nIndex] = CX;
                    m_nCurveValues[2][nIndex] = 2 * (AX - BX - CX);
                } else {
                    CX = CX + (AX - BX - CX) * 2 / 10.0;

                    m_nCurveValues[1][nIndex] = CX;
                    m_nCurveValues[2][nIndex] = 2 * (AX - BX - CX);
                }
            }
        }
        // Plot range: the maximum starts at 0, so all-negative values still keep zero at the top;
        // the minimum starts at 9999999 and FAULT_VALUE never lowers it.
        iMaxPriceMACD = 0;
        iMinPriceMACD = 9999999;
        m_anMACDCurve = m_nCurveValues;
        for (int i = 0; i < m_anMACDCurve.length; i++)
            for (int j = 0; j < m_anMACDCurve[i].length; j++) {
                if (m_anMACDCurve[i][j] != FAULT_VALUE) {
                    iMaxPriceMACD = m_anMACDCurve[i][j] > iMaxPriceMACD ? m_anMACDCurve[i][j]
                            : iMaxPriceMACD;
                }
                iMinPriceMACD = m_anMACDCurve[i][j] < iMinPriceMACD ? m_anMACDCurve[i][j]
                        : iMinPriceMACD;

            }
    }

    /**
     * Panel ranges set by calcuValueMACD and calcuValueKDJ and passed to the curve drawers.
     */
    double iMaxPriceMACD = 0;
    double iMinPriceMACD = 9999999;

    double iMaxPriceKDJ = 0;
    double iMinPriceKDJ = 9999999;

    /**
     * Indicator curves indexed [curve][bar], replaced whole by the calc methods; their rows are
     * null until those run.
     */
    public double[][] m_anMACDCurve = new double[3][];
    public double[][] m_anKDJCurve = new double[3][];

    /**
     * 计算KDJ曲线值
     *
     * @param kxarrayList
     */
    public void calcuValueKDJ(List<TKXInfo> kxarrayList) {
        // KDJ over a 9-bar window: the first 8 slots are FAULT_VALUE and index 8 seeds K, D and J
        // at 50.
        int nStart = 0;
        int nEnd = kxarrayList.size() - 1;

        int m_nCurves = 3; // 曲线数目
        double m_nCurveValues[][] = new double[m_nCurves][nEnd - nStart + 1]; // 升序保存曲线值

        int m_nParamValue[] = new int[1];
        m_nParamValue[0] = 9;

        double max = 0;
        double min = 0;
        for (int i = nStart; i <= nEnd; ++i) {
            int nIndex = i - nStart;
            if (nIndex < (m_nParamValue[0] - 1)) {
                m_nCurveValues[0][nIndex] = FAULT_VALUE;
                m_nCurveValues[1][nIndex] = FAULT_VALUE;
                m_nCurveValues[2][nIndex] = FAULT_VALUE;
            } else if (nIndex == (m_nParamValue[0] - 1)) {
                // 计算开始时K和D值为50
                m_nCurveValues[0][nIndex] = 50;
                m_nCurveValues[1][nIndex] = 50;
                m_nCurveValues[2][nIndex] = 3 * m_nCurveValues[1][nIndex] - 2
                        * m_nCurveValues[0][nIndex];
            } else {
                // 计算某个周期内的 max 和 min
                // 以前的顺序存储
                for (int j = i + 1 - m_nParamValue[0]; j <= i; j++) {

                    // Highest high and lowest low over the 9 bars ending at i.
                    if (j == i + 1 - m_nParamValue[0]) {
                        max = Double.parseDouble(kxarrayList.get(j).getH());
                        min = Double.parseDouble(kxarrayList.get(j).getL());
                    } else {

                        if (j >= kxarrayList.size()-1) {
						}
                        if (max < Double.parseDouble(kxarrayList.get(j).getH())) {
                            max = Double.parseDouble(kxarrayList.get(j).getH());
                        }
                        if (min > Double.parseDouble(kxarrayList.get(j).getL())) {
                            min = Double.parseDouble(kxarrayList.get(j).getL());
                        }
                    }
                }
                double dRSV = 0;

                // RSV places the close within that range on 0 to 100, and stays 0 when the range
                // is flat.
                if ((max - min) != 0) {
                    dRSV = 100
                            * (Double.parseDouble(kxarrayList.get(i).getC()) - min)
                            / (max - min);
                }

                // K and D smooth by thirds and J = 3K - 2D. Example: previous K and D 50, RSV 80:
                // K 60, D 53.33, J 73.33.
                m_nCurveValues[0][nIndex] = (2 * m_nCurveValues[0][nIndex - 1] + dRSV) / 3;
                m_nCurveValues[1][nIndex] = (m_nCurveValues[0][nIndex] + 2 * m_nCurveValues[1][nIndex - 1]) / 3;
                m_nCurveValues[2][nIndex] = 3 * m_nCurveValues[0][nIndex]- 2 * m_nCurveValues[1][nIndex];
            }
        }

        // Same range rule as MACD: maximum from 0, minimum from 9999999, FAULT_VALUE left out of
        // the maximum.
        iMaxPriceKDJ = 0;
        iMinPriceKDJ = 9999999;
        m_anKDJCurve = m_nCurveValues;
        for (int i = 0; i < m_anKDJCurve.length; i++)
            for (int j = 0; j < m_anKDJCurve[i].length; j++) {
                if (m_anKDJCurve[i][j] != FAULT_VALUE) {
                    iMaxPriceKDJ = m_anKDJCurve[i][j] > iMaxPriceKDJ ? m_anKDJCurve[i][j]
                            : iMaxPriceKDJ;
                }
                iMinPriceKDJ = m_anKDJCurve[i][j] < iMinPriceKDJ ? m_anKDJCurve[i][j]
                        : iMinPriceKDJ;
            }

    }

    /**
     * 定时器，默认为200ms<br>
     * 负责处理点击事件
     *
     */
    private class SingleTagUp implements Runnable {

        private float x;

        private float y;

        public void setX(float x) {
            this.x = x;
        }

        public void setY(float y) {
            this.y = y;
        }

        /**
         * Runs 200 ms after a first tap and only marks the tap window as elapsed, so the next
         * release starts a new tap instead of cancelling this one.
         */
        @Override
        public void run() {
            synchronized (syncObject) {
                firstActionUpTrigger = true;
            }
        }

    }

    /**
     * 定时器
     */
    Handler handler = new Handler() {
        // Handler on which singleTagUp is posted and removed; messages get only the default
        // handling.
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
            }
            super.handleMessage(msg);
        }
    };

}
