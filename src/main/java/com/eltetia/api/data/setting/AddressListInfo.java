/*
 * Wraps the address list response; the outer class, AddressList and each AddressInfo all implement
 * Serializable, so the whole list can be passed as one object.
 */
package com.eltetia.api.data.setting;

import java.io.Serializable;
import java.util.List;

/**
 * 收货地址列表 {data:{list:[AddressInfo]}}
 */
public class AddressListInfo implements Serializable {
    private AddressList data;

    public AddressList getData() {
        return data;
    }

    public class AddressList implements Serializable {
        private List<AddressInfo> list;

        public List<AddressInfo> getList() {
            return list;
        }
    }
}
