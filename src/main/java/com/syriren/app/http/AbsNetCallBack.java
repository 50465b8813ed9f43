package com.syriren.app.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jiongbull.jlog.JLog;
import com.syriren.app.beans.SingleResult;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Callback of one server call. The server answers with an envelope
 * {"success", "code", "msg", "data", ...}: a callback for {@link SingleResult} gets the whole
 * envelope, any other callback gets "data" read as the given type (or as T when the type is null).
 * onSuc or onError runs on the main thread, then onEnd. One callback may serve several calls in a
 * row; int1 and obj carry the caller's own state between them.
 */
public abstract class AbsNetCallBack<T> {

    protected Type dataType;
    private int int1 = -1;
    private Object obj;

    public AbsNetCallBack(Type type) {
        this.dataType = type;
    }

    public abstract void onSuc(T t);

    public void onError(Throwable ex, String errorMsg) {
        JLog.e("AbsNetCallBack", "onError:" + errorMsg);
    }

    public void onEnd() {
    }

    /**
     * Runs on the worker thread on the parsed result before onSuc.
     */
    public T doInBackground(T t) {
        return t;
    }

    /**
     * True keeps an expired login quiet: the user is still logged out, but the screen is not told.
     */
    public boolean whenLoginExpiredBackGround() {
        return false;
    }

    public int getInt1() {
        return int1;
    }

    public void setInt1(int int1) {
        this.int1 = int1;
    }

    public Object getObj() {
        return obj;
    }

    public void setObj(Object obj) {
        this.obj = obj;
    }

    /**
     * Reads the server's envelope into T; runs on the worker thread.
     */
    @SuppressWarnings("unchecked")
    T parse(Gson gson, JsonObject body) {
        Type resultType = getResultType();
        if (resultType == SingleResult.class) {
            return (T) gson.fromJson(body, SingleResult.class);
        }
        JsonElement data = body.get("data");
        if (data == null || data.isJsonNull()) {
            return null;
        }
        return gson.fromJson(data, dataType != null ? dataType : resultType);
    }

    /**
     * T as the subclass gives it, e.g. FUsers for new AbsNetCallBack&lt;FUsers&gt;(null) {...}.
     */
    protected Type getResultType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != AbsNetCallBack.class && c.getSuperclass() != Object.class) {
            c = c.getSuperclass();
        }
        Type sup = c.getGenericSuperclass();
        if (sup instanceof ParameterizedType) {
            return ((ParameterizedType) sup).getActualTypeArguments()[0];
        }
        return dataType;
    }
}
