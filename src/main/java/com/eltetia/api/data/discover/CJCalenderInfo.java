/*
 * Holds a result with a `desc` text, an int `status` and a `Data` object that splits its items
 * into two independent lists, one of `Finance` records and one of `Calendar` records. `Finance`
 * has fourteen fields with matching getters and setters. `Calendar` repeats those fourteen and
 * adds `month` and `result`. All three nested types are non-static inner classes of
 * `CJCalenderInfo`, so each instance keeps a reference to an enclosing `CJCalenderInfo`, and
 * serializing one writes that enclosing object too. No method checks, converts or defaults a
 * value, so unset lists stay null and unset numbers stay 0.
 */
package com.eltetia.api.data.discover;

import java.io.Serializable;
import java.util.List;

public class CJCalenderInfo implements Serializable {

    private String desc;
    /**
     * `status` is an int here, unlike the String `state` used by the other result types in this
     * document, so an unset value reads as 0 rather than null.
     */
    private int status;
    private Data data;

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }


    /**
     * 券商类
     */
    public class Finance implements Serializable {
        /**
         * id：券商编号
         * timestamp：时间戳
         * dataType：券商模型对应数据类型
         * time ：信息时间
         * level ：利好利空等级
         * date  : 日期
         * countryImg ：国旗
         * country ：国家名称
         * bulingbuling ：利好利空数据
         * event ：英文名称
         * forecast ：建议名称
         */
        private String id;
        /**
         * `timestamp` is a String held beside the separate `time` and `date` strings; nothing
         * links them, so each must be set on its own and they can disagree.
         */
        private String timestamp;
        /**
         * `dataType` is an int, so an unset value reads as 0; the class attaches no meaning to its
         * values.
         */
        private int dataType;
        private String time;
        private String level;
        private String date;
        private String countryImg;
        private String country;
        private String bulingbuling;
        private String event;
        private String forecast;
        /**
         * `result_publish` is an int that reads 0 when never set, which callers cannot tell apart
         * from an explicit 0.
         */
        private int result_publish;
        private String voteId;
        /**
         * `lastValue`, `forecast` and the other figures are Strings, so any numeric display or
         * comparison needs parsing and a null check first.
         */
        private String lastValue;

        public void setResult_publish(int result_publish) {
            this.result_publish = result_publish;
        }

        public int getResult_publish() {
            return result_publish;
        }

        public void setForecast(String forecast) {
            this.forecast = forecast;
        }

        public String getForecast() {
            return forecast;
        }

        public void setBulingbuling(String bulingbuling) {
            this.bulingbuling = bulingbuling;
        }

        public String getBulingbuling() {
            return bulingbuling;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public void setCountryImg(String countryImg) {
            this.countryImg = countryImg;
        }

        public String getCountryImg() {
            return countryImg;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountry() {
            return country;
        }

        public void setLastValue(String lastValue) {
            this.lastValue = lastValue;
        }

        public String getLastValue() {
            return lastValue;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel() {
            return level;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getEvent() {
            return event;
        }

        public void setVoteId(String voteId) {
            this.voteId = voteId;
        }

        public String getVoteId() {
            return voteId;
        }
    }

    /**
     * 日历类
     */
    public class Calendar implements Serializable {
        /**
         * id：日历编号
         * timestamp：时间戳
         * dataType：日历模型对应数据类型
         * time ：日历时间
         * level ：利好利空等级
         * date  : 日期
         * countryImg ：国旗
         * country ：国家名称
         * bulingbuling ：利好利空数据
         * event ：英文名称
         * forecast ：建议名称
         */
        private String id;
        private String timestamp;
        private int dataType;
        private String time;
        private String level;
        private String date;
        private String countryImg;
        private String country;
        private String bulingbuling;
        private String event;
        private String forecast;
        private int result_publish;
        /**
         * `month` and `result` exist only on `Calendar`, so code that handles `Finance` and
         * `Calendar` records together cannot read them from a `Finance`.
         */
        private String month;
        private String voteId;
        private String lastValue;

        /**
         * `result` is a String with no link to `result_publish`; setting one does not change the
         * other.
         */
        private String result;

        public void setResult(String result) {
            this.result = result;
        }

        public String getResult() {
            return result;
        }

        public void setResult_publish(int result_publish) {
            this.result_publish = result_publish;
        }

        public int getResult_publish() {
            return result_publish;
        }

        public void setForecast(String forecast) {
            this.forecast = forecast;
        }

        public String getForecast() {
            return forecast;
        }

        public void setBulingbuling(String bulingbuling) {
            this.bulingbuling = bulingbuling;
        }

        public String getBulingbuling() {
            return bulingbuling;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDate() {
            return date;
        }

        public void setCountryImg(String countryImg) {
            this.countryImg = countryImg;
        }

        public String getCountryImg() {
            return countryImg;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getCountry() {
            return country;
        }

        public void setLastValue(String lastValue) {
            this.lastValue = lastValue;
        }

        public String getLastValue() {
            return lastValue;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        public int getDataType() {
            return dataType;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTime() {
            return time;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getLevel() {
            return level;
        }

        public void setEvent(String event) {
            this.event = event;
        }

        public String getEvent() {
            return event;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getMonth() {
            return month;
        }

        public void setVoteId(String voteId) {
            this.voteId = voteId;
        }

        public String getVoteId() {
            return voteId;
        }
    }


    public class Data implements Serializable {

        /**
         * The two lists are independent, may differ in length, and each stays null until its
         * setter runs, so callers must check both before iterating.
         */
        private List<Finance> finance;
        /**
         * The element type here is the nested `Calendar` class, which shadows `java.util.Calendar`
         * inside `CJCalenderInfo`; code outside should name it `CJCalenderInfo.Calendar`.
         */
        private List<Calendar> calendar;

        public void setFinance(List<Finance> finance) {
            this.finance = finance;
        }

        /**
         * `getFinance` and `getCalendar` return the stored list itself, not a copy, so sorting,
         * adding to or clearing the returned list changes this `Data`.
         */
        public List<Finance> getFinance() {
            return finance;
        }

        public void setCalendar(List<Calendar> calendar) {
            this.calendar = calendar;
        }

        public List<Calendar> getCalendar() {
            return calendar;
        }
    }
}
