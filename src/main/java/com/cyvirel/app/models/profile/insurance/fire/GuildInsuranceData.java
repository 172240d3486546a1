/*
 * Holds the guild, ownership, plan and coverage lists of a guild fire insurance offer as parsed by
 * Gson, and matches a chosen plan against the coverage list. coverages pairs each listed coverage
 * with the amount the plan gives it. totalCoverageName finds the label of the entry with id 999,
 * the same id GuildInsurancePlan.totalCoverage reads.
 */
package com.cyvirel.app.models.profile.insurance.fire;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.app.internal.GsonSerialization;

import app.logging.AppLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GuildInsuranceData implements GsonSerialization {
    @SerializedName("guild")
    public List<Guild> guilds;
    @SerializedName("ownership")
    public List<InsuranceOwnership> ownerships;
    @SerializedName("plans")
    public List<GuildInsurancePlan> plans;
    @SerializedName("subPlans")
    public List<CoverageItem> allCoverages;

    public static final String TAG = "GuildInsuranceData";

    /**
     * Keeps allCoverages order and returns copies, so the shared list is not changed; plan text
     * "3,50" makes an item with id 3 come back with amount "50000". A null plan is logged and
     * gives an empty list.
     */
    public List<CoverageItem> coverages(GuildInsurancePlan selectedPlan) {
        List<CoverageItem> result = new ArrayList<>();

        try {
            Map<Integer, String> purchasedCoverageMap = selectedPlan.coverageLimits();
            if (allCoverages != null) {
                for (CoverageItem coverageItem : allCoverages) {
                    if (purchasedCoverageMap.containsKey(coverageItem.id)) {
                        CoverageItem purchasedCoverage = new CoverageItem();
                        purchasedCoverage.id = coverageItem.id;
                        purchasedCoverage.description = coverageItem.description;
                        purchasedCoverage.amount = purchasedCoverageMap.get(coverageItem.id);
                        result.add(purchasedCoverage);
                    }
                }
            }
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        return result;
    }

    public String totalCoverageName() {
        if (allCoverages != null) {
            for (CoverageItem coverageItem : allCoverages) {
                if (coverageItem.id == 999) {
                    return coverageItem.description;
                }
            }
        }
        return "";
    }
}
