// Stand-in for XPopupExt (com.lxj.xpopupext), written from the app's callers.
package com.lxj.xpopupext.listener;

import android.view.View;

import java.util.Date;

/** onTimeChanged on each scroll, onTimeConfirm on 确定, onCancel on 取消 (or back). */
public interface TimePickerListener {
    void onTimeChanged(Date date);

    void onTimeConfirm(Date date, View view);

    void onCancel();
}
