/*
 * Part of the app server's stand-in: the comments of topics (type 1), news (type 2) and posts
 * (type 4), by pages in the order written, and writing a comment or a reply.
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

class CommentApi {

    CommentApi(final AppServer s) {
        s.api("getCommentList", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.data.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("objId").getAsString().equals(call.get("objId")) && c.get("type").getAsString().equals(call.get("type"))) {
                    list.add(c);
                }
            }
            return s.ok(s.page(list, call.getInt("page", 0), call.getInt("size", 10)));
        });
        s.api("postComment", call -> {
            JsonObject user = s.userOf(call);
            if (user == null) {
                return s.expired();
            }
            JsonObject c = new JsonObject();
            JsonArray all = s.data.getAsJsonArray("comments");
            c.addProperty("commentId", "c" + (all.size() + 1));
            c.addProperty("objId", call.get("objId"));
            c.addProperty("type", call.get("type"));
            c.addProperty("nickName", user.get("nickName").getAsString());
            c.addProperty("avatar", user.has("avatar") ? user.get("avatar").getAsString() : "");
            c.addProperty("comment", call.get("comment"));
            String answerId = call.get("answerToCommentId");
            c.addProperty("answerToCommentId", answerId);
            c.addProperty("answerTo", "");
            for (JsonElement e : all) {
                if (e.getAsJsonObject().get("commentId").getAsString().equals(answerId)) {
                    c.addProperty("answerTo", e.getAsJsonObject().get("nickName").getAsString());
                }
            }
            c.addProperty("pubTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            all.add(c);
            JsonObject post = s.post(call.get("objId"));
            if (post != null) {
                post.addProperty("countComment", post.get("countComment").getAsInt() + 1);
            }
            return s.ok(null);
        });
    }
}
