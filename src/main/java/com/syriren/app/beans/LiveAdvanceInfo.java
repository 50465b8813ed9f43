package com.syriren.app.beans;

import java.io.Serializable;

/**
 * One pick of the live push set-up (a channel's name and address, a bit rate, a resolution), or
 * all of them together. Rate, width and height are -1 until chosen.
 */
public class LiveAdvanceInfo implements Serializable {

    private String name;
    private String address;
    private int rate = -1;
    private int width = -1;
    private int height = -1;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        return "LiveAdvanceInfo{name=" + name + ", address=" + address + ", rate=" + rate + ", width=" + width
                + ", height=" + height + "}";
    }
}
