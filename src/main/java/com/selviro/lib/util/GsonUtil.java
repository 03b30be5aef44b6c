/*
 * JSON helpers built on one shared Gson instance. They parse into a class or a reflective Type,
 * and serialize by runtime class or by a given Type.
 */
package com.selviro.lib.util;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.Type;

public class GsonUtil {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String str, Class<T> cls) {
        return gson.fromJson(str, cls);
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }

    public static <T> T fromJson(String str, Type type) {
        // The Type form handles generic targets such as List<Foo>, which a Class object cannot
        // describe.
        return (T) gson.fromJson(str, TypeToken.get(type));
    }

    public static String toJson(Object obj, Type type) {
        StringWriter stringWriter = new StringWriter();
        try {
            // Serializes using the given declared Type rather than obj's runtime class, and wraps
            // an IOException in Gson's unchecked JsonIOException.
            gson.toJson(obj, type, gson.newJsonWriter(stringWriter));
            return stringWriter.toString();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
