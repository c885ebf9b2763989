/*
 * Models the product list as root, then HotProduct, then products, where each product has an image
 * wrapper and a list of SKUs. Each nested class is a non-static inner class and so holds its
 * enclosing object. Serializing any level therefore also writes the levels above it, which is why
 * every level implements Serializable. HomeRecommandInfo also uses SkusData, so changing SkusData
 * changes both responses.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 商品列表: {data:{products:[...]}}; 各层都要可序列化(经 Intent 传给交易页)
 */
public class HotProductsInfo implements Serializable {
    private HotProduct data;

    public HotProduct getData() {
        return data;
    }

    public class HotProduct implements Serializable {
        private List<HotProductsData> products;

        public List<HotProductsData> getProducts() {
            return products;
        }

        /**
         * Groups several SKUs under one product id and exchangeRateId. Each SKU repeats productId
         * and exchangeRateId, so a single SKU can be passed on without its product.
         */
        public class HotProductsData implements Serializable {
            private String id;
            private String name;
            private String exchangeRateId;
            private DefaultImage defaultImage;
            private List<SkusData> skus;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getExchangeRateId() {
                return exchangeRateId;
            }

            public DefaultImage getDefaultImage() {
                return defaultImage;
            }

            public List<SkusData> getSkus() {
                return skus;
            }

            /**
             * Wraps the image so its address reads as defaultImage.url. If the wrapper is absent,
             * getDefaultImage returns null.
             */
            public class DefaultImage implements Serializable {
                private String url;

                public String getUrl() {
                    return url;
                }
            }

            /**
             * One tradeable SKU. sellPrice and tradeFee are doubles, while securityDeposit is an
             * int and cannot hold a fraction.
             */
            public class SkusData implements Serializable {
                private String id;
                private String productId;
                private String exchangeRateId;
                private double sellPrice;
                private int securityDeposit;
                private double tradeFee;
                /**
                 * tradeDirectionLimit and overnightType are int codes that are not interpreted
                 * here. maxQuantityForTrade reads 0 when absent, just like these codes.
                 */
                private int tradeDirectionLimit;
                private int maxQuantityForTrade;
                private int overnightType;

                public String getId() {
                    return id;
                }

                public String getProductId() {
                    return productId;
                }

                public String getExchangeRateId() {
                    return exchangeRateId;
                }

                public double getSellPrice() {
                    return sellPrice;
                }

                public int getSecurityDeposit() {
                    return securityDeposit;
                }

                public double getTradeFee() {
                    return tradeFee;
                }

                public int getTradeDirectionLimit() {
                    return tradeDirectionLimit;
                }

                public int getMaxQuantityForTrade() {
                    return maxQuantityForTrade;
                }

                public int getOvernightType() {
                    return overnightType;
                }
            }
        }
    }
}
