/*
 * Holds the chart colors as ARGB ints: quote up, down and unchanged colors, the crosshair line
 * color and the crosshair info background.
 */
package com.eltetia.widget.newchart;

public class ChartConfig {

	public static class color {
		/**
		 * 行情涨颜色
		 */
		public static int _HQ_UP_COLOR = 0xfff25130;
		/**
		 * 行情跌颜色
		 */
		public static int _HQ_DOWN_COLOR = 0xff01c087;
		/**
		 * 行情平颜色
		 */
		public static int _HQ_EQ_COLOR = 0xffffffff;
		/**
		 * 十字线颜色
		 */
		static int _HQ_CURSOR_COLOR = 0xff00a0e9;
		/**
		 * 十字跟随信息背景
		 */
		public static int _HQ_CURSOR_BG = 0xc8ff9e9c;
	}
}
