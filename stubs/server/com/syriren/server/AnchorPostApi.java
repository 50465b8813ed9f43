/*
 * Part of the app server's stand-in: an anchor's own posts (postAnchor), kept in data
 * "anchorDynamics" (the anchors' circle), newest last, under the anchor the user is. Only a user
 * of type 3 may post.
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;

class AnchorPostApi {

    AnchorPostApi(final AppServer s) {
        s.api("postAnchor", call -> {
            JsonObject user = s.userOf(call);
            if (user == null) {
                return s.expired();
            }
            if (user.get("userType").getAsInt() != 3) {
                return s.fail(2, "只有主播才能发布动态");
            }
            if (call.get("contentText").isEmpty()) {
                return s.fail(1, "动态内容为空");
            }
            JsonArray dynamics = s.data.getAsJsonArray("anchorDynamics");
            JsonObject d = new JsonObject();
            d.addProperty("infoId", "d" + (dynamics.size() + 1));
            for (JsonElement a : s.data.getAsJsonArray("anchorFiles")) {
                if (a.getAsJsonObject().get("userId").getAsString().equals(user.get("userId").getAsString())) {
                    d.addProperty("anchorId", a.getAsJsonObject().get("anchorId").getAsString());
                    d.addProperty("anchorInfoUrl", a.getAsJsonObject().get("anchorInfoUrl").getAsString());
                }
            }
            d.addProperty("userId", user.get("userId").getAsString());
            d.addProperty("userName", user.get("nickName").getAsString());
            d.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            d.addProperty("pubTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            d.addProperty("contentText", call.get("contentText"));
            d.add("contentImages", call.get("contentImages").isEmpty()
                    ? new JsonArray() : JsonParser.parseString(call.get("contentImages")).getAsJsonArray());
            d.addProperty("discloseVideo", call.get("contentVideo"));
            d.addProperty("coverImage", "");
            if (!call.get("videoImage").isEmpty()) {
                JsonObject cover = JsonParser.parseString(call.get("videoImage")).getAsJsonObject();
                d.add("videoImage", cover);
                d.addProperty("coverImage", cover.get("imageUrl").getAsString());
            }
            d.addProperty("countDigg", 0);
            d.addProperty("countComment", 0);
            d.addProperty("dynamicType", 0);
            dynamics.add(d);
            return s.ok(null);
        });
    }
}
