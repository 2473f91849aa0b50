package com.obdelia.cartoon.bean;

/**
 * EventBus events shared across screens.
 */
public class BaseEvent {

    /**
     * Posted by the WeChat pay callback when a payment went through; type is "wxPay".
     */
    public static class PaySuccess {
        private String type;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
