package ir.welvotra.android.core.json;

import androidx.annotation.Nullable;

/**
 * Extension class for Gson parsing/serializing
 * Classes deriving from {@link JsonExtension} could/should also
 * include Gson property annotations such as {@link com.google.gson.annotations.SerializedName}
 * @see Json
 */
public class JsonExtension implements GsonSerialization {

    //Object payload to be serialized with
    //classes deriving from JsonExtension
    @Nullable
    public GsonSerialization payload;

    public JsonExtension() {
    }

    public JsonExtension(@Nullable GsonSerialization payload) {
        this.payload = payload;
    }
}
