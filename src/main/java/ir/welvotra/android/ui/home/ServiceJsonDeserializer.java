/*
 * Gson deserializer that builds a ServiceItem from one JSON object and returns null for any other
 * element, such as an array, a primitive or JSON null.
 */
package ir.welvotra.android.ui.home;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import shared.app.common.home.service.ServiceItem;

public final class ServiceJsonDeserializer implements JsonDeserializer<ServiceItem> {

    @Override
    public ServiceItem deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        JsonObject jsonObject = (JsonObject) (!(jsonElement instanceof JsonObject) ? null : jsonElement);
        if (jsonObject == null) {
            return null;
        }
        // id, lg, vr and op are read without presence checks, so each must exist in the object; nm
        // and bdnm may be absent, and then become null.
        int id = jsonObject.get("id").getAsInt();
        JsonElement nameElement = jsonObject.get("nm");
        String name = nameElement != null ? nameElement.getAsString() : null;
        String imageURL = jsonObject.get("lg").getAsString();
        String imageVersion = jsonObject.get("vr").getAsString();
        int op = jsonObject.get("op").getAsInt();
        JsonElement bdnmElement = jsonObject.get("bdnm");
        String bdnm = bdnmElement != null ? bdnmElement.getAsString() : null;
        JsonElement extraDataElement = jsonObject.get("ed");
        // toString, unlike getAsString, keeps ed as its JSON text, so a nested object or array is
        // passed on intact as a string.
        String extraData = extraDataElement != null ? extraDataElement.toString() : null;
        return new ServiceItem(id, name, imageURL, imageVersion, op, bdnm, extraData);
    }
}
