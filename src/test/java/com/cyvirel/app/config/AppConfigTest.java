package com.cyvirel.app.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server address the older server calls use comes from the settings, by default this machine. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
    @Test
    public void serverUrlIsASetting() {
        String expected = System.getProperty("app.server.url", "http://127.0.0.1:8080/");
        assertEquals(expected.split(",")[0], AppConfig.serverUrls[0]);
    }
}
