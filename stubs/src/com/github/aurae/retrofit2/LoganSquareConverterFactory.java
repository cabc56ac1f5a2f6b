/*
 * Stand-in for the LoganSquare Retrofit converter (com.github.aurae.retrofit2:converter-logansquare,
 * not served): a Retrofit Converter.Factory that reads response bodies with LoganSquare.
 */
package com.github.aurae.retrofit2;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public final class LoganSquareConverterFactory extends Converter.Factory {

    public static LoganSquareConverterFactory create() {
        return new LoganSquareConverterFactory();
    }

    private LoganSquareConverterFactory() {
    }

    /**
     * Converts bodies of plain classes that have a LoganSquare mapper; other types are left to
     * the next factory.
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // A List or Map type gives null here and is left to another factory, while the LoganSquare
        // converter reads those too.
        if (!(type instanceof Class)) {
            return null;
        }
        final Class<?> cls = (Class<?>) type;
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    return LoganSquare.parse(body.byteStream(), cls);
                } finally {
                    body.close();
                }
            }
        };
    }
}
