package com.syriren.app.application;

import com.syriren.app.beans.CityStation;

/**
 * In-memory state shared by the screens of one run of the app.
 */
public class Cache {

    private static Cache instance;

    private boolean startAdClicked;
    private String currentChannelId = "";
    private CityStation choosedCity;

    public static synchronized Cache getInstance() {
        if (instance == null) {
            instance = new Cache();
        }
        return instance;
    }

    /**
     * Set when the launch screen's ad was opened, so the main screen knows the user came in
     * through it.
     */
    public void setStartAdClicked(boolean startAdClicked) {
        this.startAdClicked = startAdClicked;
    }

    /**
     * The id of a column under its parent, e.g. ("报料", "投稿").
     */
    public String getCurrentColumnId(String parentName, String childName) {
        return parentName + "/" + childName;
    }

    /**
     * The column shown now; user operations are reported under it.
     */
    public String getCurrentChannelId() {
        return currentChannelId;
    }

    public void setCurrentChannelId(String currentChannelId) {
        this.currentChannelId = currentChannelId;
    }

    /**
     * The city station chosen in ChooseCityActivity, or null.
     */
    public CityStation getChoosedCity() {
        return choosedCity;
    }

    public void setChoosedCity(CityStation choosedCity) {
        this.choosedCity = choosedCity;
    }

    /**
     * The base URL of the chosen city station's server; empty when none is chosen.
     */
    public String getChoosedCityStUrl() {
        return choosedCity == null ? "" : choosedCity.getStUrl();
    }

    /**
     * A news URL of the chosen city station; empty when none is chosen.
     */
    public String getChoosedCityNewsUrl() {
        return choosedCity == null ? "" : choosedCity.getNewsUrl();
    }
}
