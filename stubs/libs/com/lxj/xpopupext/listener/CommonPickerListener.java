// Stand-in for XPopupExt (com.lxj.xpopupext), written from the app's callers.
package com.lxj.xpopupext.listener;

/** 确定 reports the chosen index and text; 取消 (or back) calls onCancel. */
public interface CommonPickerListener {
    void onItemSelected(int index, String text);

    void onCancel();
}
