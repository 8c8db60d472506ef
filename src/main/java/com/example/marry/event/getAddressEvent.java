package com.example.marry.event;

/**
 * The address chosen in the address picker: its area and the place within it.
 */
public class getAddressEvent {

    private String addrss;
    private String detailsAddress;

    public getAddressEvent(String addrss, String detailsAddress) {
        this.addrss = addrss;
        this.detailsAddress = detailsAddress;
    }

    public String getAddrss() {
        return addrss;
    }

    public String getDetailsAddress() {
        return detailsAddress;
    }
}
