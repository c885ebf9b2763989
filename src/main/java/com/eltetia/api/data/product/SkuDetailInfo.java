/*
 * Holds the SKU detail response: a wrapper whose single data field carries the pricing, fee,
 * deposit and overnight figures for one SKU, filled from JSON whose keys match the field names.
 */
package com.eltetia.api.data.product;

/**
 * SKU 详情 {data:{sellPrice, tradeFee, securityDeposit, overnightFee, overnightType, recommendedQuantityForTrades}}
 */
public class SkuDetailInfo {

    private SkuDetail data;

    public SkuDetail getData() {
        return data;
    }

    public class SkuDetail {
        private double sellPrice;
        private double tradeFee;
        private double securityDeposit;
        private double overnightFee;
        private int overnightType;
        private int[] recommendedQuantityForTrades;// 推荐手数

        public double getSellPrice() {
            return sellPrice;
        }

        public double getTradeFee() {
            return tradeFee;
        }

        public double getSecurityDeposit() {
            return securityDeposit;
        }

        public double getOvernightFee() {
            return overnightFee;
        }

        public int getOvernightType() {
            return overnightType;
        }

        /**
         * Returns the stored array itself without copying, so a caller that changes its elements
         * changes this object; it is null if the field was never filled.
         */
        public int[] getRecommendedQuantityForTrades() {
            return recommendedQuantityForTrades;
        }
    }
}
