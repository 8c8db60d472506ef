package com.example.marry.rongyun.message;

import io.rong.imlib.model.MessageContent;

/**
 * Chat message carrying a picked place: its name, its full address and a map image. Drawn as a
 * card by LoctionMessageItemProvider, listed as "位置信息".
 */
public class LocationinfoRongMessage extends MessageContent {

    /**
     * The place's name; detailsAddress holds its full address.
     */
    private String address;
    private String detailsAddress;
    /**
     * Address of the map image shown on the card.
     */
    private String url;

    /**
     * The three values are stored as given; none is checked, so a null passes through.
     */
    public static LocationinfoRongMessage obtain(String address, String detailsAddress, String url) {
        LocationinfoRongMessage message = new LocationinfoRongMessage();
        message.setAddress(address);
        message.setDetailsAddress(detailsAddress);
        message.setUrl(url);
        return message;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }

    public void setDetailsAddress(String detailsAddress) {
        this.detailsAddress = detailsAddress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String getSummary() {
        // Every place is listed under this fixed text, not its own name.
        return "位置信息";
    }
}
