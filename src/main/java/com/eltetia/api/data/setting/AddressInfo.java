/*
 * Holds one delivery address as four read-only strings; implementing Serializable is what lets it
 * be carried in an Intent and inside serialized orders.
 */
package com.eltetia.api.data.setting;

import java.io.Serializable;

/**
 * 收货地址：地址列表 {data:{list:[AddressInfo]}} 的一行；选中的地址经 Intent 带回，实物订单里也带着它
 */
public class AddressInfo implements Serializable {
    private String id;
    private String name;
    private String phone;
    private String address;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
