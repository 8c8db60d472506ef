/* Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), written from
 * this app's calls: the view drawn under the titles that follows the selected page. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    /** The title views, in page order; the indicator reads their bounds when it draws. */
    void onPositionDataProvide(List<View> titleViews);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
