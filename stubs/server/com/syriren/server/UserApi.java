/*
 * Part of the app server's stand-in: users, SMS login codes (kept in the data as authCodes and
 * printed, as no SMS can be sent), third-party accounts bound to a phone at login, and the points
 * of the tasks users do.
 */
package com.syriren.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Random;

class UserApi {

    private final Random random = new Random();

    UserApi(final AppServer s) {
        s.api("getAuthCode", call -> {
            String phone = call.get("phoneNumber");
            String code = String.valueOf(100000 + random.nextInt(900000));
            s.data.getAsJsonObject("authCodes").addProperty(phone, code);
            System.out.println("[server] login code for " + phone + ": " + code);
            return s.ok(null);
        });
        s.api("postLogin", call -> {
            String phone = call.get("phoneNumber");
            boolean openLogin = Boolean.parseBoolean(call.get("isOpenLogin"));
            if (openLogin && (call.get("openType").isEmpty() || call.get("openId").isEmpty())) {
                return s.fail(3, "第三方账号信息有误");
            }
            JsonObject codes = s.data.getAsJsonObject("authCodes");
            if (!codes.has(phone) || !call.get("authCode").equals(codes.get(phone).getAsString())) {
                return s.fail(1, "验证码错误");
            }
            codes.remove(phone);
            JsonObject user = null;
            for (JsonElement e : s.data.getAsJsonArray("users")) {
                if (phone.equals(e.getAsJsonObject().get("phoneNumber").getAsString())) {
                    user = e.getAsJsonObject();
                }
            }
            if (user == null) {
                user = new JsonObject();
                user.addProperty("userId", "u" + (s.data.getAsJsonArray("users").size() + 1));
                user.addProperty("phoneNumber", phone);
                user.addProperty("nickName", phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
                user.addProperty("userType", 0);
                user.addProperty("points", 0);
                s.data.getAsJsonArray("users").add(user);
            }
            if (openLogin) {
                // The third-party account is bound to the phone's user; its avatar fills a missing one.
                user.addProperty("openType", call.get("openType"));
                user.addProperty("openId", call.get("openId"));
                if (!user.has("avatar") || user.get("avatar").getAsString().isEmpty()) {
                    user.addProperty("avatar", call.get("openAvatar"));
                }
            }
            user.addProperty("token", "t" + Long.toHexString(random.nextLong()));
            return s.ok(user);
        });
        s.api("addInvitation", call -> {
            JsonObject user = s.user(call.get("userId"));
            if (user == null) {
                return s.fail(2, "no such user");
            }
            user.addProperty("points", user.get("points").getAsInt() + 1);
            return s.ok(null);
        });
    }
}
