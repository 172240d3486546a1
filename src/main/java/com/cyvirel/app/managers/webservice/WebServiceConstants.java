package com.cyvirel.app.managers.webservice;

import okhttp3.MediaType;

/** What the older pages' own HTTP requests send: a JSON body. */
public final class WebServiceConstants {
    public static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    private WebServiceConstants() {
    }
}
