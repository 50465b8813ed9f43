package com.syriren.app.beans;

import java.io.Serializable;

/**
 * A city station: its city, the base URL of its own server (stUrl) and a news URL of it, whose
 * domain its news paths are under.
 */
public class CityStation implements Serializable {

    private String cityName;
    private String stUrl;
    private String newsUrl;

    public String getCityName() {
        return cityName;
    }

    public String getStUrl() {
        return stUrl;
    }

    public String getNewsUrl() {
        return newsUrl;
    }
}
