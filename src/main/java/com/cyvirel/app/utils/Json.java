/*
 * Builds one shared Gson on first use and routes typed parse and print calls through it. That Gson
 * has a Class adapter, an annotation-driven exclusion strategy and a merging serializer for
 * JsonExtension. A second path uses org.json to turn JSONObject and JSONArray trees into plain
 * HashMap and ArrayList structures, recursing into nested values.
 */
package com.cyvirel.app.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import ir.welvotra.android.core.json.ClassTypeAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ir.welvotra.android.core.json.GsonExclude;
import ir.welvotra.android.core.json.AnnotationExclusionStrategy;
import com.cyvirel.app.internal.GsonSerialization;
import app.logging.AppLogger;
public final class Json {

    /**
     * Both fields are public and mutable, and getGson and getParser build them only when they are
     * null, so an instance assigned beforehand replaces the default configuration.
     */
    public static JsonParser parser;
    public static Gson gson;

    public static <T extends GsonSerialization> T[] fromJsonArray(String json, Class<T[]> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    public static <T extends GsonSerialization> T fromJsonElement(JsonElement jsonElement, Class<T> classOfT) {
        return getGson().fromJson(jsonElement, classOfT);
    }

    public static <T extends GsonSerialization> T fromJson2(String json, Class<T> classOfT) {
        return getGson().fromJson(json, classOfT);
    }

    /**
     * The top level must be an object, or getAsJsonObject throws. A missing arrayName gives a null
     * element, which Gson turns into a null result rather than an empty array.
     */
    public static <T extends GsonSerialization> T[] fromJsonArrayField(String json, String arrayName, Class<T[]> classOfT) {
        return getGson().fromJson(getParser().parse(json).getAsJsonObject().getAsJsonArray(arrayName), classOfT);
    }

    public static <T extends GsonSerialization> T fromJsonObjectField(String json, String objField, Class<T> classOfT) {
        return getGson().fromJson(getParser().parse(json).getAsJsonObject().getAsJsonObject(objField), classOfT);
    }

    /**
     * Built once, on the first call. registerTypeHierarchyAdapter routes subclasses of
     * JsonExtension to JsonExtensionSerializer as well, not only the exact class.
     */
    public static Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder()
                    .registerTypeAdapter(Class.class, new ClassTypeAdapter())
                    .registerTypeHierarchyAdapter(JsonExtension.class, new JsonExtensionSerializer())
                    .setExclusionStrategies(new AnnotationExclusionStrategy());
            gson = gsonBuilder.create();
        }
        return gson;
    }

    public static JsonParser getParser() {
        if (parser == null) {
            parser = new JsonParser();
        }
        return parser;
    }

    /**
     * The Type must describe the whole list, for example from a TypeToken, because Gson cannot
     * recover the element type from an erased List.
     */
    public static <T extends GsonSerialization> List<T> fromJsonList(String json, final Type type) {
        return getGson().fromJson(json, type);
    }

    @Deprecated
    public static <T> List<T> fromJsonListRaw(String json, final Type type) {
        return getGson().fromJson(json, type);
    }

    public static String toJson2(GsonSerialization object) {
        return getGson().toJson(object);
    }

    public static String toJsonList(final List<? extends GsonSerialization> items) {
        return getGson().toJson(items);
    }

    /**
     * Uses org.json rather than Gson, so the shared adapters and exclusion strategy do not apply
     * to this output.
     */
    public static String mapToJson(Map map) {
        return new JSONObject(map).toString();
    }

    /**
     * Wraps another serializable value so that its fields are merged with any fields a subclass
     * declares. The value field is excluded so it never appears as a nested property.
     */
    public static class JsonExtension implements GsonSerialization {
        @GsonExclude
        public final GsonSerialization value;

        public JsonExtension(GsonSerialization value) {
            this.value = value;
        }
    }

    // Serializes the wrapped value and then merges the extension's own fields into it
    public static class JsonExtensionSerializer implements JsonSerializer<JsonExtension> {

        /**
         * A separate Gson without the hierarchy adapter, so toJsonTree(src) below serializes the
         * extension's own fields instead of recursing back into this serializer.
         */
        public final Gson gson = new GsonBuilder().setExclusionStrategies(new AnnotationExclusionStrategy()).create();

        @Override
        public JsonElement serialize(JsonExtension src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject rawJson;
            // A null wrapped value yields only the extension's fields. A value that serializes to
            // something other than an object makes getAsJsonObject throw.
            if (src.value != null) {
                rawJson = context.serialize(src.value).getAsJsonObject();
            } else {
                rawJson = new JsonObject();
            }
            JsonObject extraJson = gson.toJsonTree(src).getAsJsonObject();

            // Extension fields overwrite same-named fields of the wrapped value; for example,
            // value {"a":1,"b":2} with a subclass field b=3 yields {"a":1,"b":3}.
            for (Map.Entry<String, JsonElement> entry : extraJson.entrySet()) {
                rawJson.add(entry.getKey(), entry.getValue());
            }
            return rawJson;
        }
    }


    public static JsonElement parseJsonElement(String jsonResponse) {
        return getGson().fromJson(jsonResponse, JsonElement.class);
    }

    /**
     * Recurses into nested arrays as lists and nested objects as maps, so the result holds only
     * lists, maps and org.json leaf values.
     */
    public static List<Object> jsonArrayToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<Object>();

        for (int i = 0; i < array.length(); i++) {
            Object value = null;
            // An element that cannot be read is logged and stored as null, which keeps the list
            // the same length as the array.
            try {
                value = array.get(i);
            } catch (JSONException e) {
                AppLogger.logException(e);
            }

            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            list.add(value);
        }
        return list;
    }

    @SneakyThrows
    public static Map<String, Object> jsonToMap(String jsonData) {

        // Null input gives an empty map. Malformed JSON throws a JSONException, which SneakyThrows
        // rethrows without a checked declaration.
        if (jsonData == null)
            return new HashMap<String, Object>();

        JSONObject json = new JSONObject(jsonData);
        return jsonObjectToMap(json);
    }

    /**
     * Unlike jsonArrayToList, a failing get here propagates instead of being logged. The HashMap
     * keeps no key order.
     */
    public static Map<String, Object> jsonObjectToMap(JSONObject object) throws JSONException {
        Map<String, Object> map = new HashMap<String, Object>();

        Iterator<String> keysItr = object.keys();
        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = object.get(key);

            if(value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if(value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
    }

}
