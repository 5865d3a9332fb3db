/*
 * Retrofit converter factory that returns every response body as its raw text, ignoring the
 * declared type and annotations.
 */
package com.zalrezo.sszs.tools.http;

import com.squareup.okhttp.ResponseBody;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

/**
 * 返回原始字符串的转换
 */
public class StringConverterFactory extends Converter.Factory {

    public static StringConverterFactory create() {
        return new StringConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        return new Converter<ResponseBody, String>() {
            @Override
            public String convert(ResponseBody value) throws IOException {
                // Reads the whole body into one string, decoded with the charset from the body's
                // content type.
                return value.string();
            }
        };
    }
}
