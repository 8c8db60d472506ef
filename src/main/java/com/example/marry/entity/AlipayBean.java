package com.example.marry.entity;

import java.io.Serializable;

/**
 * The "result" JSON string of an Alipay payV2 result map. A purchase counts only when the response
 * msg is "Success".
 */
public class AlipayBean implements Serializable {

    /**
     * Named exactly as the JSON key it is read from.
     */
    private Alipay_trade_app_pay_responseBean alipay_trade_app_pay_response;

    public Alipay_trade_app_pay_responseBean getAlipay_trade_app_pay_response() {
        return alipay_trade_app_pay_response;
    }

    public void setAlipay_trade_app_pay_response(Alipay_trade_app_pay_responseBean alipay_trade_app_pay_response) {
        this.alipay_trade_app_pay_response = alipay_trade_app_pay_response;
    }

    public static class Alipay_trade_app_pay_responseBean implements Serializable {

        /**
         * msg is compared as text and is null when the response lacks it.
         */
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
