/*
 * Routes every response body, whatever its declared type, through LoadResponseBodyConverter;
 * request bodies are left to other factories.
 */
package com.zalrezo.sszs.tools.http;

import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

public class LoadConverterFactory extends Converter.Factory {
    public static LoadConverterFactory create(){
       return  new LoadConverterFactory();
    }
    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annotations) {
        // Each call creates a new converter that carries the target type.
        return new LoadResponseBodyConverter<>(type);
    }
}
