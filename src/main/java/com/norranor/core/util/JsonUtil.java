package com.norranor.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Map;

public class JsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T getObject(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * The list that type names (Gson makes an ArrayList for a List type).
     */
    public static <T> T getObjectList(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * The map as JSON (nested lists and maps included); toString() gives its text.
     */
    public static JsonElement jsonEnclose(Map<String, ?> map) {
        return gson.toJsonTree(map);
    }
}
