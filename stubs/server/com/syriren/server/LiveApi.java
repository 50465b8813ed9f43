/*
 * Part of the app server's stand-in: the live rooms (each served at live/<liveId>.json, its clicks
 * counted), the users' subscriptions to them, the live push channels, and the push licence key,
 * which it never grants.
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LiveApi {

    private final AppServer s;

    LiveApi(final AppServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("lives")) {
            final JsonObject live = e.getAsJsonObject();
            s.page(path(live), call -> {
                live.addProperty("clickCount", live.get("clickCount").getAsInt() + 1);
                JsonObject room = live.deepCopy();
                JsonObject user = s.userOf(call);
                room.addProperty("subscribe", user != null && find(user, live.get("liveId").getAsString()) != null);
                return s.ok(room);
            });
        }
        s.api("addSubscribe", call -> subscribe(call, true));
        s.api("cancelSubscribe", call -> subscribe(call, false));
        s.api("getSubscribeList", call -> {
            JsonObject user = s.userOf(call);
            if (user == null) {
                return s.expired();
            }
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("subscribes")) {
                JsonObject sub = e.getAsJsonObject();
                JsonObject live = live(sub.get("liveId").getAsString());
                if (sub.get("userId").equals(user.get("userId")) && live != null) {
                    JsonObject item = new JsonObject();
                    item.add("liveId", live.get("liveId"));
                    item.add("liveTitle", live.get("title"));
                    item.add("liveImage", live.get("image"));
                    item.add("liveTime", live.get("startTime"));
                    item.addProperty("liveUrl", s.base + path(live));
                    item.addProperty("subscribe", true);
                    list.add(item);
                }
            }
            return s.ok(s.page(list, 0, Math.max(list.size(), 1)));
        });
        s.api("getLiveConfig", call -> {
            if (s.userOf(call) == null) {
                return s.expired();
            }
            JsonObject config = new JsonObject();
            config.add("list", s.data.getAsJsonArray("liveChannels"));
            return s.ok(config);
        });
        s.api("getLicensekey", call -> s.fail(403, "没有可用的直播授权"));
    }

    private static String path(JsonObject live) {
        return "live/" + live.get("liveId").getAsString() + ".json";
    }

    private JsonObject live(String liveId) {
        for (JsonElement e : s.data.getAsJsonArray("lives")) {
            if (e.getAsJsonObject().get("liveId").getAsString().equals(liveId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's subscription to the live, or null. */
    private JsonObject find(JsonObject user, String liveId) {
        for (JsonElement e : s.data.getAsJsonArray("subscribes")) {
            JsonObject sub = e.getAsJsonObject();
            if (sub.get("userId").equals(user.get("userId")) && sub.get("liveId").getAsString().equals(liveId)) {
                return sub;
            }
        }
        return null;
    }

    private JsonObject subscribe(AppServer.Call call, boolean on) {
        JsonObject user = s.userOf(call);
        if (user == null) {
            return s.expired();
        }
        String liveId = call.get("liveId");
        if (live(liveId) == null) {
            return s.fail(404, "直播不存在");
        }
        JsonObject sub = find(user, liveId);
        JsonArray subs = s.data.getAsJsonArray("subscribes");
        if (on && sub == null) {
            sub = new JsonObject();
            sub.add("userId", user.get("userId"));
            sub.addProperty("liveId", liveId);
            subs.add(sub);
        } else if (!on && sub != null) {
            subs.remove(sub);
        }
        return s.ok(null);
    }
}
