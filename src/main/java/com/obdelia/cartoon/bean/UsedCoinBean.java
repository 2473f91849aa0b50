/*
 * Holds a single int amount named book_coin behind a getter and setter.
 */
package com.obdelia.cartoon.bean;

public class UsedCoinBean {

    private int book_coin;

    public int getBook_coin() {
        return book_coin;
    }

    public void setBook_coin(int book_coin) {
        this.book_coin = book_coin;
    }
}
