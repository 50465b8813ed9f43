package com.syriren.app.beans;

/**
 * Posted when a post's like changed on its detail screen, so its list row (position) shows it.
 */
public class DoUpEvent {

    private final int position;
    private final boolean digg;
    private final int countDigg;

    public DoUpEvent(int position, boolean digg, int countDigg) {
        this.position = position;
        this.digg = digg;
        this.countDigg = countDigg;
    }

    public int getPosition() {
        return position;
    }

    public boolean isDigg() {
        return digg;
    }

    public int getCountDigg() {
        return countDigg;
    }
}
