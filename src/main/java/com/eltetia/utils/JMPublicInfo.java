package com.eltetia.utils;

import android.graphics.Paint;

public class JMPublicInfo {

	/**
	 * 屏幕宽度高度
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT; //包括title在内的整体高度
	
	public static int BOTTOM_BTN_HEIGHT = 85;
	public static int BUTTOM_PORT_DRAWER_HEIGHT = 0;
	public static int BOTTOM_LIST_HEIGHT = 45;
	public static int STATUS_BAR_HEIGHT;  //状态栏高度
	public static int TITLE_BAR_HEIGHT;   //标题栏高
	/**
	 * Computed once when the class loads, from SCREEN_HEIGHT and STATUS_BAR_HEIGHT as they are at
	 * that moment; assigning either later leaves this value unchanged.
	 */
	public static int CONTENT_VIEW_HEIGHT = SCREEN_HEIGHT - STATUS_BAR_HEIGHT;  //内容显示区域高度
	public static float SCREEN_DENSITY = 1.0f; //屏幕密度
	public static float DEFAULT_SCREEN_DENSITY = 1f; //默认屏幕密度
	
	public static int DEFAULT_FONT_WIDTH = 20; //标准字符宽度
	public static int DEFAULT_FONT_HEIGHT = 20; //标准字符高度
	
	public static final int SIZE_LARGE = 26;
	public static final int SIZE_DEFAULT = 16;
	public static final int SIZE_MEDIUM = 14;
	public static final int SIZE_SMALL = 12;
	public static int DRAW_VIEW_HEIGHT; //绘制出对话框的高度
	
	public static int iLoadNumber = 0; //加载的记录数
	public static int iLoadMaxNumber = 0; //最大加载数
	public static int iLoadCol = 0; //每次加载结果数
	public static int PADORNOT = 0;  //是否是平板
	
	
	/**
	 * 得到字符串宽度
	 * 
	 * @param arg
	 * @param mPaint
	 * @return
	 */
	public static int stringWidth(String arg, Paint mPaint) {
		int r = 0;
		// Null or empty text measures 0 without touching the paint.
		if (arg == null || arg.equals("")) {
			return r; 
		}
		int iLen = arg.length();
		float linelen[] = new float[iLen];
		mPaint.getTextWidths(arg, 0, iLen, linelen);
		
		float total = 0;
		for (int i = 0; i < iLen; ++i) {
			// Widths are summed as float and truncated once, so widths 3.6 and 3.6 give 7
			// rather than 6.
			total += linelen[i];
		}
		r = (int) total;

		return r;
	}
}
