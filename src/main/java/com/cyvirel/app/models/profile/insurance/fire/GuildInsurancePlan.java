/*
 * Gson model of one plan, whose nf text packs per-coverage limits as semicolon-separated
 * "id,amount" pairs. coverageLimits parses that text once into a map, which totalCoverage and
 * GuildInsuranceData.coverages then read.
 */
package com.cyvirel.app.models.profile.insurance.fire;

import app.text.StringUtils;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import app.logging.AppLogger;

import java.util.HashMap;
import java.util.Map;

public class GuildInsurancePlan implements GsonSerialization {
    @SerializedName("pId")
    public Integer planId;
    @SerializedName("sId")
    public String guildId;
    @SerializedName("nm")
    public String name;
    @SerializedName("pr")
    public String price;
    @SerializedName("nf")
    public String coverageLimits;

    public Map<Integer, String> coverageLimitMap;

    public static final String TAG = "GuildInsurancePlan";

    /**
     * Parsed on first call and cached in coverageLimitMap; "1,20;999,300" gives {1="20000",
     * 999="300000"}. An entry without a comma throws and is logged, and the pairs already added
     * are kept. The cache is then never rebuilt.
     */
    public Map<Integer, String> coverageLimits() {
        if (coverageLimitMap == null) {
            coverageLimitMap = new HashMap<>();
            try {
                String[] split = coverageLimits.split(";");
                for (String entry : split) {
                    String[] entryParts = entry.split(",");
                    Integer coverageId = StringUtils.parseIntOrNull(entryParts[0]);
                    String coverageAmount = entryParts[1] + "000";
                    coverageLimitMap.put(coverageId, coverageAmount);
                }
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }

        return coverageLimitMap;
    }

    public String price() {
        return price;
    }

    public String totalCoverage() {
        return coverageLimits().get(999);
    }
}
