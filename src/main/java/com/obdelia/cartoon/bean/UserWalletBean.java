/*
 * Holds a wallet snapshot with gold_coin and balance as Strings and book_coin as an int. UserBean
 * uses the same names and types for those three fields.
 */
package com.obdelia.cartoon.bean;

public class UserWalletBean {
    private String gold_coin;
    private String balance;
    private int book_coin;

    public String getGold_coin() {
        return gold_coin;
    }

    public void setGold_coin(String gold_coin) {
        this.gold_coin = gold_coin;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public int getBook_coin() {
        return book_coin;
    }

    public void setBook_coin(int book_coin) {
        this.book_coin = book_coin;
    }
}
