/*
 * Gson adapter that writes a Class value as its name string and reads it back by loading that name
 * with Class.forName, so fields of type Class round-trip through JSON.
 */
package ir.welvotra.android.core.json;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class ClassTypeAdapter implements JsonSerializer<Class<?>>, JsonDeserializer<Class<?>> {
    public ClassTypeAdapter() {
    }

    @Override
    public Class<?> deserialize(final JsonElement json, final Type typeOfT,
                                final JsonDeserializationContext context) {
        String className = json.getAsString();
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // An unknown name yields null rather than an exception, so the target field ends up
            // null. Example: "java.lang.String" yields String.class.
            return null;
        }
    }

    @Override
    public JsonElement serialize(Class<?> src, Type typeOfSrc, JsonSerializationContext context) {
        // getName gives the binary name, such as "java.util.Map$Entry", which Class.forName
        // accepts again.
        return new JsonPrimitive(src.getName());
    }
}
