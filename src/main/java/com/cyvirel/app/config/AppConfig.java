/*
 * Copies the build's distribution code and its server URL and key arrays into constants when the
 * class loads, and lists the distribution channels with their numeric codes.
 */
package com.cyvirel.app.config;

import f.j.a.b.BuildSettings;

public final class AppConfig {
    public static final int distributionCode;
    public static final String[] serverKeys;
    public static final String[] serverUrls;
    static {
        distributionCode = BuildSettings.distributionCode;
        // Only the array references are copied, so AppConfig and BuildSettings share the same
        // arrays.
        serverUrls = BuildSettings.serverUrls;
        serverKeys = BuildSettings.serverKeys;
    }

    public enum DistributionType {
        DIRECT(30),
        GOOGLE_PLAY(31),
        CAFE_BAZAAR(32),
        MYKET(33),
        MOBI_BOOK(34),
        KANDOO(35),
        IRAN_APPS(36),
        TEST_ANDROID(98);

        public final int distributionCode;

        DistributionType(int distributionCode) {
            this.distributionCode = distributionCode;
        }

        public int getDistributionCode() {
            return distributionCode;
        }
    }
}
