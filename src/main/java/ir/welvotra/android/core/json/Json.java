package ir.welvotra.android.core.json;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.AppLogger;

/**
 * This static class exposes parsing/serializing helper functions
 * @see Json.JsonExtensionSerializer
 * @see ClassTypeAdapter
 */
public abstract class Json {

    /**
     * Shared by every caller and built lazily by getGson. Assigning it directly replaces the
     * instance for all later calls.
     */
    public static Gson gson;


    /**
     * Serialize {@link GsonSerialization} object to {@link String}
     * @param obj Serializing object
     * @return {@link String} json
     */
    /**
     * Serialize any object to {@link String}
     * @param obj Serializing object
     * @return {@link String} json
     */
    public static String toJson(Object obj) {
        return getGson().toJson(obj);
    }

    /**
     * Parse an object of the given class from {@link String}; null for null or empty input.
     */
    public static <T> T fromJson(String json, Class<T> aClass) {
        return getGson().fromJson(json, aClass);
    }

    /**
     * Parse an object of the given (generic) type from {@link String}; null for null or empty input.
     */
    public static <T> T fromJson(String json, Type type) {
        return getGson().fromJson(json, type);
    }

    /**
     * Same as {@link #fromJson(String, Class)}.
     */
    public static <T> T fromString(String json, Class<T> aClass) {
        return getGson().fromJson(json, aClass);
    }

