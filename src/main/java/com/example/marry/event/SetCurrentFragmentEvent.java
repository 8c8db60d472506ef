package com.example.marry.event;

/**
 * Tells the publish tab which tab was showing before it, so its cancel can go back there.
 */
public class SetCurrentFragmentEvent {

    /**
     * Tab index; not range-checked here, so the receiver must accept it.
     */
    private int pagenum;

    public SetCurrentFragmentEvent(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getPagenum() {
        return pagenum;
    }
}
