package com.obdelia.cartoon.bean;

/**
 * One audio coin recharge order.
 */
public class AudioCoinBuyRecordListBean {
    /**
     * 0 failed (unpaid), other values paid.
     */
    private int status;
    /**
     * "yyyy-MM-dd HH:mm:ss"; the adapter splits it at the space and the colons.
     */
    private String created_at;
    /**
     * Money paid, in yuan, as text (e.g. "6.00").
     */
    private String amount;
    /**
     * Audio coins received.
     */
    private int book_coin;

    public int getStatus() {
        return status;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAmount() {
        return amount;
    }

    public int getBook_coin() {
        return book_coin;
    }
}
