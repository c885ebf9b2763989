/*
 * Carries recommended products with a top-level state. Each entry reuses HotProductsInfo's
 * SkusData for its SKUs, so the recommended list and the product list share one SKU shape. Any
 * change to SkusData's fields affects both.
 */
package com.eltetia.api.data.home;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐商品: {state, data:[...]}
 */
public class HomeRecommandInfo implements Serializable {
    private String state;
    private List<HomeRecommandData> data;

    public String getState() {
        return state;
    }

    public List<HomeRecommandData> getData() {
        return data;
    }

    public class HomeRecommandData implements Serializable {
        private String id;
        private String name;
        private String exchangeRateId;
        /**
         * postImage is a plain string here, whereas HotProductsData wraps its image in a
         * DefaultImage object.
         */
        private String postImage;
        private List<HotProductsInfo.HotProduct.HotProductsData.SkusData> skus;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getExchangeRateId() {
            return exchangeRateId;
        }

        public String getPostImage() {
            return postImage;
        }

        public List<HotProductsInfo.HotProduct.HotProductsData.SkusData> getSkus() {
            return skus;
        }
    }
}
