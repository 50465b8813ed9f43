/*
 * Part of the app server's stand-in: the anchor tab (recommended programmes, columns, anchors'
 * files, the anchors' circle), each anchor's page and news, each programme's episodes, and
 * deleting one's own anchor post.
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class AnchorApi {

    AnchorApi(final AppServer s) {
        s.page("anchor/anchorIndex.json", call -> {
            JsonArray recommend = new JsonArray();
            JsonArray columns = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("anchorColumns")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.remove("episodes");
                (c.get("recommend").getAsBoolean() ? recommend : columns).add(c);
            }
            JsonObject index = new JsonObject();
            index.add("recommendList", recommend);
            index.add("columnList", columns);
            index.add("anchorList", s.data.getAsJsonArray("anchorFiles"));
            index.add("dynamicList", dynamics(s, null));
            return s.ok(index);
        });
        for (JsonElement e : s.data.getAsJsonArray("anchorFiles")) {
            final JsonObject anchor = e.getAsJsonObject();
            s.page(path(s, anchor.get("anchorInfoUrl").getAsString()), call -> {
                JsonObject home = new JsonObject();
                home.add("anchor", anchor);
                home.add("dynamicList", dynamics(s, anchor.get("anchorId").getAsString()));
                return s.ok(home);
            });
        }
        for (JsonElement e : s.data.getAsJsonArray("anchorColumns")) {
            final JsonObject column = e.getAsJsonObject();
            s.page(path(s, column.get("contentUrl").getAsString()), call -> {
                JsonArray episodes = column.getAsJsonArray("episodes");
                return s.ok(s.page(episodes, 0, Math.max(episodes.size(), 1)));
            });
        }
        s.api("getAnchorRelateNewsList", call -> {
            JsonArray news = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("anchorNews")) {
                if (e.getAsJsonObject().get("anchorId").getAsString().equals(call.get("anchorId"))) {
                    news.add(e);
                }
            }
            return s.ok(s.page(news, call.getInt("index", 0), call.getInt("count", 10)));
        });
        s.api("deleteAnchorDynamics", call -> {
            JsonObject user = s.userOf(call);
            if (user == null) {
                return s.expired();
            }
            JsonArray all = s.data.getAsJsonArray("anchorDynamics");
            for (int i = 0; i < all.size(); i++) {
                JsonObject d = all.get(i).getAsJsonObject();
                if (d.get("infoId").getAsString().equals(call.get("dynamicId"))) {
                    if (!d.get("userId").getAsString().equals(user.get("userId").getAsString())) {
                        return s.fail(403, "只能删除自己的动态");
                    }
                    all.remove(i);
                    return s.ok(null);
                }
            }
            return s.fail(3, "no such dynamic");
        });
    }

    /**
     * The anchors' posts (anchorId null), or all dynamics of one anchor's page; newest first.
     */
    private static JsonArray dynamics(AppServer s, String anchorId) {
        JsonArray list = new JsonArray();
        JsonArray all = s.data.getAsJsonArray("anchorDynamics");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject d = all.get(i).getAsJsonObject();
            if (anchorId == null ? d.get("dynamicType").getAsInt() == 0 : anchorId.equals(d.get("anchorId").getAsString())) {
                list.add(d);
            }
        }
        return list;
    }

    private static String path(AppServer s, String url) {
        return url.substring(s.base.length());
    }
}
