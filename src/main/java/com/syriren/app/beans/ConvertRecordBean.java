package com.syriren.app.beans;

/**
 * One redemption in the points mall: the goods, when (time, in getDatePattern()) and the points
 * it cost.
 */
public class ConvertRecordBean {

    private String commName;
    private String time;
    private int integral;

    public String getCommName() {
        return commName;
    }

    public void setCommName(String commName) {
        this.commName = commName;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public String getDatePattern() {
        return "yyyy-MM-dd HH:mm";
    }
}
