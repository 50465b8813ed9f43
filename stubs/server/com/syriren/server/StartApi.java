/*
 * Part of the app server's stand-in: the launch screen's calls (start-page ads, the version
 * check, the user-operation record).
 */
package com.syriren.server;

import com.google.gson.JsonObject;

class StartApi {

    StartApi(final AppServer s) {
        s.page("sctv/startPage.json", call -> {
            JsonObject ads = new JsonObject();
            ads.add("channel", s.data.get("ads"));
            return s.ok(ads);
        });
        s.api("getVersion", call -> s.ok(s.data.get("version")));
        s.api("addUserOperate", call -> {
            JsonObject op = new JsonObject();
            for (String key : new String[]{"userId", "operateType", "subType", "operateDesc", "dataId", "channelId"}) {
                op.addProperty(key, call.get(key));
            }
            s.data.getAsJsonArray("operations").add(op);
            return s.ok(null);
        });
    }
}
