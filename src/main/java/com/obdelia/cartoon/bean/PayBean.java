/*
 * Holds the two strings of a payment response, data_str and order_sn, with plain getters and
 * setters and no other logic.
 */
package com.obdelia.cartoon.bean;

public class PayBean {
    private String data_str;
    private String order_sn;

    public String getData_str() {
        return data_str;
    }

    public void setData_str(String data_str) {
        this.data_str = data_str;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }
}
