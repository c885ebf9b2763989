/*
 * Carries the list of exchange rates (regions) with a top-level state. ExchangeRatData has setters
 * for id and country, so callers can change those two values in an entry after it is parsed. All
 * other fields stay as received.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 汇率(地区)列表: {state, data:[...]}
 */
public class ExchangeRateInfo implements Serializable {
    private String state;
    private List<ExchangeRatData> data;

    public String getState() {
        return state;
    }

    public List<ExchangeRatData> getData() {
        return data;
    }

    public class ExchangeRatData implements Serializable {
        private String id;
        private String abbreviate;
        private String country;
        private String displayName;
        /**
         * direction is an int code and exchangeRate is a double, and this class does not interpret
         * either value.
         */
        private int direction;
        private double exchangeRate;
        private String picUrl;

        public String getId() {
            return id;
        }

        /**
         * Only id and country have setters; abbreviate, displayName, direction, exchangeRate and
         * picUrl can be read but not changed here.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getAbbreviate() {
            return abbreviate;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getDisplayName() {
            return displayName;
        }

        public int getDirection() {
            return direction;
        }

        public double getExchangeRate() {
            return exchangeRate;
        }

        public String getPicUrl() {
            return picUrl;
        }
    }
}
