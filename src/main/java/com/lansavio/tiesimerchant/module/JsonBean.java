/*
 * Area entry for a picker view, carrying an id, a name and a list of CityBean children.
 * IPickerViewData requires getPickerViewText, which returns areaName, the same value as getName.
 */
package com.lansavio.tiesimerchant.module;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class JsonBean implements IPickerViewData {
    private String areaName;
    private int areaId;
    private List<CityBean> items;

    public int getAreaId() {
        return areaId;
    }

    public String getName() {
        return areaName;
    }

    public void setName(String name) {
        this.areaName = name;
    }

    /**
     * getCityList and setCityList read and write items.
     */
    public List<CityBean> getCityList() {
        return items;
    }

    public void setCityList(List<CityBean> city) {
        this.items = city;
    }

    public static class CityBean {
        private int areaId;
        private String areaName;

        public CityBean() {
        }

        /**
         * getName and setName read and write the numeric areaId, while getArea and setArea handle
         * areaName.
         */
        public int getName() {
            return areaId;
        }

        public void setName(int name) {
            this.areaId = name;
        }

        public String getArea() {
            return areaName;
        }

        public void setArea(String area) {
            this.areaName = area;
        }
    }

    @Override
    public String getPickerViewText() {
        return this.areaName;
    }
}
