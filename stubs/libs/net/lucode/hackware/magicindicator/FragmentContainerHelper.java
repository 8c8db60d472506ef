/* Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator), written
 * from this app's calls: handlePageSelected moves the indicator's selection to a page. */
package net.lucode.hackware.magicindicator;

public class FragmentContainerHelper {

    private final MagicIndicator magicIndicator;

    public FragmentContainerHelper(MagicIndicator magicIndicator) {
        this.magicIndicator = magicIndicator;
    }

    /** Marks this page's title selected (the others normal) and moves the line under it. */
    public void handlePageSelected(int selectedIndex) {
        // Jumps at once; the library's helper animates the move by default.
        magicIndicator.onPageSelected(selectedIndex);
    }
}
