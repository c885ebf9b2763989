/*
 * Maps the special-sale response. data holds an int activityId and a special list of
 * HomeRecommandData items. Each item has an id, a name, an exchangeRateId, a list of promotional
 * price pairs and a list of image URLs. The item types are non-static inner classes inside Data,
 * so each belongs to an enclosing Data instance.
 */
package com.eltetia.api.data.trade;

import java.util.List;

/**
 * 特卖 {data:{activityId, special:[HomeRecommandData]}}
 */
public class TemaiListInfo {

    private Data data;

    public Data getData() {
        return data;
    }

    public class Data {
        private int activityId;
        /**
         * Null until filled, so callers check it before iterating.
         */
        private List<HomeRecommandData> special;

        public int getActivityId() {
            return activityId;
        }

        public List<HomeRecommandData> getSpecial() {
            return special;
        }

        public class HomeRecommandData {
            private String id;
            private String name;
            private String exchangeRateId;
            /**
             * Kept as a list for each item, so an item can carry several price pairs, one, or
             * none.
             */
            private List<PromotionalSkuProperties> promotionalSkuProperties;
            private List<Images> images;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getExchangeRateId() {
                return exchangeRateId;
            }

            public List<PromotionalSkuProperties> getPromotionalSkuProperties() {
                return promotionalSkuProperties;
            }

            public List<Images> getImages() {
                return images;
            }

            public class PromotionalSkuProperties {
                /**
                 * Both prices are Strings, so compare or subtract them only after parsing.
                 */
                private String promotionalPrice;// 特卖价
                private String promotionalOriginalPrice;// 原价

                public String getPromotionalPrice() {
                    return promotionalPrice;
                }

                public String getPromotionalOriginalPrice() {
                    return promotionalOriginalPrice;
                }
            }

            public class Images {
                /**
                 * Each image holds only a URL string.
                 */
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
