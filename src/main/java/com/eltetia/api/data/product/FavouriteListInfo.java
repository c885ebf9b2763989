/*
 * Models the page of followed products. data holds a page block with recordcount and a list of
 * entries, each wrapping one SKU under the field proudctSku. None of these classes implement
 * Serializable, so they cannot be put where Serializable is required.
 */
package com.eltetia.api.data.product;

import java.util.List;

/**
 * 我的关注 {data:{page:{recordcount}, list:[{proudctSku:{...}}]}}
 */
public class FavouriteListInfo {

    private FavouriteList data;

    public FavouriteList getData() {
        return data;
    }

    public class FavouriteList {
        private FavouritePage page;
        private List<FavouriteListData> list;

        public FavouritePage getPage() {
            return page;
        }

        public List<FavouriteListData> getList() {
            return list;
        }

        /**
         * Only recordcount is carried; page number and page size are not kept.
         */
        public class FavouritePage {
            private int recordcount;

            public int getRecordcount() {
                return recordcount;
            }
        }

        /**
         * The field keeps the spelling proudctSku, the same key shown in the response shape.
         */
        public class FavouriteListData {
            private ProudctSku proudctSku;

            public ProudctSku getProudctSku() {
                return proudctSku;
            }

            /**
             * A flat SKU view with the product name, rate id and price. The image uses a
             * DefaultImage wrapper of its own.
             */
            public class ProudctSku {
                private String productName;
                private String exchangeRateId;
                private double sellPrice;
                private DefaultImage defaultImage;

                public String getProductName() {
                    return productName;
                }

                public String getExchangeRateId() {
                    return exchangeRateId;
                }

                public double getSellPrice() {
                    return sellPrice;
                }

                public DefaultImage getDefaultImage() {
                    return defaultImage;
                }

                /**
                 * This class is separate from HotProductsInfo's DefaultImage even though the two
                 * have the same single url field, so they cannot be used in place of each other.
                 */
                public class DefaultImage {
                    private String url;

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }
    }
}
