/* Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), written from
 * this app's calls: a tab title (implemented by Views) that the CommonNavigator tells about page
 * selection and, while the pager is being swiped, about how far it is left or entered. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    /** This title's page became the selected one. */
    void onSelected(int index, int totalCount);

    /** This title's page is no longer the selected one. */
    void onDeselected(int index, int totalCount);

    /**
     * During a swipe, this (selected) title's page is being left; leavePercent goes 0 to 1.
     * leftToRight is true when the swipe goes toward the next (higher) index.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** During a swipe, this title's page is being entered; enterPercent goes 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
