/*
 * Holds a delivery address and fills it from JSON whose keys name, post, address and phone match
 * what UserData.saveAddress writes.
 */
package com.jalnotor.ui.mycenter.levels;

import com.jalnotor.common.util.JsonWrapper;

public final class ShippingAddress {

    // variables
    // public values
    public String name;
    public String postcode;
    public String address;
    public String phone;

    // methods
    public final boolean parse(String data) {
        // Returns false on any exception; fields assigned before the failure keep their new
        // values.
        try {
            JsonWrapper wrapper = new JsonWrapper(data);
            name = wrapper.getString("name");
            postcode = wrapper.getString("post");
            address = wrapper.getString("address");
            phone = wrapper.getString("phone");
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
