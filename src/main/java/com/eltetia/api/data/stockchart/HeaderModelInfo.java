/*
 * Pairs a chart period label with its selected flag; both are fixed at construction, so changing
 * the selection means building a new instance.
 */
package com.eltetia.api.data.stockchart;

/**
 * 图表周期选项：名称和是否选中
 */
public class HeaderModelInfo {

    private String model;
    private boolean flag;

    public HeaderModelInfo(String model, boolean flag) {
        this.model = model;
        this.flag = flag;
    }

    public String getModel() {
        return model;
    }

    public boolean isFlag() {
        return flag;
    }
}
