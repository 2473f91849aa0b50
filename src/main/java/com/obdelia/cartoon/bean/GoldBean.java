package com.obdelia.cartoon.bean;

/**
 * One gold or cash wallet log entry, also used for withdrawal records.
 */
public class GoldBean {
    private String created_at;
    /**
     * Amount as text: whole gold coins in the gold log (GoldExchangeAdapter parses it with
     * Integer.parseInt), yuan in the cash log and withdrawal records.
     */
    private String amount;
    private String type_msg;
    /**
     * 1 income, other values spending.
     */
    private int income;

    public String getCreated_at() {
        return created_at;
    }

    public String getAmount() {
        return amount;
    }

    public String getType_msg() {
        return type_msg;
    }

    public int getIncome() {
        return income;
    }
}
