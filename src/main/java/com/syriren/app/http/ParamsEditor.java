package com.syriren.app.http;

import java.util.HashMap;
import java.util.Map;

/**
 * Collects a call's parameters; getEncryptedParams adds the user's token, which the server checks.
 */
public class ParamsEditor {

    private final Map<String, Object> params = new HashMap<>();

    public ParamsEditor put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> getEncryptedParams(String token) {
        Map<String, Object> map = new HashMap<>(params);
        map.put("token", token);
        return map;
    }
}
