package com.example.marry.rongyun.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat message carrying a friendly reminder (温馨提示) shown across the conversation by
 * TipMessageItemProvider.
 */
public class TipsRongMessage extends MessageContent {

    private String tips;

    /**
     * The reminder text is stored as given; null or empty text is not checked.
     */
    public static TipsRongMessage obtain(String tips) {
        TipsRongMessage message = new TipsRongMessage();
        message.setTips(tips);
        return message;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public String getSummary() {
        // Every reminder is listed under this fixed text, not its own.
        return "温馨提示";
    }
}
