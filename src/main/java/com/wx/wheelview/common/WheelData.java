/*
 * Plain holder of an int id and a name. toString returns the name, so the item shows by its name
 * wherever it is turned into a string.
 */
package com.wx.wheelview.common;

/**
 * 滚轮的数据项：名称（可带图标id）
 */
public class WheelData {

    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
