/*
 * Part of the app server's stand-in: the city stations one can choose (data "cityStations").
 */
package com.syriren.server;

import com.google.gson.JsonObject;

class CityApi {

    CityApi(final AppServer s) {
        s.page("sctv/cityStations.json", call -> {
            JsonObject page = new JsonObject();
            page.add("list", s.data.get("cityStations"));
            return s.ok(page);
        });
    }
}
