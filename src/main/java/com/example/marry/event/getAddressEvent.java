package com.example.marry.event;

/**
 * The address chosen in the address picker: its area and the place within it.
 */
public class getAddressEvent {

    /**
     * The two parts are kept separate so the receiver can show or combine them as it needs; either
     * may be null.
     */
    private String address;
    private String detailsAddress;

    public getAddressEvent(String address, String detailsAddress) {
        this.address = address;
        this.detailsAddress = detailsAddress;
    }

    public String getAddress() {
        return address;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }
}
