package com.example.marry.event;

/**
 * Asks the main screen to show the tab with this index.
 */
public class SelectFragmentEvent {

    /**
     * Tab index; not range-checked here, so the receiver must accept it.
     */
    private int pagenum;

    public SelectFragmentEvent(int pagenum) {
        this.pagenum = pagenum;
    }

    public int getPagenum() {
        return pagenum;
    }
}
