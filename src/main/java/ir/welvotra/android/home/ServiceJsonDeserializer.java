/*
 * A Gson deserializer that builds a Service from a JSON object with short keys. The keys id, lg,
 * vr and op are required, and a missing one makes the non-null check throw. The keys nmf, nme,
 * bdnmf and bdnme are optional strings that become null only when the key is absent. The value of
 * ed is kept as its raw JSON text, and any input that is not a JSON object yields null.
 */
package ir.welvotra.android.home;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceJsonDeserializer implements JsonDeserializer<Service> {
    @Override
    public Service deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        String str;
        String str2;
        String str3;
        String str5;
        // Arrays, primitives and JsonNull are not JsonObject, so they fall through to the null
        // return at the end.
        JsonObject jsonObject = (JsonObject) (!(jsonElement instanceof JsonObject) ? null : jsonElement);
        if (jsonObject != null) {
            JsonElement jsonElement3 = jsonObject.get("id");
            Intrinsics.checkExpressionValueIsNotNull(jsonElement3, "it.get(\"id\")");
            // getAsInt converts the element to an int, so a numeric string such as "12" also gives
            // 12.
            int asInt = jsonElement3.getAsInt();
            JsonElement jsonElement4 = jsonObject.get("nmf");
            String str4 = null;
            if (jsonElement4 != null) {
                str = jsonElement4.getAsString();
            } else {
                str = null;
            }
            JsonElement jsonElement5 = jsonObject.get("nme");
            if (jsonElement5 != null) {
                str2 = jsonElement5.getAsString();
            } else {
                str2 = null;
            }
            JsonElement jsonElement6 = jsonObject.get("lg");
            Intrinsics.checkExpressionValueIsNotNull(jsonElement6, "it.get(\"lg\")");
            String asString = jsonElement6.getAsString();
            Intrinsics.checkExpressionValueIsNotNull(asString, "it.get(\"lg\").asString");
            JsonElement jsonElement7 = jsonObject.get("vr");
            Intrinsics.checkExpressionValueIsNotNull(jsonElement7, "it.get(\"vr\")");
            String asString2 = jsonElement7.getAsString();
            Intrinsics.checkExpressionValueIsNotNull(asString2, "it.get(\"vr\").asString");
            JsonElement jsonElement8 = jsonObject.get("op");
            Intrinsics.checkExpressionValueIsNotNull(jsonElement8, "it.get(\"op\")");
            int asInt2 = jsonElement8.getAsInt();
            JsonElement jsonElement9 = jsonObject.get("bdnmf");
            if (jsonElement9 != null) {
                str3 = jsonElement9.getAsString();
            } else {
                str3 = null;
            }
            JsonElement jsonElement10 = jsonObject.get("bdnme");
            if (jsonElement10 != null) {
                str4 = jsonElement10.getAsString();
            }
            JsonElement jsonElement11 = jsonObject.get("ed");
            if (jsonElement11 != null) {
                // toString keeps the JSON text, so an ed value of {"a":1} is stored as the string
                // {"a":1} rather than parsed.
                str5 = jsonElement11.toString();
            } else {
                str5 = null;
            }
            // The order of the arguments matches the keys: id, nmf, nme, lg, vr, op, bdnmf, bdnme,
            // ed.
            return new Service(asInt, str, str2, asString, asString2, asInt2, str3, str4, str5);
        }
        return null;
    }
}
