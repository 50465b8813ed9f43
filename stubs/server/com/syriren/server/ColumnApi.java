/*
 * Part of the app server's stand-in: the post columns' topic tags, their posts by pages (by column
 * type, or all when none is asked, and topic; newest first) and the likes of posts.
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class ColumnApi {

    ColumnApi(final AppServer s) {
        s.api("getTopicList", call -> {
            JsonArray topics = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("topics")) {
                if (e.getAsJsonObject().get("topicType").getAsInt() == call.getInt("topicType", -1)) {
                    topics.add(e);
                }
            }
            JsonObject page = s.page(topics, call.getInt("page", 0), call.getInt("size", 10));
            JsonObject vo = new JsonObject();
            vo.add("pageAll", page.get("pageAll"));
            vo.add("topicList", page.get("list"));
            return s.ok(vo);
        });
        s.api("getTopiciscloseList", call -> {
            String topicId = call.get("topicId");
            String userId = call.get("userId");
            JsonArray posts = new JsonArray();
            JsonArray all = s.data.getAsJsonArray("posts");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject p = all.get(i).getAsJsonObject();
                if ((!call.params.containsKey("topicType") || p.get("topicType").getAsInt() == call.getInt("topicType", -1))
                        && (topicId.isEmpty() || topicId.equals(p.get("topicId").getAsString()))) {
                    JsonObject row = p.deepCopy();
                    row.addProperty("isDigg", p.getAsJsonArray("diggUsers").contains(new JsonPrimitive(userId)));
                    posts.add(row);
                }
            }
            return s.ok(s.page(posts, call.getInt("page", 0), call.getInt("size", 10)));
        });
        s.api("doUpForDynamics", call -> {
            if (s.userOf(call) == null) {
                return s.expired();
            }
            JsonObject post = s.post(call.get("dynamicId"));
            if (post == null) {
                return s.fail(3, "no such post");
            }
            JsonArray diggs = post.getAsJsonArray("diggUsers");
            JsonPrimitive user = new JsonPrimitive(call.get("userId"));
            if (!diggs.remove(user)) {
                diggs.add(user);
            }
            post.addProperty("countDigg", diggs.size());
            return s.ok(null);
        });
    }
}
