/*
 * Part of the app server's stand-in: the news channels (each lists its sub-columns: a banner, a
 * paged article list), the news of a sub-column, the article pages (each read counts a click; the
 * asker's like and vote are marked), liking an article and voting, and the topic pages (data
 * "specials": head, news and sub-topics).
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

class NewsApi {

    /** Articles on one page of an article list. */
    static final int PAGE_SIZE = 5;

    private static final String[] ITEM_KEYS = {"newsId", "newsTitle", "newsType", "newsUrl", "newsImage", "pubTime",
            "newsMediaLength", "lable", "countDigg"};
    private static final String[] ARTICLE_KEYS = {"source", "editor", "clickCount", "content", "audioUrl", "videoUrl",
            "sharedUrl"};
    private static final String[] SPECIAL_KEYS = {"specialId", "topImage", "topTitle", "sharedUrl"};

    private final AppServer s;

    NewsApi(final AppServer s) {
        this.s = s;
        for (JsonElement e : s.data.getAsJsonArray("newsChannels")) {
            final JsonObject channel = e.getAsJsonObject();
            s.page(channel.get("channelUrl").getAsString(), call -> {
                JsonArray columns = new JsonArray();
                for (JsonElement c : channel.getAsJsonArray("columns")) {
                    JsonObject column = new JsonObject();
                    column.add("subChannelType", c.getAsJsonObject().get("subChannelType"));
                    column.add("channelUrl", c.getAsJsonObject().get("channelUrl"));
                    columns.add(column);
                }
                return s.ok(s.page(columns, 0, Math.max(columns.size(), 1)));
            });
            for (JsonElement c : channel.getAsJsonArray("columns")) {
                final JsonObject column = c.getAsJsonObject();
                s.page(column.get("channelUrl").getAsString(), call -> {
                    JsonArray items = new JsonArray();
                    for (JsonElement id : column.getAsJsonArray("newsIds")) {
                        items.add(item(news(id.getAsString())));
                    }
                    boolean paged = column.get("subChannelType").getAsInt() == 6;
                    return s.ok(s.page(items, paged ? call.getInt("pageIndex", 0) : 0,
                            paged ? PAGE_SIZE : Math.max(items.size(), 1)));
                });
            }
        }
        for (JsonElement e : s.data.getAsJsonArray("news")) {
            final String newsId = e.getAsJsonObject().get("newsId").getAsString();
            s.page("news/" + newsId + ".json", call -> article(news(newsId), call.get("userId")));
        }
        for (JsonElement e : s.data.getAsJsonArray("specials")) {
            final JsonObject special = e.getAsJsonObject();
            s.page("special/" + special.get("specialId").getAsString() + ".json", call -> {
                JsonArray items = items(special.getAsJsonArray("newsIds"));
                JsonObject page = s.page(items, 0, Math.max(items.size(), 1));
                for (String key : SPECIAL_KEYS) {
                    page.add(key, special.get(key));
                }
                page.add("subSpecialList", items(special.getAsJsonArray("subSpecialIds")));
                return s.ok(page);
            });
        }
        s.api("doUpNews", call -> {
            if (s.userOf(call) == null) {
                return s.expired();
            }
            JsonObject news = news(call.get("newsId"));
            if (news == null) {
                return s.fail(3, "no such news");
            }
            JsonArray diggs = news.getAsJsonArray("diggUsers");
            JsonPrimitive user = new JsonPrimitive(call.get("userId"));
            if (!diggs.remove(user)) {
                diggs.add(user);
            }
            news.addProperty("countDigg", diggs.size());
            return s.ok(null);
        });
        s.api("postVote", call -> {
            if (s.userOf(call) == null) {
                return s.expired();
            }
            JsonObject news = news(call.get("newsId"));
            if (news == null || !news.has("vote")) {
                return s.fail(3, "no such vote");
            }
            JsonObject vote = news.getAsJsonObject("vote");
            JsonPrimitive user = new JsonPrimitive(call.get("userId"));
            if (vote.getAsJsonArray("users").contains(user)) {
                return s.fail(2, "您已经投过票了");
            }
            for (JsonElement o : vote.getAsJsonArray("options")) {
                JsonObject option = o.getAsJsonObject();
                if (option.get("optionId").getAsString().equals(call.get("optionId"))) {
                    option.addProperty("count", option.get("count").getAsInt() + 1);
                    vote.getAsJsonArray("users").add(user);
                    return s.ok(voteOf(vote, call.get("userId")));
                }
            }
            return s.fail(3, "no such option");
        });
    }

    /** The news with this id, or null. */
    private JsonObject news(String newsId) {
        for (JsonElement e : s.data.getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("newsId").getAsString().equals(newsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The news of these ids as a list shows them. */
    private JsonArray items(JsonArray newsIds) {
        JsonArray items = new JsonArray();
        for (JsonElement id : newsIds) {
            items.add(item(news(id.getAsString())));
        }
        return items;
    }

    /** The news as a list shows it. */
    private static JsonObject item(JsonObject news) {
        JsonObject item = new JsonObject();
        for (String key : ITEM_KEYS) {
            item.add(key, news.get(key));
        }
        return item;
    }

    /**
     * The article page: the item, its text and facts, the asker's like, its related news and its
     * vote. Each read counts one click.
     */
    private JsonObject article(JsonObject news, String userId) {
        news.addProperty("clickCount", news.get("clickCount").getAsInt() + 1);
        JsonObject article = item(news);
        for (String key : ARTICLE_KEYS) {
            article.add(key, news.get(key));
        }
        article.addProperty("isDigg", news.getAsJsonArray("diggUsers").contains(new JsonPrimitive(userId)));
        JsonArray relate = new JsonArray();
        for (JsonElement id : news.getAsJsonArray("relateIds")) {
            relate.add(item(news(id.getAsString())));
        }
        article.add("relateNews", relate);
        if (news.has("vote")) {
            article.add("vote", voteOf(news.getAsJsonObject("vote"), userId));
        }
        return s.ok(article);
    }

    /** The vote with its counts and whether the user has voted. */
    private static JsonObject voteOf(JsonObject vote, String userId) {
        JsonObject v = new JsonObject();
        v.add("voteId", vote.get("voteId"));
        v.add("title", vote.get("title"));
        v.add("options", vote.get("options").deepCopy());
        v.addProperty("voted", vote.getAsJsonArray("users").contains(new JsonPrimitive(userId)));
        return v;
    }
}
