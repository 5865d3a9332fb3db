/*
 * Retrofit converter that parses the body into a JSON tree and checks it for the two session error
 * codes. Otherwise it maps the tree to the requested type with Gson.
 */
package com.zalrezo.sszs.tools.http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.ResponseBody;
import com.zalrezo.core.http.ApiThrowable;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * 把后台返回的JSON转成请求的类型。ErrorCode 为 600(Token无效)或 603(账号在别处登录)时
 * 抛出带该错误码的 ApiThrowable，由订阅者的 onError 处理(重新登录)。
 */
public class LoadResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Type type;

    public LoadResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() consumes the whole body, so the tree parsed here is reused for both the check
        // and the mapping.
        JsonElement json = new JsonParser().parse(value.string());
        // Only object replies are checked; arrays and primitives go straight to Gson.
        if (json.isJsonObject()) {
            JsonObject result = json.getAsJsonObject();
            JsonElement errorCode = result.get("ErrorCode");
            if (errorCode != null && (errorCode.getAsInt() == 600 || errorCode.getAsInt() == 603)) {
                JsonElement errorMessage = result.get("ErrorMessage");
                throw new ApiThrowable(errorCode.getAsInt(),
                        errorMessage == null || errorMessage.isJsonNull() ? "" : errorMessage.getAsString());
            }
        }
        return new Gson().fromJson(json, type);
    }
}
