/*
 * Holds settings sent by the server to steer the client. The constructor sets defaults, and
 * fromJson starts from those defaults and overwrites a value only when its key is present in the
 * JSON, so missing keys keep their defaults. Any error while parsing, checked or not, leaves
 * fromJson unchanged through sneakyThrow, without a throws clause.
 */
package com.cyvirel.app.models.other;

import org.json.JSONObject;

/**
 * Representing different props which are sent from server to client application for
 * operating in a server side manner.
 */
public class ServerSideConfig {

    public int inquiryWaitTime;
    public int syncCardTime;
    public boolean showMobileOperatorSelector;
    public boolean balanceActivated;
    public boolean campaignActivated;
    public int downApk=0;
    /**
     * get push time in minute
     */
    public int getPushListTimeInMinute;
    public int backupInterval;
    public boolean backupEnabled;

    public boolean isWebEngageEnabled;
    public boolean isFirebaseAnalyticsEnabled;
    public boolean isAdjustEnabled;
    public boolean useNewLookAndFeel;
    /**
     * The three booleans not set here (showMobileOperatorSelector, balanceActivated,
     * campaignActivated) default to false by Java field rules.
     */
    public ServerSideConfig() {
        inquiryWaitTime = 30;
        syncCardTime = 1440;
        downApk=0;
        getPushListTimeInMinute=5;
        backupInterval = 0;
        backupEnabled = true;

        isWebEngageEnabled = true;
        isFirebaseAnalyticsEnabled = true;
        isAdjustEnabled = true;
        useNewLookAndFeel = false;
    }

    public static ServerSideConfig fromJson(String json){
        try{

            ServerSideConfig config = new ServerSideConfig();
            JSONObject jsonObject = new JSONObject(json);

            // stat2 is read as positional flags: the character at index 0 sets balanceActivated
            // and index 2 sets campaignActivated, each true only when it is "1"; index 1 is
            // ignored, so "1x0" gives balance true and campaign false. A string shorter than three
            // characters makes substring throw, and that exception is rethrown.
            if(jsonObject.has("stat2")){
                String stat2 = jsonObject.getString("stat2");
                config.balanceActivated = "1".equals(stat2.substring(0,1));
                config.campaignActivated = "1".equals(stat2.substring(2,3));
            }

            if(jsonObject.has("inquiryWaitTime")){
                config.inquiryWaitTime = jsonObject.getInt("inquiryWaitTime");
            }

            // The JSON key is spelled "synCardTime", unlike the field, so renaming must keep the
            // key as is.
            if(jsonObject.has("synCardTime")){
                config.syncCardTime = jsonObject.getInt("synCardTime");
            }

            // Only the exact integer 1 turns the selector on; any other number turns it off.
            if(jsonObject.has("GetMobOperator")){
                config.showMobileOperatorSelector = jsonObject.getInt("GetMobOperator")==1;
            }

            if(jsonObject.has("downApk")){
                config.downApk = jsonObject.getInt("downApk");
            }

            if(jsonObject.has("getPushTime")){
                config.getPushListTimeInMinute = jsonObject.getInt("getPushTime");
            }

            // If autoBackUpPolicy is present without backupEnabled, backups become disabled,
            // overriding the default true; if the whole object is absent, the default true stays,
            // and backupInterval stays 0 when its key is missing.
            if(jsonObject.has("autoBackUpPolicy")){
                JSONObject backup = jsonObject.getJSONObject("autoBackUpPolicy");
                if(backup.has("backupInterval")){
                    config.backupInterval = backup.getInt("backupInterval");
                }

                if(backup.has("backupEnabled")){
                    config.backupEnabled = backup.getBoolean("backupEnabled");
                } else{
                    config.backupEnabled = false;
                }
            }



            if(jsonObject.has("autoBackUpPolicy")){
                JSONObject backup = jsonObject.getJSONObject("autoBackUpPolicy");
                if(backup.has("backupInterval")){
                    config.backupInterval = backup.getInt("backupInterval");
                }

                if(backup.has("backupEnabled")){
                    config.backupEnabled = backup.getBoolean("backupEnabled");
                } else{
                    config.backupEnabled = false;
                }
            }

            // Each analytics flag changes only when its own key exists, so a partial "analytic"
            // object leaves the other flags true.
            if(jsonObject.has("analytic")){
                JSONObject analytic = jsonObject.getJSONObject("analytic");
                if (analytic.has("webengage")) {
                    config.isWebEngageEnabled = analytic.getBoolean("webengage");
                }

                if (analytic.has("firebase")) {
                    config.isFirebaseAnalyticsEnabled = analytic.getBoolean("firebase");
                }

                if (analytic.has("adjust")) {
                    config.isAdjustEnabled = analytic.getBoolean("adjust");
                }
            }


            if (jsonObject.has("useNewLookAndFeel")) {
                config.useNewLookAndFeel = jsonObject.getBoolean("useNewLookAndFeel");
            }

            return config;
        } catch(Throwable t) {
            // The type argument RuntimeException makes the compiler treat sneakyThrow as throwing
            // only unchecked exceptions; the outer throw only satisfies flow analysis, since
            // sneakyThrow never returns normally.
            throw ServerSideConfig.<RuntimeException>sneakyThrow(t);
        }
    }

    // rethrows the original throwable unwrapped, bypassing checked exception rules
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast to T is erased at runtime, so no cast check happens and the throwable passes
        // through as its own type.
        throw (T) t;
    }
}
