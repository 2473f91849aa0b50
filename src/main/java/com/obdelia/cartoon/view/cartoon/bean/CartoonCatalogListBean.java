/*
 * Holds one list of catalog entries, read and replaced whole through its getter and setter.
 */
package com.obdelia.cartoon.view.cartoon.bean;

import java.util.List;

public class CartoonCatalogListBean {
    private List<CataLogBean> list;
    public List<CataLogBean> getList() {
        return list;
    }

    public void setList(List<CataLogBean> list) {
        this.list = list;
    }
}
