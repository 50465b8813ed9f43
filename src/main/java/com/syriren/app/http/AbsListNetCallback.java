package com.syriren.app.http;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.syriren.app.beans.PageResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Callback of a paged list call. The envelope's "data" is a page: its "list" is read as a list of
 * T, the rest of the page stays readable through getPageResponse(). calledIndex is the caller's
 * own tag (a page index, a mode) given back in the callbacks.
 */
public abstract class AbsListNetCallback<T> extends AbsNetCallBack<List<T>> {

    protected int calledIndex;
    private PageResponse pageResponse;

    /**
     * @param type the item class, or a List type of the items
     */
    public AbsListNetCallback(Type type) {
        this(type, 0);
    }

    public AbsListNetCallback(Type type, int calledIndex) {
        super(type);
        this.calledIndex = calledIndex;
    }

    public void onError(Throwable ex, String errorMsg, int netCode) {
        onError(ex, errorMsg);
    }

    public PageResponse getPageResponse() {
        return pageResponse;
    }

    @Override
    List<T> parse(Gson gson, JsonObject body) {
        pageResponse = gson.fromJson(body, PageResponse.class);
        if (pageResponse.getData() == null || pageResponse.getData().getList() == null) {
            return null;
        }
        Type item = dataType;
        if (item instanceof ParameterizedType) {
            item = ((ParameterizedType) item).getActualTypeArguments()[0];
        }
        return gson.fromJson(pageResponse.getData().getList(), TypeToken.getParameterized(List.class, item).getType());
    }
}
