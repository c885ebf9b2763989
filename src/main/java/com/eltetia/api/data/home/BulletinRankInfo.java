/*
 * Models the list behind the home page's rolling profit broadcast, with one BulletinRank per line.
 * Profit and all three price fields are kept as strings, so they show exactly as sent with no
 * rounding; only tradeType is an int code.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 首页滚动的盈利播报
 */
public class BulletinRankInfo implements Serializable {
    private List<BulletinRank> data;

    public List<BulletinRank> getData() {
        return data;
    }

    /**
     * One broadcast line. An absent string field reads as null and an absent tradeType reads as 0,
     * so callers that display these fields should expect nulls.
     */
    public class BulletinRank implements Serializable {
        private String userName;
        private String profitLoss;
        private String exname;
        private String buildMarketPrice;
        private String type;
        private String buildPositionPrice;
        private String liquidatePositionPrice;
        private int tradeType;

        public String getUserName() {
            return userName;
        }

        public String getProfitLoss() {
            return profitLoss;
        }

        public String getExname() {
            return exname;
        }

        public String getBuildMarketPrice() {
            return buildMarketPrice;
        }

        public String getType() {
            return type;
        }

        public String getBuildPositionPrice() {
            return buildPositionPrice;
        }

        public String getLiquidatePositionPrice() {
            return liquidatePositionPrice;
        }

        public int getTradeType() {
            return tradeType;
        }
    }
}
