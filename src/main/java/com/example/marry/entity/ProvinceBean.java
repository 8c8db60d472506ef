package com.example.marry.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * One province in the first column of the area picker. The id is the area id from AreaEntity;
 * the picker shows the name.
 */
public class ProvinceBean implements IPickerViewData, Serializable {

    private String id;
    private String name;

    /**
     * This is the only constructor, so id and name are given at creation; neither is checked for
     * null.
     */
    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The picker text is the name alone; the id is never shown.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
