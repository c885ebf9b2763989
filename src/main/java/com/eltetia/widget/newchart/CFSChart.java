/*
 * Draws an intraday price chart on an Android view: a price grid, an optional volume strip below
 * it, price scale labels, start and end time labels, and a touch-driven cursor with a detail box.
 * Callers pass the point list and exchange id to setData and the price range and decimal settings
 * to the setters; initDrawParam then derives m_currPrice, iMaxVol and m_nDataLength from the list.
 * onDraw recomputes both area corners from the view size and orientation, and drawFSGrid stores
 * m_chartRect and m_jylRect, which drawPrice, drawHQChart, drawCursorLine and the touch handler
 * read, so the grid must be drawn first. Touch down and move map x to a data index and raise the
 * cursor flag; touch up clears it.
 */
package com.eltetia.widget.newchart;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.eltetia.api.data.stockchart.TKXInfo;
import com.eltetia.api.data.stockchart.TenFSInfo;
import com.eltetia.kim.R;
import com.eltetia.utils.NumberUtil;
import com.eltetia.utils.StringUtils;
import com.eltetia.utils.TimeUtils;
import com.eltetia.widget.newchart.table.JDC;
import com.eltetia.widget.newchart.table.JFont;
import com.eltetia.widget.newchart.table.JMarketPublicInfo;
import com.eltetia.widget.newchart.table.JRect;

import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

/**
 * Description :分时图
 */
public class CFSChart extends TenChart {

	// 左侧价格表宽度
	private int iLeftPriceWidth = 0;

	// 左侧价格框宽度(用来绘制)
	private JRect rectLefTop = new JRect(0.0F, 0.0F, 0.0F, 0.0F);
	/**
	 * Upper half of the left label column; rectLefTopsecond is the lower half. drawFSGrid sets
	 * both and drawPrice centres the 75% and 25% price labels in them.
	 */
	private JRect rectLefTopfirst = new JRect(0.0F, 0.0F, 0.0F, 0.0F);
	private JRect rectLefTopsecond = new JRect(0.0F, 0.0F, 0.0F, 0.0F);

	// 左下方价格框宽度(用来绘制资金流向)
	private JRect rectLeftBottom = new JRect(0.0F, 0.0F, 0.0F, 0.0F);

	// 当前字体大小
	private int iCurFontSize = 0;

	/**
	 * Static, so one vector is shared by every chart instance.
	 */
	public static Vector<String> m_dlVector;
	// 时间字符串
	private String[] tiemString;

	private String stockCode;

	/**
	 * Held by reference from setData; each entry's getP is parsed as a double price and getT as a
	 * long time.
	 */
	private List<TenFSInfo.TenFSList.FSInfo> fsarrayList;

	// 所有信息的集合
	private Hashtable<String, String> infoHas;

	// 所有信息出现的点的集合
	private int[] mesIndex;

	// 间距
	private final static int DEFAULT_DISTANCE_ONCE_CLICKED = 30;

	// 指标区域

	// 左上角位置
	private int x1 = 2, y1 = 2;

	// 右下角位置
	private int x2 = 0, y2 = 0;

	// 交易量区域

	// 左上角位置
	private int j_x1 = 1, j_y1 = 0;

	// 右下角位置
	private int j_x2 = 0, j_y2 = 0;

	// 当前股票的最大,最小价格,简单的显示为均价
	private double m_priceLast;
	/**
	 * Set only through the setters; the labels, price line and cursor height are scaled between
	 * this and m_minPrice, and the labels are drawn only when both are nonzero.
	 */
	private double m_maxPrice;
	private double m_minPrice;

	// 文本
	Paint paintText1, paintText2;

	// 是否是港股
	private boolean isHKStock;

	// 是否需要画标注, 目前至标识,分红和停牌,每次更新了一个数据之后,需要重新获取标注
	private boolean m_ismark = true;

	// 当前选择的标注的序号
	private int mes_cur = 0;

	// 资金流向的最大值
	private long iMaxVol = 0;

	// 是否是停牌
	private boolean isTP = false;

	// 按下时的坐标
	private float iPressX;
	/**
	 * Recorded with iPressX on each touch down.
	 */
	private float iPressY;

	private boolean firstActionUp = false;

	private boolean firstActionUpTrigger = false;

	private final SingleTagUp singleTagUp = new SingleTagUp();

	/**
	 * When run, sets firstActionUpTrigger while holding syncObject; that lock is static, so it is
	 * shared by all instances.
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

		public void run() {

			synchronized (syncObject) {
				firstActionUpTrigger = true;
			}
		}
	}

	/**
	 * Skips initPaint, but onDraw recreates both paints before any drawing.
	 */
	public CFSChart(Context context) {
		super(context);
	}

