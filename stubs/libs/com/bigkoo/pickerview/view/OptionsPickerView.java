// Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), written from the app's callers.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One to three linked columns: column 2 shows items2.get(i1), column 3 items3.get(i1).get(i2).
 * Items that implement IPickerViewData show getPickerViewText(), others toString().
 * 确定 calls onOptionsSelect(i1, i2, i3, null) (0 for absent columns; nothing when column 1 is empty).
 */
public class OptionsPickerView extends BasePickerView {
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;
    private final NumberPicker[] wheels = new NumberPicker[3];

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2,
                          List<? extends List<? extends List<?>>> options3) {
        items1 = options1 == null ? Collections.emptyList() : options1;
        items2 = options2;
        items3 = options2 == null ? null : options3;
        columns.removeAllViews();
        int n = items3 != null ? 3 : items2 != null ? 2 : 1;
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheels[i] = i < n ? addColumn((p, oldVal, newVal) -> onScrolled(column)) : null;
        }
        refresh(options.option1, options.option2, options.option3);
    }

    /** Selects the given indexes (clamped to the lists), as a user scrolling the columns would. */
    public void setSelectOptions(int option1, int option2, int option3) {
        options.option1 = option1;
        options.option2 = option2;
        options.option3 = option3;
        if (wheels[0] != null) refresh(option1, option2, option3);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    private void onScrolled(int column) {
        int[] s = selection();
        for (int i = column + 1; i < 3; i++) if (options.restoreItem) s[i] = 0;
        refresh(s[0], s[1], s[2]);
        if (options.optionsSelectChangeListener != null) {
            int[] r = selection();
            options.optionsSelectChangeListener.onOptionsSelectChanged(r[0], r[1], r[2]);
        }
    }

    private void refresh(int s1, int s2, int s3) {
        BasePickerView.setItems(wheels[0], texts(items1), s1);
        if (wheels[1] != null) BasePickerView.setItems(wheels[1], texts(level2()), s2);
        if (wheels[2] != null) BasePickerView.setItems(wheels[2], texts(level3()), s3);
    }

    private List<?> level2() {
        return at(items2, index(0, items1));
    }

    private List<?> level3() {
        List<?> l = items3 == null ? null : at(items3, index(0, items1));
        return l == null ? null : at(castList(l), index(1, level2()));
    }

    @SuppressWarnings("unchecked")
    private static List<? extends List<?>> castList(List<?> l) {
        return (List<? extends List<?>>) l;
    }

    private static List<?> at(List<? extends List<?>> lists, int i) {
        return lists == null || i >= lists.size() || lists.get(i) == null
                ? Collections.emptyList() : lists.get(i);
    }

    /** The column's value clamped to the list it indexes. */
    private int index(int column, List<?> items) {
        NumberPicker p = wheels[column];
        return p == null || items == null || items.isEmpty() ? 0 : Math.min(p.getValue(), items.size() - 1);
    }

    private int[] selection() {
        return new int[]{index(0, items1), index(1, level2()), index(2, level3())};
    }

    private static List<String> texts(List<?> items) {
        List<String> out = new ArrayList<>();
        if (items != null) for (Object o : items) {
            out.add(o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o));
        }
        return out;
    }

    @Override
    protected void onConfirm() {
        if (items1.isEmpty() || options.optionsSelectListener == null) return;
        int[] s = selection();
        // The library passes the clicked 确定 view as the fourth argument; this stub always passes
        // null, so a listener that reads that view gets nothing.
        options.optionsSelectListener.onOptionsSelect(s[0], s[1], s[2], null);
    }
}
