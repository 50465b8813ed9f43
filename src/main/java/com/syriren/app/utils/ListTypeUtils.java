package com.syriren.app.utils;

import com.google.gson.reflect.TypeToken;
import com.syriren.app.beans.ConvertRecordBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The Gson list types of the paged calls' items.
 */
public class ListTypeUtils {

    public static Type ConvertRecord() {
        return new TypeToken<List<ConvertRecordBean>>() {
        }.getType();
    }
}