	public CFSChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint();
	}

	/**
	 * Exchange code from setData, 1 when the text does not parse; it picks the slot count and
	 * whether time labels are drawn.
	 */
	private int i_exchid = 1;

	// 是否显示光标
	private boolean cursorEnable = true;

	// 是否显示成交量
	private boolean showChengjiao = false;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
			}
			super.handleMessage(msg);
		}
	};

	public void setShowChengjiao(boolean showChengjiao) {
		this.showChengjiao = showChengjiao;
	}

	public void setCursorEnable(boolean cursorEnable) {
		this.cursorEnable = cursorEnable;
	}

	/**
	 * Decimal places for the price labels when b_needInt is false.
	 */
	public void setI_intNumber(int i_intNumber) {
		this.i_intNumber = i_intNumber;
	}

	/**
	 * When true, the price labels drop their fraction.
	 */
	public void setB_needInt(boolean b_needInt) {
		this.b_needInt = b_needInt;
	}

	public void setM_priceLast(double m_priceLast) {
		this.m_priceLast = m_priceLast;
	}

	public void setM_maxPrice(double m_maxPrice) {
		this.m_maxPrice = m_maxPrice;
	}

	public void setM_minPrice(double m_minPrice) {
		this.m_minPrice = m_minPrice;
	}

	public void is_NeedDJ(boolean isNeedDJ) {
		this.m_NeedDJ = isNeedDJ;
	}

	/**
	 * Index 0 is drawn at the left edge and index 1 at the right edge, so exchanges 1 and 2 need
	 * at least two entries.
	 */
	public void setTiemString(String[] tiemString) {
		this.tiemString = tiemString;
	}

	/**
	 *
	 * Description：初始化，不管有数据无数据都要显示
	 *
	 */
	private void initPaint() {
		// 字体
		iCurFontSize = (int) (10 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY);
		// Font size is 10 px times the screen density; at density 2 that is 20 px.
		paintText1 = new Paint();
		paintText2 = new Paint();
		paintText2.setFlags(Paint.ANTI_ALIAS_FLAG);
		paintText1.setFlags(Paint.ANTI_ALIAS_FLAG);
		paintText1.setAntiAlias(true);
		paintText2.setAntiAlias(true);
		paintText1.setTextSize(iCurFontSize);
		paintText2.setTextSize(iCurFontSize);

	}

	@Override
	public void onDraw(Canvas canvas) {
		// 先初始化canvas
		this.canvas = canvas;
		// Rebuilding the paints on each draw undoes the colour and size changes drawPrice makes to
		// paintText1.
		initPaint();

		// 根据当前态计算表格区和图形区
		int width, height;
		height = getHeight();
		width = getWidth();

		int fOver = 0;
		JFont.setmPaint(paintText1);
		int iTPriceWidth = JFont.stringWidth("1.2345679");
		// With fOver at 0 the left column is 2 px wide and the chart starts at x1 = 4.
		iLeftPriceWidth = fOver + 2;
		x1 = iLeftPriceWidth + 2;
		j_x1 = iLeftPriceWidth + 2;

		// 获取当前的模式
		Configuration newConfig = getResources().getConfiguration();
		// Landscape: the price area ends at 90% of the height (450 of 500 px) and the volume area
		// starts two font heights lower, leaving room for the time labels.
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.x2 = width - 1;
			this.y2 = height * 90 / 100;
			j_y1 = y2 + iCurFontSize * 2;
			j_x2 = x2;
			j_y2 = height - 2;
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.x2 = width - 2;
			// Portrait: with volume shown the price area ends at 65% of the height, so 520 of 800
			// px; without it, at 90%.
			this.y2 = height * (showChengjiao ? 65 : 90) / 100;
			j_y1 = y2 + iCurFontSize * 2;
			j_x2 = x2;
			j_y2 = height - 1;
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES) {

			this.x2 = width - 1;
			this.y2 = height * 65 / 100;
			j_x1 = x1;
			j_y1 = y2 + iCurFontSize * 2;
			j_x2 = x2;
			j_y2 = height - 2;
		} else if (newConfig.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_NO) {
			this.x2 = width - 1;
			this.y2 = height * 65 / 100;
			j_y1 = y2 + iCurFontSize * 2;
			j_x2 = width - 1;
			j_y2 = height - 2;
		}

		// Without points only the empty grid is drawn.
		if (isNotNullData()) {

			drawGrid();

			drawHQChart();
			drawPrice();

			drawCursorLine();
		} else {
			drawGrid();
		}

	}

	// 禁止父控件拦截触摸事件
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Asking the parent not to intercept on every event keeps drags going to this view inside
		// a scrolling container.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returning true for every action keeps the gesture's later move and up events coming here.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		float x, y;
		x = event.getX();
		y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:

				iPressX = x;
				iPressY = y;

				setTouchCursorLine(x, y);
				break;
			case MotionEvent.ACTION_UP:
				// Only clears the flag; no invalidate is issued here.
				m_needPaintCursor = false;
				break;
			case MotionEvent.ACTION_MOVE:
				setTouchCursorLine(x, y);

				invalidate();
				break;
		}
		return true;
	}

	public static final int FSDATA_FREG = 1;
	private int i_intNumber;
	private boolean b_needInt;

	/**
	 * The number of slots across the chart is chosen from the exchange id.
	 */
	public void setData(List<TenFSInfo.TenFSList.FSInfo> data, String exchid) {

		try {
			i_exchid = Integer.parseInt(exchid);
		} catch (Exception e) {
			i_exchid = 1;
		}
		int i_minute = 0;
		// Ids 1 and 3 use fixed session lengths (265 and 120 minutes), id 2 uses the number of
		// points received, and any other id leaves i_minute at 0. Ids 2 and above read
		// data.size(), so data must be non-null for them.
		switch (i_exchid) {
			case 1:
				// 上海、深圳、中小
				i_minute = 265;
				break;
			case 2:
				// 港股
				i_minute = data.size();
				break;
			case 3:
				// 港股期指
				i_minute = 120;
				break;
			default:
				int i_size = data.size();
				break;

		}

		// FSDATA_FREG is 1, so each slot is one minute.
		m_nMaxDataLength = i_minute / FSDATA_FREG;
		fsarrayList = data;
		// Stays 0, and touches are ignored, until caculaLessData runs.
		m_nDataLength = 0;
	}

	public boolean isMark() {
		return m_ismark;
	}

	@Override
	public void drawGrid() {
		drawFSGrid();
	}

	public void drawFSGrid() {
		// 画当前表格的背景色
		Paint paint = new Paint();
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		paint.setAlpha(0);
		// m_chartRect is rebuilt here on every draw. Alpha 0 makes the background fills fully
		// transparent.
		m_chartRect = new Rect(x1 + 1, y1, x2, y2);
		canvas.drawRect(m_chartRect, paint);

		int p_y = m_chartRect.centerY();
		int p_x = m_chartRect.centerX();
		// 画格子
		Paint dashed_Paint = new Paint();
		dashed_Paint.setStyle(Paint.Style.FILL);
		dashed_Paint.setColor(Color.rgb(242, 242, 242));
		dashed_Paint.setStrokeWidth(1);
		// Only the horizontal centre line uses the 3-on, 3-off dash.
		PathEffect e = new DashPathEffect(new float[]{3, 3, 3, 3}, 1);
		dashed_Paint.setPathEffect(e);
		canvas.drawLine(x1, p_y, x2, p_y, dashed_Paint);

		// From here dashed_Paint draws solid lines, including the vertical dividers below.
		dashed_Paint.setPathEffect(null);
		dashed_Paint.setColor(Color.rgb(242, 242, 242));
		// Quarter lines halfway between the centre and each edge: with y1 = 2 and y2 = 450 the
		// centre is 226 and the quarters are 114 and 338.
		int p_y3 = (y1 + p_y) / 2;
		canvas.drawLine(x1, p_y3, x2, p_y3, dashed_Paint);
		int p_y2 = (y2 + p_y) / 2;
		canvas.drawLine(x1, p_y2, x2, p_y2, dashed_Paint);

		// 交易量
		m_jylRect = new Rect(j_x1, j_y1, j_x2, j_y2);
		canvas.drawRect(m_jylRect, paint);

		// 分时成交量下面划出时间区
		Rect mTimeRect = new Rect(0, this.y2, this.getWidth(), j_y1);
		canvas.drawRect(mTimeRect, paint);

		// 指标图
		paint.setColor(Color.rgb(242, 242, 242));
		paint.setStrokeWidth(2);
		paint.setStyle(Paint.Style.STROKE);
		int jylCenterY = m_jylRect.centerY();
		canvas.drawLine(x1, y1, x2, y1, paint);// 最上面的线
		canvas.drawLine(x1, y2, x2, y2, paint);
		// 交易量内部
		if (showChengjiao) {
			canvas.drawLine(1, j_y1, x2, j_y1, paint);// 第一行横线
			canvas.drawLine(1, j_y2, x2, j_y2, paint);// 第一行横线
			canvas.drawLine(1, m_jylRect.centerY(), x2, m_jylRect.centerY(),
					dashed_Paint);// 第三行横线
			// Positions are halves of the centre x measured from 0, not from j_x1: a rect from 4
			// to 1078 has centre 541, giving lines at 270, 541 and 811.
			canvas.drawLine(m_jylRect.centerX() / 2, j_y1,
					m_jylRect.centerX() / 2, j_y2, dashed_Paint);
			canvas.drawLine(m_jylRect.centerX(), j_y1, m_jylRect.centerX(),
					j_y2, dashed_Paint);
			canvas.drawLine(m_jylRect.centerX() * 3 / 2, j_y1,
					m_jylRect.centerX() * 3 / 2, j_y2, dashed_Paint);
			canvas.drawLine(x1, j_y1, x1, j_y2, paint);// 第二行竖线
			canvas.drawLine(this.x2, j_y1, this.x2, j_y2, paint);// 第四行竖线
		}
		canvas.drawLine(x1, y1, x1, y2, paint);// 第一行竖线
		canvas.drawLine(x2, y1, x2, y2, paint);// 第四行竖线
		canvas.drawLine(p_x / 2, y1, p_x / 2, y2, dashed_Paint);
		canvas.drawLine(p_x, y1, p_x, y2, dashed_Paint);
		canvas.drawLine(p_x / 2 + p_x, y1, p_x / 2 + p_x, y2, dashed_Paint);
		// 指标框
		rectLefTop.set(1, y1, x1 - 1, y2);
		rectLefTopfirst.set(1, y1, x1 - 1, y2 - Math.abs((y2 - y1) / 2));
		rectLefTopsecond.set(1, y1 + Math.abs((y2 - y1) / 2), x1 - 1, y2);
		rectLeftBottom.set(j_x1, j_y1, x1 - 1, j_y2);
	}

	@Override
	public void initDrawParam() {
		if (fsarrayList == null || fsarrayList.size() == 0)
			return;
		// Double.parseDouble throws NumberFormatException when the first price is not numeric.
		m_currPrice = Double.parseDouble(fsarrayList.get(0).getP());
		// 设置当前流动的最大值
		iMaxVol = getMaxVol();
		// 计算当前的前面的数据个数
		caculaLessData();
	}

	@Override
	protected void caculaLessData() {
		if (fsarrayList == null || fsarrayList.size() == 0) {
			m_nDataLength = 0;
			return;
		}
		// 前面不补空缺的数据
		startLess = 0;
		// 补上后面空缺的数据
		endLess = getEndLess();
		// Both paddings are 0, so the data length equals the list size.
		m_nDataLength = getDetailsSize();
	}

	@Override
	public void drawPrice() {
		if (fsarrayList == null || fsarrayList.size() == 0) {
			return;
		}

		boolean isRight = (m_nDataLength > m_nMaxDataLength / 2) ? false : true;

		int iPriceWidth = 0;
		if (m_maxPrice != 0) {
			iPriceWidth = (int) paintText1.measureText(m_maxPrice + "") + 1;
		}

		// 价格左顶点坐标
		int pLeft;

		if (isRight) {
			pLeft = m_chartRect.right - iPriceWidth;
		} else {
			pLeft = m_chartRect.right - iPriceWidth;
		}
		int TextHeigth = (int) paintText1.getTextSize();
		Paint.FontMetrics fontMetrics = paintText1.getFontMetrics();
		float height = fontMetrics.bottom - fontMetrics.top;
		JDC dc = new JDC(canvas, (int) height);
		int colorRed = Color.rgb(255, 48, 43);
		int colorGreen = Color.rgb(0, 225, 11);
		int colorBlack = Color.rgb(99, 99, 99);
		int textBGColor = this.getResources().getColor(R.color.whitetm);
		paintText1.setColor(colorBlack);
		// 画表格里的价格
		if (m_maxPrice != 0 && m_minPrice != 0) {
			String f_textDraw = null;

			// 其中的第一个框和最后一个框只画一个价格,中间两个框分别画两个价格
			dc.drawFSTableString(
					b_needInt ? StringUtils.floattostring(
							Double.valueOf(m_maxPrice), 0) : StringUtils
							.floattostring(Double.valueOf(m_maxPrice), i_intNumber),
					rectLefTop, JDC.I_DT_TOP | JDC.I_DT_CENTER, paintText1,
					textBGColor);
			f_textDraw = null;
			// With b_needInt the 75% and 25% values are cut by an int cast; max 108 and min 100
			// give 106 and 102.
			f_textDraw = b_needInt ? ((int) ((m_maxPrice - m_minPrice) * 0.75 + m_minPrice)) + ""
					: StringUtils.floattostring(Double
					.valueOf(((m_maxPrice - m_minPrice) * 0.75 + m_minPrice)), i_intNumber);
			dc.drawFSTableString(f_textDraw, rectLefTopfirst, JDC.I_DT_CENTER
					| JDC.I_DT_CENTER, paintText1, textBGColor);
			f_textDraw = null;
			f_textDraw = b_needInt ? StringUtils.floattostring(Double
					.valueOf((m_minPrice + (m_maxPrice - m_minPrice) * 0.5)), 0)
					: StringUtils.floattostring(Double
					.valueOf((m_minPrice + (m_maxPrice - m_minPrice) * 0.5)), i_intNumber);
			dc.drawFSTableString(f_textDraw, rectLefTop, JDC.I_DT_CENTER
					| JDC.I_DT_CENTER, paintText1, textBGColor);
			f_textDraw = b_needInt ? StringUtils.floattostring(
					Double.valueOf(m_minPrice), 0) : StringUtils.floattostring(
					Double.valueOf(m_minPrice), i_intNumber);
			dc.drawFSTableString(f_textDraw, rectLefTop, JDC.I_DT_BOTTOM
					| JDC.I_DT_CENTER, paintText1, textBGColor);
			f_textDraw = null;
			f_textDraw = b_needInt ? ((int) ((m_minPrice + (m_maxPrice - m_minPrice) * 0.25)))
					+ ""
					: StringUtils.floattostring(Double
					.valueOf((m_minPrice + (m_maxPrice - m_minPrice) * 0.25)), i_intNumber);
			dc.drawFSTableString(f_textDraw, rectLefTopsecond, JDC.I_DT_CENTER
					| JDC.I_DT_CENTER, paintText1, textBGColor);
		}

		// 画时间
		paintText1.setColor(colorBlack);
		paintText1.setTextSize(iCurFontSize);
		// 取得时间字符串
		String[] sTime = tiemString;

		// Time labels are measured as "15:00", so the right label starts timeWidth + 5 px left of
		// x2.
		int timeWidth = (int) paintText1.measureText("15:00");
		int timeRight = (int) paintText1.measureText("15:00");
		// Baseline one text height plus 3 px below the price area, inside the gap above the volume
		// strip.
		int timeBottom = y2 + TextHeigth + 3;
		paintText1.setColor(colorBlack);
		paintText1.setAntiAlias(true);
		// 分时成交量的时间显示位置
		if (sTime != null) {
			// Only exchanges 1 and 2 get time labels.
			switch (i_exchid) {
				case 1:
					canvas.drawText(sTime[0], x1 + 5,
							timeBottom, paintText1);
					canvas.drawText(sTime[1], x2 - x1 - timeWidth - 5 + x1,
							timeBottom, paintText1);
					break;
				case 2:
					canvas.drawText(sTime[0], x1 + 5,
							timeBottom, paintText1);
					canvas.drawText(sTime[1], x2 - x1 - timeWidth - 5 + x1,
							timeBottom, paintText1);
					break;
			}
		}
	}

	@Override
	public void drawHQChart() {
		// 停牌的不显示
		if (isTP)
			return;

		// 交易量
		Paint p = new Paint();
		p.setAntiAlias(true);
		p.setDither(true);
		// 绘制成交量
		p.setColor(this.getResources().getColor(R.color.fs_line_color));

		if (showChengjiao) {
			// The volume line is scaled from 0 up to getMaxVol over m_nMaxDataLength slots.
			drawChartLineInt(
					5,
					p,
					m_jylRect,
					(int) getMaxVol(),
					0,
					m_nMaxDataLength,
					1);
		}

		// 绘制价格线
		p.setStrokeWidth(3);
		// The x spacing comes from m_nMaxDataLength, the full session, so a partial day's line
		// stops short of the right edge.
		drawFSChartLine(p, m_chartRect, 0, m_maxPrice, m_minPrice,
				m_nMaxDataLength, cursorEnable);
		String s = m_stock + "." + m_marketId;
	}

	/**
	 * A first tap on a marked index shows the cursor; later taps cycle through mesIndex and wrap
	 * to 0; any other index jumps to mesIndex[0]. A non-null infoHas therefore needs a non-empty
	 * mesIndex.
	 */
	public boolean selectTheMes() {
		if (infoHas != null) {
			if (!m_needPaintCursor && infoHas.containsKey(String.valueOf(m_nCursorIndex))) {
				m_needPaintCursor = true;
			} else if (infoHas.containsKey(String.valueOf(m_nCursorIndex))) {
				// 在标注点之间循环切换
				mes_cur++;
				if (mes_cur == mesIndex.length) {
					mes_cur = 0;
				}
				moveCurosrTo(mesIndex[mes_cur]);
			} else {
				mes_cur = 0;
				moveCurosrTo(mesIndex[0]);
			}
		}
		return false;
	}

	public boolean checkIn(int index) {
		return infoHas != null ? infoHas.containsKey(String.valueOf(index)) : false;
	}

	/**
	 * Moves the cursor by a relative step; the flag is raised even when there are no points.
	 */
	public void setCursorLine(int index) {
		if (m_nDataLength > 0) {
			m_nCursorIndex += index;
			moveCurosrTo(m_nCursorIndex);
		}
		m_needPaintCursor = true;
	}

	public void setTouchCursorLine(float x, float y) {
		try {
			if (m_nDataLength > 0) {
				// 每个数据点的宽度,放大1000倍计算
				int perX = m_chartRect.width() * 1000 / m_nMaxDataLength;
				int index = ((int) x - m_chartRect.left - 1) * 1000 / perX;
				// Touches outside the loaded points leave the cursor where it was, but the flag
				// below is still raised.
				if (index < m_nDataLength && index > -1) {
					moveCurosrTo(index);
				}
				if (cursorEnable) {
					m_needPaintCursor = true;
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void drawCursorLine() {
		if (fsarrayList == null || fsarrayList.size() == 0)
			return;
		if (!m_needPaintCursor || !cursorEnable)
			return;
		super.drawCursorLine();
		// 画游动的十字光标(横向)
		double perY = 1;
		if (NumberUtil.sub(m_maxPrice, m_minPrice) != 0) {
			// perY is pixels per price unit, as in drawFSChartLine. With a 300 px height and a
			// range of 2.0 it is 150, and with a range of 0.7 it is 428.57.
			perY = (m_chartRect.height() * 100000 / (NumberUtil.sub(
					m_maxPrice, m_minPrice) * 100000));
		}
		// Maps the cursor price to a y: bottom 450, min 10.0, price 11.0 and perY 150 give 450 −
		// 150 = 300.
		int newY = (int) (m_chartRect.bottom - NumberUtil.sub((Double.parseDouble(getDetailsFloat(
				0, m_nCursorIndex).getP())), m_minPrice)
				* perY);
		Paint p = new Paint();
		p.setColor(ChartConfig.color._HQ_CURSOR_COLOR);
		canvas.drawLine(m_chartRect.left, newY, m_chartRect.right - 1, newY, p);
		try {
			// Any failure in the detail box is ignored, so the cross-hair line still shows.
			drawDetailTrendBackground(canvas,p);
		} catch (Exception e) {

		}
	}

	private void drawDetailTrendBackground(Canvas canvas,Paint paint) {

		paint.setColor(ChartConfig.color._HQ_CURSOR_BG);
		paint.setStyle(Paint.Style.STROKE);

		int iItem = 2;
		JRect rectTrendData = getVerticalDetailTrendRect(iItem);
		canvas.drawRect(rectTrendData.iLeft, rectTrendData.iTop,
				rectTrendData.iRight, rectTrendData.iBottom, paint);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(ChartConfig.color._HQ_CURSOR_BG);
		// Filled inset 1 px from the outline, in the same colour.
		canvas.drawRect(rectTrendData.iLeft + 1, rectTrendData.iTop + 1,
				rectTrendData.iRight, rectTrendData.iBottom, paint);
		// 绘制详细数据
		try {
			// Time is parsed as a long and formatted as hours and minutes; if that throws, the
			// catch below draws the raw time text instead.
			long timelong = Long.parseLong(fsarrayList.get(m_nCursorIndex)
					.getT());
			String sDetailItem[] = {"时间:" + TimeUtils.getTimeHM(timelong),
					"价格:" + fsarrayList.get(m_nCursorIndex).getP()};
			paint.setTextSize(14 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY);
			paint.setColor(Color.WHITE);
			for (int i = 0; i < iItem; ++i) {
				if (i == 0) {
					canvas.drawText(sDetailItem[i],
							rectTrendData.iLeft + 40, rectTrendData.iTop
									+ 19
									* JMarketPublicInfo.DEFAULT_SCREEN_DENSITY,
							paint);
				} else {
					canvas.drawText(sDetailItem[i],
							rectTrendData.iLeft + 40,
							rectTrendData.iBottom - 5
									* JMarketPublicInfo.DEFAULT_SCREEN_DENSITY,
							paint);
				}
			}
		} catch (Exception e) {

			try {
				String sDetailItem[] = {
						"时间:" + fsarrayList.get(m_nCursorIndex).getT(),
						"价格:" + fsarrayList.get(m_nCursorIndex).getP()};
				paint.setTextSize(14 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY);
				paint.setColor(Color.WHITE);
				for (int i = 0; i < iItem; ++i) {
					if (i == 0) {
						canvas.drawText(sDetailItem[i],
								rectTrendData.iLeft + 40, rectTrendData.iTop
										+ 19
										* JMarketPublicInfo.DEFAULT_SCREEN_DENSITY,
								paint);
					} else {
						canvas.drawText(sDetailItem[i],
								rectTrendData.iLeft + 40,
								rectTrendData.iBottom - 5
										* JMarketPublicInfo.DEFAULT_SCREEN_DENSITY,
								paint);
					}
				}

			}
			catch(Exception e2)
			{

			}
		}
	}

	private JRect getVerticalDetailTrendRect(int itemCount) {
		// 竖线宽
		int nItemWidth = m_chartRect.width() / m_nMaxDataLength;
		if (nItemWidth % 2 == 0)
			--nItemWidth;
		nItemWidth /= 2;
		int perX = m_chartRect.width() * 1000 / m_nMaxDataLength;
		int newX = m_chartRect.left + m_nCursorIndex * perX / 1000 + nItemWidth;
		JRect rectTrendData = new JRect(0, 0, 0, 0);
		// Past the middle slot the 100 × density box sits left of the cursor, otherwise to its
		// right, keeping it inside the chart; at density 2 it is 200 px wide and 100 px tall.
		if (m_nCursorIndex > m_nMaxDataLength / 2) {
			rectTrendData.iLeft = newX - 100 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY;
			rectTrendData.iRight = newX - 2;
		} else {
			rectTrendData.iLeft = newX + 2;
			rectTrendData.iRight = newX + 100 * JMarketPublicInfo.DEFAULT_SCREEN_DENSITY;
		}
		rectTrendData.iTop = y1 + 1;
		rectTrendData.iBottom = rectTrendData.iTop + 50
				* JMarketPublicInfo.DEFAULT_SCREEN_DENSITY;
		return rectTrendData;
	}

	@Override
	protected void prepareBoxData() {
		int x = 2, y = m_chartRect.top - 2;
		paintText1.setAntiAlias(true);
		paintText1.setColor(-7);
		// Draws the title two pixels above the chart's top edge at x = 2 with paintText2.
		canvas.drawText("   " + "分时", x, y, paintText2);
	}

	/**
	 * Turns minutes since midnight into a slot index that skips the lunch break. Outside Hong
	 * Kong, 10:00 (600) gives 30 and 13:00 (780) gives 120; in Hong Kong, 14:30 (870) gives 150.
	 * Times inside the break map to 120 or 150.
	 */
	private int getIndexByTime(String time) {
		int i;
		int curTime;
		if (isHKStock) {
			curTime = 10 * 60;
		} else {
			curTime = 9 * 60 + 30;
		}
		try {
			// An unparseable time keeps the session-open default, which maps to slot 0.
			curTime = Integer.parseInt(time);
		} catch (Exception ex) {

		}
		if (isHKStock) {
			if (curTime < 12 * 60 + 30) {
				curTime -= 600;
			} else if (curTime > 14 * 60 + 29) {
				curTime -= 720;
			} else {
				curTime = 150;
			}
		} else {
			if (curTime < 11 * 60 + 30) {
				curTime -= 570;
			} else if (curTime > 12 * 60 + 59) {
				curTime -= 660;
			} else {
				curTime = 120;
			}
		}
		i = curTime / FSDATA_FREG;
		// Negatives become 0 and values above getDetailsSize() become size − 1.
		if (i < 0) {
			i = 0;
		} else if (i > getDetailsSize()) {
			i = getDetailsSize() - 1;
		}
		return i;
	}

	private static final long CLICK_ONCE_DELAY = 200;

	private static final Object syncObject = new Object();

	/**
	 * Padding slots before the first point; caculaLessData sets this to 0.
	 */
	private int startLess;

	/**
	 * Padding slots after the last point; getEndLess gives 0.
	 */
	private int endLess;

	// 是否有数据
	private boolean isNotNullData() {
		return fsarrayList != null && fsarrayList.size() != 0;
	}

	/**
	 * List size plus both paddings, or 0 when there are no points.
	 */
	public int getDetailsSize() {
		int size = 0;
		if (isNotNullData()) {
			size = fsarrayList.size() + startLess + endLess;
		}
		return size;
	}

	// 具体到某一条记录
	public TenFSInfo.TenFSList.FSInfo getDetailsFloat(int nPos, int nRowIndex) {
		TenFSInfo.TenFSList.FSInfo rtn = null;
		if (nRowIndex < startLess) {
			rtn = fsarrayList.get(0);
		} else {
			int index = nRowIndex - startLess;
			if (nRowIndex >= fsarrayList.size() + startLess) {
				rtn = fsarrayList.get(fsarrayList.size() - 1);
			} else {
				rtn = fsarrayList.get(index);
			}
		}
		return rtn;
	}

	public int getDetailsInt(int nPos, int nRowIndex) {
		if (nPos != 5 || (nRowIndex < startLess)
				|| (nRowIndex >= getDetailsSize())) {
			return 0;
		}
		int index = nRowIndex - startLess;
		if (nRowIndex >= fsarrayList.size() + startLess) {
			TenFSInfo.TenFSList.FSInfo info = fsarrayList
					.get(fsarrayList.size() - 1);
		} else {
			TenFSInfo.TenFSList.FSInfo info = fsarrayList.get(index);
		}
		return 0;
	}

	/**
	 * Returns "" unless nPos is 5 and the row is above startLess and below getDetailsSize();
	 * otherwise it returns "0".
	 */
	public String getDetailsString(int nPos, int nRowIndex) {
		String nRtn = "";
		if (nPos == 5) {
			if ((nRowIndex <= startLess) || (nRowIndex >= getDetailsSize())) {
				nRtn = "";
			} else {
				int index = nRowIndex - startLess;
				if (nRowIndex >= fsarrayList.size() + startLess) {
					TenFSInfo.TenFSList.FSInfo info = fsarrayList
							.get(fsarrayList.size() - 1);
				} else {
					TenFSInfo.TenFSList.FSInfo info = fsarrayList.get(index);
				}
				nRtn = String.valueOf(0);
			}
		}
		return nRtn;
	}

	public TKXInfo getKXDetailsFloat(int nPos, int nRowIndex) {
		return null;
	}

	public long getMaxVol() {
		long iMaxPrice = 0;
		if (isNotNullData()) {
			int iCount = fsarrayList.size();
			long strNumer = 0;
			for (int i = 0; i < iCount; i++) {
				TenFSInfo.TenFSList.FSInfo info = fsarrayList.get(i);
				long ivalue = strNumer;
				if (ivalue > iMaxPrice) {
					iMaxPrice = ivalue;
				}
			}
		}
		return iMaxPrice;
	}

	/**
	 * Starts at 0, so an empty list or all-negative prices give 0.
	 */
	public double getMaxPrice() {
		double iMaxPrice = 0;
		if (isNotNullData()) {
			int iCount = fsarrayList.size();
			double strNumer = 0;
			for (int i = 0; i < iCount; i++) {
				TenFSInfo.TenFSList.FSInfo info = fsarrayList.get(i);
				strNumer = Double.parseDouble(info.getP());
				double ivalue = strNumer;
				if (ivalue > iMaxPrice) {
					iMaxPrice = ivalue;
				}
			}
		}
		return iMaxPrice;
	}

	public double getMinPrice() {
		// Starts at 100000.0, which is returned for an empty list and for prices that all exceed
		// it.
		double iMaxPrice = 100000.0;
		if (isNotNullData()) {
			int iCount = fsarrayList.size();
			double strNumer = 0;
			for (int i = 0; i < iCount; i++) {
				TenFSInfo.TenFSList.FSInfo info = fsarrayList.get(i);
				strNumer = Double.parseDouble(info.getP());
				double ivalue = strNumer;
				if (ivalue < iMaxPrice) {
					iMaxPrice = ivalue;
				}
			}
		}
		return iMaxPrice;
	}

	/**
	 * Above 99,999,999 the value is shown in units of 10^8 and above 99,999 in units of 10^4, both
	 * with one decimal: 250,000,000 gives "2.5" and 123,456 gives "12.3"; smaller values print as
	 * they are.
	 */
	private String getStringVol(long value) {
		String strValue = "";
		if (value > 99999999) {
			float fTmp = value / 100000000f;
			DecimalFormat df = new DecimalFormat("#0.0");
			strValue = df.format(fTmp);
		} else if (value > 99999) {
			float fTmp = value / 10000f;
			DecimalFormat df = new DecimalFormat("#0.0");
			strValue = df.format(fTmp);
		} else {
			strValue = String.valueOf(value);
		}
		return strValue;
	}

	private int getStartLess() {
		int nFills = 0;
		if (fsarrayList == null || fsarrayList.size() == 0) {
			return nFills;
		}
		TenFSInfo.TenFSList.FSInfo fsInfo = fsarrayList.get(0);
		// The first point's time is read as HHMM and counted from 08:00, so 930 gives 570 − 480 =
		// 90 slots.
		int sTime = TimeUtils.getIntTime(Long.parseLong(fsInfo.getT()));
		nFills = (Time4Min(sTime) - Time4Min(800)) / FSDATA_FREG;
		return nFills;
	}

	private int getEndLess() {
		return 0;
	}

	/**
	 *
	 * Description：将小时分钟转成分钟
	 *
	 * @param nTime
	 * @return
	 */
	private int Time4Min(int nTime) {
		// Converts HHMM to minutes with the lunch break removed: 1330 gives 810, less 90 (720) for
		// most markets and less 60 (750) for market 3.
		int nRtn = 0;
		int nHour = nTime / 100;
		int nMinute = nTime % 100;
		nRtn = nHour * 60 + nMinute;
		if (m_marketId == 3) {
			// 下午的时间扣除午休的60分钟
			if (nTime >= 1300)
				nRtn -= 60;
		} else {
			// 下午的时间扣除午休的90分钟
			if (nTime >= 1300)
				nRtn -= 90;
		}
		return nRtn;
	}

}
