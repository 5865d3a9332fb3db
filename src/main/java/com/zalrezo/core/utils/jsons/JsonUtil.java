/*
 * Wraps two shared Gson instances, one with default settings and one with HTML escaping turned
 * off, for turning objects into JSON and back.
 */
package com.zalrezo.core.utils.jsons;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;

/**
 * Gson封装，字段名即Java字段名
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();
    private static final Gson GSON_NO_HTML_ESCAPING = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * 对象转json
     */
    public static String objectToString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * 对象转json，不转义html字符(如 = & < > ')
     */
    public static String objectToStringDisableHtmlEscaping(Object object) {
        return GSON_NO_HTML_ESCAPING.toJson(object);
    }

    /**
     * json转对象，json为null时返回null
     */
    public static Object parsData(String json, Class<?> clazz) {
        // Returns Object, so callers must cast the result to clazz themselves.
        return GSON.fromJson(json, clazz);
    }

    /**
     * json转泛型对象(TypeToken的type)，json为null时返回null
     */
    public static Object parsData(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
