/*
 * Lists product categories as id and name pairs and does not implement Serializable. Categories
 * has setters, so an entry can be changed after it is parsed.
 */
package com.eltetia.api.data.product;

import java.util.List;

/**
 * 商品分类 {data:[{id, name}]}
 */
public class CategoriesListInfo {

    private List<Categories> data;

    public List<Categories> getData() {
        return data;
    }

    public class Categories {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
