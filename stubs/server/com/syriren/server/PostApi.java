/*
 * Part of the app server's stand-in: uploads of a post's images and video, and new posts of the
 * post columns, kept in data "posts" for review ("待审核").
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.imageio.ImageIO;

class PostApi {

    PostApi(final AppServer s) {
        s.api("uploadImages", call -> {
            if (call.files.isEmpty()) {
                return s.fail(1, "没有上传图片");
            }
            JsonArray images = new JsonArray();
            for (int i = 0; i < call.files.size(); i++) {
                byte[] bytes = call.files.get(i);
                if (bytes.length == 0) {
                    return s.fail(1, "上传的文件为空");
                }
                BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
                JsonObject stored = new JsonObject();
                stored.addProperty("imageUrl", s.store(call.fileNames.get(i)[1], bytes));
                stored.addProperty("width", image == null ? 0 : image.getWidth());
                stored.addProperty("height", image == null ? 0 : image.getHeight());
                images.add(stored);
            }
            JsonObject reply = s.ok(null);
            reply.add("images", images);
            return reply;
        });
        s.api("uploadVideo", call -> {
            if (call.files.size() != 1 || call.files.get(0).length == 0) {
                return s.fail(1, "上传的文件为空");
            }
            JsonObject reply = s.ok(null);
            reply.addProperty("videoUrl", s.store(call.fileNames.get(0)[1], call.files.get(0)));
            return reply;
        });
        s.api("postRebellion", call -> {
            JsonObject user = s.userOf(call);
            if (user == null) {
                return s.expired();
            }
            JsonArray posts = s.data.getAsJsonArray("posts");
            boolean anonymous = call.getInt("isAnonymous", 0) == 1;
            JsonObject post = new JsonObject();
            post.addProperty("infoId", newInfoId(posts));
            post.addProperty("userId", user.get("userId").getAsString());
            post.addProperty("userName", anonymous ? "匿名用户" : user.get("nickName").getAsString());
            post.addProperty("avatar", anonymous || !user.has("avatar") ? "" : user.get("avatar").getAsString());
            post.addProperty("pubTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            post.addProperty("discloseType", call.getInt("discloseType", 1));
            post.addProperty("title", call.get("title"));
            post.addProperty("contentText", call.get("contentText"));
            post.addProperty("phone", call.get("phone"));
            post.addProperty("topicId", call.get("topicId"));
            post.addProperty("topicType", call.getInt("topicType", 0));
            post.addProperty("isAnonymous", anonymous ? 1 : 0);
            post.addProperty("location", call.get("location"));
            post.add("contentImages", call.get("contentImages").isEmpty()
                    ? new JsonArray() : JsonParser.parseString(call.get("contentImages")).getAsJsonArray());
            post.addProperty("discloseVideo", call.get("contentVideo"));
            post.addProperty("coverImage", call.get("coverImage"));
            post.addProperty("countDigg", 0);
            post.addProperty("countComment", 0);
            post.addProperty("status", "待审核");
            post.addProperty("reply", "");
            post.add("diggUsers", new JsonArray());
            post.add("comments", new JsonArray());
            posts.add(post);
            JsonObject id = new JsonObject();
            id.addProperty("infoId", post.get("infoId").getAsString());
            return s.ok(id);
        });
    }

    /** The next number not yet an id of a post. */
    private static String newInfoId(JsonArray posts) {
        int n = posts.size() + 1;
        while (taken(posts, String.valueOf(n))) {
            n++;
        }
        return String.valueOf(n);
    }

    private static boolean taken(JsonArray posts, String id) {
        for (JsonElement e : posts) {
            if (e.getAsJsonObject().get("infoId").getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
