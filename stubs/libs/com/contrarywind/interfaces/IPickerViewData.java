// Stand-in for Android-PickerView's wheel item interface (com.contrarywind), written from the app's callers.
package com.contrarywind.interfaces;

/** An item that a picker column shows by this text instead of toString(). */
public interface IPickerViewData {
    String getPickerViewText();
}
