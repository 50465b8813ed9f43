package com.syriren.app.beans;

/**
 * A call of the points mall's page through its JS bridge, e.g. {"method":"Login"}.
 */
public class MallJsonVo {

    private String method;

    public String getMethod() {
        return method;
    }

    public String toAllString() {
        return "MallJsonVo{method=" + method + "}";
    }
}
