/*
 * Holds a response that describes buyable products: a state string, plus a data object with one
 * current price and a list of product entries. The three levels nest as non-static inner classes,
 * so a TradeNewStockInfo or TradeNewStock can only be built through an instance of its enclosing
 * class. Each such instance keeps a reference to that enclosing object, and Java serialization
 * writes the reference along with it. Besides the values they describe, product entries carry two
 * view flags, clickable and select, which this code only stores and returns.
 */
package com.eltetia.api.data.trade;

import java.io.Serializable;
import java.util.List;

public class TradeNewStockListInfo implements Serializable {
    /**
     * Stays null unless set, so a caller reading getData().getList() has to check both this object
     * and its list.
     */
    private TradeNewStockInfo data;
    private String state;

    public TradeNewStockInfo getData() {
        return data;
    }

    public void setData(TradeNewStockInfo data) {
        this.data = data;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public class TradeNewStockInfo implements Serializable{
        /**
         * One price for the whole list, held at this level rather than on each product entry.
         */
        double currentPrice;
        /**
         * Null unless set; an empty list and a missing list are different states to callers.
         */
        List<TradeNewStock> list;

        public double getCurrentPrice() {
            return currentPrice;
        }

        public void setCurrentPrice(double currentPrice) {
            this.currentPrice = currentPrice;
        }

        public List<TradeNewStock> getList() {
            return list;
        }

        public void setList(List<TradeNewStock> list) {
            this.list = list;
        }

        /**
         * One product entry; being an inner class, creating it directly needs an outer instance,
         * written as info.new TradeNewStock().
         */
        public class TradeNewStock implements Serializable {
            int id;
            String productNo;
            String productName;
            double amount;
            String unit;
            double unitPrice;
            double tradeFee;
            double floatProfit;
            double floatUnit;
            /**
             * Keeps the spelling maxBuyAmout, and the getter and setter follow it, so renaming the
             * field alone leaves the bean property name unchanged.
             */
            int maxBuyAmout;
            String specifications;
            int overnightType;
            String overnightTypeName;
            double overnightFee;
            String desc;
            /**
             * Starts true, so an entry counts as clickable until setClickable(false) is called;
             * select starts false.
             */
            boolean clickable = true;
            boolean select;

            public boolean isClickable() {
                return clickable;
            }

            public void setClickable(boolean clickable) {
                this.clickable = clickable;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProductNo(String productNo) {
                this.productNo = productNo;
            }

            public void setProductName(String productName){
                this.productName = productName;
            }

            /**
             * Takes an int and widens it into the double field, so 3 is stored and returned by
             * getAmount as 3.0.
             */
            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setUnitPrice(double unitPrice) {
                this.unitPrice = unitPrice;
            }

            public void setTradeFee(double tradeFee) {
                this.tradeFee = tradeFee;
            }

            public void setFloatProfit(double floatProfit) {
                this.floatProfit = floatProfit;
            }

            public void setFloatUnit(double floatUnit) {
                this.floatUnit = floatUnit;
            }

            public void setMaxBuyAmout(int maxBuyAmout) {
                this.maxBuyAmout = maxBuyAmout;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            public void setOvernightType(int overnightType) {
                this.overnightType = overnightType;
            }

            public void setOvernightTypeName(String overnightTypeName) {
                this.overnightTypeName = overnightTypeName;
            }

            public void setOvernightFee(double overnightFee) {
                this.overnightFee = overnightFee;
            }

            public void setDesc(String desc){
                this.desc = desc;
            }

            public int getId(){
                return id;
            }

            public String getProductNo() {
                return productNo;
            }

            public String getProductName() {
                return productName;
            }

            public double getAmount(){
                return amount;
            }

            public String getUnit() {
                return unit;
            }

            public double getUnitPrice() {
                return unitPrice;
            }

            public double getTradeFee() {
                return tradeFee;
            }

            public double getFloatProfit() {
                return floatProfit;
            }

            public double getFloatUnit() {
                return floatUnit;
            }

            public int getMaxBuyAmout() {
                return maxBuyAmout;
            }

            public String getSpecifications() {
                return specifications;
            }

            public int getOvernightType() {
                return overnightType;
            }

            public String getOvernightTypeName() {
                return overnightTypeName;
            }

            public double getOvernightFee() {
                return overnightFee;
            }

            public String getDesc() {
                return desc;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
