package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The type Province. 省份城市
 */
public class Province implements Serializable {
    /**
     * A fixed serial version keeps stored instances readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    /** The Province name. */
    public String provinceName;

    /** The City. */
    public ArrayList<String> city;

    /**
     * Gets province name.
     *
     * @return the province name
     */
    @JSONField(name = "provinceName")
    public String getProvinceName() {
        return provinceName;
    }

    /**
     * Sets province name.
     *
     * @param provinceName the province name
     */
    @JSONField(name = "provinceName")
    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    /**
     * Get city list.
     *
     * @return the list
     */
    @JSONField(name = "city")
    public ArrayList<String> getCity() {
        // Returns the held list itself, so edits by a caller change this object. Null until a list
        // is set.
        return city;
    }

    /**
     * Sets city.
     *
     * @param cityList the city list
     */
    @JSONField(name = "city")
    public void setCity(ArrayList<String> cityList) {
        // Keeps the caller's list reference, not a copy.
        this.city = cityList;
    }
}
