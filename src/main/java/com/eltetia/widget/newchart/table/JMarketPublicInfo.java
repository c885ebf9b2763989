package com.eltetia.widget.newchart.table;

import com.eltetia.utils.JMPublicInfo;

/**
 * 图表用的屏幕参数, 与 utils.JMPublicInfo 共用同一组静态字段 (如 DEFAULT_SCREEN_DENSITY).
 */
public class JMarketPublicInfo extends JMPublicInfo {
}
