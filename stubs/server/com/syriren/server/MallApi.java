/*
 * Part of the app server's stand-in: the points mall's web page (the user of its token with their
 * points, or the login through the app's JS bridge; the goods) and the users' redemptions by pages.
 */
package com.syriren.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class MallApi {

    MallApi(final AppServer s) {
        s.html("mall/index.html", call -> {
            JsonObject user = s.userOf(call);
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<title>积分商城</title></head><body><h3>积分商城</h3>");
            if (user == null) {
                html.append("<p><a href=\"javascript:bridge.callRouter('{&quot;method&quot;:&quot;Login&quot;}','')\">"
                        + "登录后查看积分</a></p>");
            } else {
                html.append("<p>").append(escape(user.get("nickName").getAsString())).append(" 的积分：")
                        .append(user.get("points").getAsInt()).append("</p>");
            }
            html.append("<ul>");
            for (JsonElement e : s.data.getAsJsonArray("goods")) {
                JsonObject g = e.getAsJsonObject();
                html.append("<li>").append(escape(g.get("name").getAsString())).append(" ")
                        .append(g.get("integral").getAsInt()).append(" 积分</li>");
            }
            return html.append("</ul></body></html>").toString();
        });
        s.api("getOrderList", call -> {
            JsonObject user = s.userOf(call);
            String phone = call.get("phoneNumber");
            if (user == null || !phone.equals(user.get("phoneNumber").getAsString())) {
                return s.expired();
            }
            JsonArray mine = new JsonArray();
            JsonArray all = s.data.getAsJsonArray("orders");
            for (int i = all.size() - 1; i >= 0; i--) {
                if (phone.equals(all.get(i).getAsJsonObject().get("phoneNumber").getAsString())) {
                    mine.add(all.get(i));
                }
            }
            int index = Math.max(call.getInt("pageIndex", 1), 1);
            JsonObject page = s.page(mine, index - 1, 10);
            page.addProperty("pageIndex", index);
            return s.ok(page);
        });
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
