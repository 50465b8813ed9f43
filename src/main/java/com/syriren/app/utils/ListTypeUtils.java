/*
 * Supplies generic List types that Gson parses JSON arrays into. Each anonymous TypeToken subclass
 * keeps the element type that erasure would drop from a plain List.class.
 */
package com.syriren.app.utils;

import com.google.gson.reflect.TypeToken;
import com.syriren.app.beans.ConvertRecordBean;
import com.syriren.app.beans.FocusColumn;
import com.syriren.app.beans.NewsItem;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The list types that list calls read their items as.
 */
public class ListTypeUtils {

    public static Type FocusColums() {
        return new TypeToken<List<FocusColumn>>() {
        }.getType();
    }

    public static Type NewsItem() {
        return new TypeToken<List<NewsItem>>() {
        }.getType();
    }

    public static Type ConvertRecord() {
        return new TypeToken<List<ConvertRecordBean>>() {
        }.getType();
    }
}
