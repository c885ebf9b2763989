/*
 * Wraps a data object that holds two percentages, one for up trades and one for down trades,
 * behind plain getters and setters.
 */
package com.eltetia.api.data.trade;

import java.io.Serializable;

public class TradeUpDownInfo implements Serializable {
    private TradeUpDown data;

    public TradeUpDown getData() {
        return data;
    }

    public void setData(TradeUpDown data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so each instance needs an enclosing TradeUpDownInfo; both
     * percentages read 0.0 until set.
     */
    public class TradeUpDown implements Serializable {
        double tradeUpPercentage;
        double tradeDownPercentage;

        public double getTradeUpPercentage() {
            return tradeUpPercentage;
        }

        public void setTradeUpPercentage(double tradeUpPercentage) {
            this.tradeUpPercentage = tradeUpPercentage;
        }

        public double getTradeDownPercentage() {
            return tradeDownPercentage;
        }

        public void setTradeDownPercentage(double tradeDownPercentage) {
            this.tradeDownPercentage = tradeDownPercentage;
        }
    }
}
