/*
 * Part of the app server's stand-in: the search. keywordOptionSearchFulltext pages what holds the
 * keyword in one type (option 2: the topics, news items of type 4; 3: the lives; 4: the anchors'
 * files), with no data when nothing does; a first page counts its keyword among the hot keywords
 * (data "hotKeywords"), which sctv/hotKeywords.json lists by count.
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class SearchApi {

    /** Hot keywords listed at most. */
    private static final int HOT_MAX = 8;

    private final AppServer s;

    SearchApi(final AppServer s) {
        this.s = s;
        s.api("keywordOptionSearchFulltext", call -> {
            String keyword = call.get("keyword");
            int index = call.getInt("index", 0);
            if (index == 0) {
                count(keyword);
            }
            JsonArray found = new JsonArray();
            String list = null;
            switch (call.getInt("option", 0)) {
                case 2:
                    list = "specialList";
                    for (JsonElement e : s.data.getAsJsonArray("news")) {
                        JsonObject news = e.getAsJsonObject();
                        if (news.get("newsType").getAsInt() == 4 && holds(news, keyword, "newsTitle")) {
                            JsonObject item = new JsonObject();
                            for (String key : new String[]{"newsUrl", "newsTitle", "pubTime", "newsImage"}) {
                                item.add(key, news.get(key));
                            }
                            found.add(item);
                        }
                    }
                    break;
                case 3:
                    list = "liveList";
                    for (JsonElement e : s.data.getAsJsonArray("lives")) {
                        JsonObject live = e.getAsJsonObject();
                        if (holds(live, keyword, "title", "intro")) {
                            JsonObject item = new JsonObject();
                            item.add("title", live.get("title"));
                            item.add("channelName", live.get("source"));
                            item.add("liveImg", live.get("image"));
                            item.addProperty("liveContentUrl", s.base + "live/" + live.get("liveId").getAsString() + ".json");
                            item.add("liveTime", live.get("startTime"));
                            item.addProperty("living", live.get("status").getAsInt() == 1);
                            found.add(item);
                        }
                    }
                    break;
                case 4:
                    list = "anchorList";
                    for (JsonElement e : s.data.getAsJsonArray("anchorFiles")) {
                        if (holds(e.getAsJsonObject(), keyword, "anchorName", "currentWork", "anchorIntro")) {
                            found.add(e);
                        }
                    }
                    break;
                default:
                    break;
            }
            if (found.size() == 0) {
                return s.ok(null);
            }
            JsonObject result = new JsonObject();
            result.add(list, s.page(found, index, Math.max(call.getInt("count", 10), 1)).get("list"));
            return s.ok(result);
        });
        s.page("sctv/hotKeywords.json", call -> {
            List<JsonElement> hot = new ArrayList<>();
            s.data.getAsJsonArray("hotKeywords").forEach(hot::add);
            hot.sort((a, b) -> b.getAsJsonObject().get("count").getAsInt() - a.getAsJsonObject().get("count").getAsInt());
            JsonArray list = new JsonArray();
            for (JsonElement e : hot.subList(0, Math.min(hot.size(), HOT_MAX))) {
                list.add(e);
            }
            return s.ok(s.page(list, 0, Math.max(list.size(), 1)));
        });
    }

    private static boolean holds(JsonObject item, String keyword, String... keys) {
        for (String key : keys) {
            if (item.has(key) && item.get(key).getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** One more search of the keyword. */
    private void count(String keyword) {
        for (JsonElement e : s.data.getAsJsonArray("hotKeywords")) {
            JsonObject hot = e.getAsJsonObject();
            if (hot.get("keywords").getAsString().equals(keyword)) {
                hot.addProperty("count", hot.get("count").getAsInt() + 1);
                return;
            }
        }
        JsonObject hot = new JsonObject();
        hot.addProperty("keywords", keyword);
        hot.addProperty("count", 1);
        s.data.getAsJsonArray("hotKeywords").add(hot);
    }
}
