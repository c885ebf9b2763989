/*
 * Maps the client-holdings reply onto nested classes by field name: data, then list, then one
 * AgentHold per position. A missing key leaves the matching field null or zero, so both data and
 * list can be null.
 */
package com.eltetia.api.data.agent;

import com.eltetia.api.data.home.ExchangeRateInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 客户持仓: {data:{list:[...]}}
 */
public class AgentHoldListInfo implements Serializable {
    private AgentHoldList data;

    public AgentHoldList getData() {
        return data;
    }

    public class AgentHoldList implements Serializable {
        private List<AgentHold> list;

        public List<AgentHold> getList() {
            return list;
        }

        public class AgentHold implements Serializable {
            private String mobile;
            private String userName;
            private String user_photo;
            /**
             * amount and unitTradeDeposit hold whole numbers only, and currentProfit is the one
             * double in each row.
             */
            private int amount;
            private int unitTradeDeposit;
            private double currentProfit;
            /**
             * A raw long timestamp; no unit conversion happens here.
             */
            private long buildPositionTime;
            /**
             * Reuses the exchange-rate data type from the home package, so the nested JSON here
             * has to follow that type's shape.
             */
            private ExchangeRateInfo.ExchangeRatData exchangeRate;

            public String getMobile() {
                return mobile;
            }

            public String getUserName() {
                return userName;
            }

            public String getUser_photo() {
                return user_photo;
            }

            public int getAmount() {
                return amount;
            }

            public int getUnitTradeDeposit() {
                return unitTradeDeposit;
            }

            public double getCurrentProfit() {
                return currentProfit;
            }

            public long getBuildPositionTime() {
                return buildPositionTime;
            }

            public ExchangeRateInfo.ExchangeRatData getExchangeRate() {
                return exchangeRate;
            }
        }
    }
}