    // Rethrows a checked exception without declaring it, as lombok's @SneakyThrows did.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> E sneakyThrow(Throwable e) throws E {
        throw (E) e;
    }

    public static String serializableToJson(GsonSerialization obj) {
        return getGson().toJson(obj);
    }

    /**
     * Serialize {@link List} object to {@link String}
     * @param list Serializing object
     * @return {@link String} json
     */
    public static String listToJson(List list) {
        return getGson().toJson(list);
    }

    /**
     * Serialize {@link Map} object to {@link String}
     * @param map Serializing object
     * @return {@link String} json
     */
    public static String mapToJson(Map map) {
        return getGson().toJson(map);
    }

    /**
     * Parse {@link JsonElement} object from {@link String}
     * @param json String json
     * @return {@link JsonElement} object
     */
    public static JsonElement parseJsonElement(String json) {
        return getGson().fromJson(json, JsonElement.class);
    }

    /**
     * Serialize {@link JsonElement} object to {@link String}
     * @param jsonElement object
     * @return {@link String} json
     */
    public static String jsonElementToString(JsonElement jsonElement) {
        return getGson().toJson(jsonElement);
    }

    /**
     * Parse {@link JSONObject} object from {@link String}
     * @param json String json
     * @return {@link JSONObject} object
     */
    public static JSONObject parseJsonObject(String json) throws JSONException {
        return new JSONObject(json);
    }

    /**
     * Parse arbitrary object from {@link String}
     * @param json serialized object json
     * @param aclass target class
     * @return Null or {@link GsonSerialization} parsed object
     */
    public static @Nullable GsonSerialization fromJsonString(String json, Class aclass) {
        // aclass must implement GsonSerialization, or the cast throws ClassCastException. Gson
        // returns null for null or empty input.
        return (GsonSerialization) getGson().fromJson(json, aclass);
    }

    /**
     * Parse generic type object json contained inside {@link String}
     * @param destType {@link String} serialized {@link Object}
     * @param aclass {@link Type} type definition
     *                       of serialized object
     * @return Null or parsed object
     */
    public static @Nullable  Object fromJsonType(String destType, Type aclass) {
        return getGson().fromJson(destType, aclass);
    }

    /**
     * Function to parse json serialized arbitrary object to {@link List}.
     * @param json {@link String} Object json
     * @param aClass {@link Type} type definition
     *                       of serialized collection
     * @return Null or {@link List} parsed object
     */
    public static @Nullable List fromJsonList(String json, Type aClass) {
        return getGson().fromJson(json, aClass);
    }

    /**
     * Function to parse json serialized arbitrary object to
     * {@link GsonSerialization} object.
     * @param json {@link JsonElement} Object json element
     * @param aClass {@link Type} type definition
     *                       of serialized {@link GsonSerialization}
     * @return Null or {@link GsonSerialization} parsed object
     */
    public static @Nullable GsonSerialization fromJsonElement(JsonElement json, Class aClass) {
        return (GsonSerialization) getGson().fromJson(json, aClass);
    }

    /**
     * Get singleton {@link Gson} instance
     * Note that {@link Gson} created with {@link AnnotationExclusionStrategy}
     * excluding fields annotated with {@link GsonExclude},
     * {@link JsonExtensionSerializer} used as type adapter for
     * {@link JsonExtension} derived classes and {@link ClassTypeAdapter} for
     * {@link Class} type properties
     * @return {@link Gson} object
     * @see Gson
     * @see AnnotationExclusionStrategy
     * @see JsonExtensionSerializer
     */
    public static Gson getGson() {
        // Built on first use. The hierarchy adapter covers JsonExtension and all its subclasses,
        // while ClassTypeAdapter matches Class exactly.
        if (gson == null) {
            gson = new GsonBuilder()
                    .registerTypeAdapter(Class.class, new ClassTypeAdapter())
                    .registerTypeHierarchyAdapter(JsonExtension.class, new JsonExtensionSerializer())
                    .setExclusionStrategies(new AnnotationExclusionStrategy())
                    .create();
        }

        return gson;
    }

    /**
     * Type adapter to serialize generic class {@link JsonExtension}
     * using its payload object {@link JsonExtension#payload}
     */
    public static class JsonExtensionSerializer implements JsonSerializer<JsonExtension> {

        /**
         * A separate instance without the JsonExtension adapter. Using the outer Gson for
         * toJsonTree(src) would call this serializer again and never end.
         */
        public final Gson gson = new GsonBuilder()
                .setExclusionStrategies(new AnnotationExclusionStrategy())
                .create();

        @Override
        public JsonElement serialize(JsonExtension src, Type typeOfSrc, JsonSerializationContext context) {
            JsonObject result;

            GsonSerialization payload = src.payload;
            if (payload != null) {
                // The payload goes through context, so the registered adapters apply to it. A
                // payload that serializes to a non-object, such as a SourceType enum string,
                // throws IllegalStateException here.
                result = context.serialize(payload).getAsJsonObject();
            } else {
                result = new JsonObject();
            }

            // The extension's own fields are added after the payload's, so its values win on a key
            // clash. Its own tree also carries the non-null payload field itself. Example: payload
            // {"a":1} and field b=2 give {"a":1,"b":2,"payload":{"a":1}}.
            for (Map.Entry<String, JsonElement> entry : gson.toJsonTree(src).getAsJsonObject().entrySet()) {
                result.add(entry.getKey(), entry.getValue());
            }

            return result;
        }
    }


    /**
     * Function to parse json serialized arbitrary object to {@link Map}.
     * @param json {@link String} object json
     * @return {@link Map} parsed object, empty for null input
     */
    public static Map parseMap(String json) {
        // Null input gives an empty map. Malformed JSON throws JSONException unchecked (sneaky
        // throw), even though no throws clause is declared.
        if (json == null)
            return new HashMap();

        try {
            JSONObject jsonObject = new JSONObject(json);

            return jsonObjectToMap(jsonObject);
        } catch (JSONException e) {
            throw Json.<RuntimeException>sneakyThrow(e);
        }
    }

    /**
     * Function to parse json serialized arbitrary object to {@link List}.
     * @param jsonArray {@link JSONArray} array json
     * @return {@link List} parsed object
     */
    public static List jsonArrayToList(JSONArray jsonArray) {
        // Nested arrays and objects are converted recursively, so the recursion depth follows the
        // nesting depth. JSON nulls stay as the JSONObject.NULL sentinel.
        List list = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = null;
            try {
                value = jsonArray.get(i);
            } catch (JSONException e) {
              // On failure null is still added, so the list length always equals the array length.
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

    /**
     * Function to parse json serialized arbitrary object to {@link Map}.
     * @param jsonObject {@link JSONObject} object json
     * @return {@link Map} parsed object
     */
    public static Map jsonObjectToMap(JSONObject jsonObject) {
      try {
        // A HashMap, so the key order of the source JSON is not kept.
        Map map = new HashMap();
        Iterator<String> keysItr = jsonObject.keys();

        while(keysItr.hasNext()) {
            String key = keysItr.next();
            Object value = jsonObject.get(key);

            if (value instanceof JSONArray) {
                value = jsonArrayToList((JSONArray) value);
            } else if (value instanceof JSONObject) {
                value = jsonObjectToMap((JSONObject) value);
            }
            map.put(key, value);
        }
        return map;
      } catch (JSONException e) {
        throw Json.<RuntimeException>sneakyThrow(e);
      }
    }
}
