/*
 * A set of optional criteria for a merchant transaction report. toJson writes each non-null
 * criterion under a short key. plain turns that JSON into text and, for tenant use, first drops
 * the time and paging keys. hash is the SHA-256 hex of that text, so equal criteria give equal
 * keys. getSummery builds localized, human-readable lines, looking up display names through the
 * holder lookups. clone gives each report page its own copy.
 */
package com.cyvirel.app.models.persistent.merchant.report;

import android.content.Context;

import com.j256.ormlite.stmt.PreparedQuery;
import com.cyvirel.app.App;
import com.cyvirel.app.models.persistent.merchant.RecentTime;
import com.cyvirel.app.models.persistent.merchant.ServiceType;
import com.cyvirel.app.models.persistent.merchant.TerminalType;
import com.dorlerio.aspardproject.app.R;

import merchantdata.RecentTimeHolder;
import merchantdata.ServiceTypeHolder;
import merchantdata.TerminalTypeHolder;
import common.app.core.data.merchant.report.filter.HashableFilter;
import app.logging.AppLogger;
import dj.DateFormatter;
import app.base.LanguageExtensionsKt;

import java.io.Serializable;
import java.security.MessageDigest;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class MerchantReportFilter implements Serializable, Cloneable, HashableFilter {

    public final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.US);

    public Long merchantId;
    public Long terminalType;
    public Long serviceType;

    /**
     * When set, getSummery shows this duration and skips the from/to lines, but toJson still
     * writes all three.
     */
    public String recentDuration;
    public String pan;
    public String billId;

    public Long RRN;
    public Long stan;
    public Long terminalId;
    /**
     * from and to are in seconds: getSummery multiplies them by 1000 for Date, so 90 becomes 90000
     * ms.
     */
    public Long from;
    public Long to;

    public boolean showAsSum;

    /**
     * Paging cursor written as "ri"; plain drops it for tenant text.
     */
    public Long lastRecordId;

    public String getBillId() {
        return billId;
    }

    public Long getFrom() {
        return from;
    }

    public Long getLastRecordId() {
        return lastRecordId;
    }

    public Long getMerchantId() {
        return merchantId;
    }

    public String getPan() {
        return pan;
    }

    public Long getRRN() {
        return RRN;
    }

    public String getRecentDuration() {
        return recentDuration;
    }

    public Long getServiceType() {
        return serviceType;
    }

    public Long getStan() {
        return stan;
    }

    /**
     * Emits one line per set criterion in a fixed order: sum flag, terminal type, recent duration
     * or date range, service type, terminal id. Each name is picked in Persian or English
     * according to App.getLanguageManager. A lookup that throws SQLException is logged and its
     * line skipped. A filter with nothing set returns an empty string.
     */
    public String getSummery(Context context) {
        TerminalTypeHolder terminalTypeDao = new TerminalTypeHolder();
        RecentTimeHolder recentTimeDao = new RecentTimeHolder();
        ServiceTypeHolder serviceTypeDao = new ServiceTypeHolder();

        StringBuilder st = new StringBuilder();
        if (isShowAsSum()) {
            st.append(context.getString(R.string.sum_of_transactions)).append("\n");
        }
        if (getTerminalType() != null) {
            try {
                Long terminalType = getTerminalType();
                PreparedQuery<TerminalType> pq1 = terminalTypeDao.newQueryBuilder().where().eq("type_id", terminalType).prepare();
                TerminalType tType = terminalTypeDao.queryForFirst(pq1);
                st.append(context.getString(R.string.terminal_type_label));
                // The label is appended before the localized name.
                st.append(LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? tType.getNameFa() : tType.getNameEn());
                st.append("\n");
            } catch (SQLException e) {
                AppLogger.logException(e);
            }
        }
        if (getRecentDuration() != null) {
            try {
                String recentTime = getRecentDuration();
                PreparedQuery<RecentTime> pq2 = recentTimeDao.newQueryBuilder().where().eq("filter", recentTime).prepare();
                RecentTime rcTime = recentTimeDao.queryForFirst(pq2) ;
                st.append(context.getString(R.string.transactin_in_recent_duration_label));
                st.append(LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? rcTime.getDescFa() : rcTime.getDescEn());
                st.append("\n");
            } catch (SQLException e) {
                AppLogger.logException(e);
            }
        } else if (getFrom() != null && getTo() != null) {
            String fromDate = DateFormatter.format(new Date(getFrom() * 1000),LanguageExtensionsKt.isPersian(App.getLanguageManager()));
            String toDate =  DateFormatter.format(new Date(getTo() * 1000),LanguageExtensionsKt.isPersian(App.getLanguageManager()));
            st.append(context.getString(R.string.transaction_from_date_label));
            st.append(fromDate);
            st.append("\n");
            st.append(context.getString(R.string.transaction_to_date_label));
            st.append(toDate);
            st.append("\n");
        }
        if (getServiceType() != null) {
            try {
                // The service type id is matched as its decimal string, unlike the terminal type,
                // which is passed as a Long.
                ServiceType serType = serviceTypeDao.queryForFirst(serviceTypeDao.newQueryBuilder().where().eq("type_id", String.valueOf(getServiceType())).prepare());
                st.append(context.getString(R.string.service_type_label));
                st.append(LanguageExtensionsKt.isPersian(App.getLanguageManager()) ? serType.getNameFa(): serType.getNameEn());
                st.append("\n");
            } catch (SQLException e) {
                AppLogger.logException(e);
            }
        }
        if (getTerminalId() != null) {
            st.append(context.getString(R.string.terminal_id_label));
            st.append(getTerminalId());
            st.append("\n");
        }
        // trim removes the final newline, so the text has no trailing line break.
        return st.toString().trim();
    }

    public Long getTerminalId() {
        return terminalId;
    }

    public Long getTerminalType() {
        return terminalType;
    }

    public Long getTo() {
        return to;
    }

    @Override
    public String hash(boolean forTenant) {
        String plainContent = plain(forTenant);
        String fl = null;
        try {
            MessageDigest mDigest = MessageDigest.getInstance("SHA-256");
            mDigest.update(plainContent.getBytes());
            byte[] msg = mDigest.digest();

            StringBuilder sb = new StringBuilder();

            for (byte b : msg) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                // giving a zero-padded pair: byte 0x0a becomes 266, then "10a", then "0a".
                fl = Integer.toString((b & 0xff) + 0x100, 16).substring(1);
                sb.append(fl);
            }

            // fl served as the per-byte temporary above and now takes the full hex string.
            fl = sb.toString();

        } catch (Exception e) {
            AppLogger.logException(e);
        }
        return fl;
    }

    /**
     * returns isShowAsSum
     *
     * @return isShowAsSum
     */
    public boolean isShowAsSum() {
        return showAsSum;
    }

    @Override
    public String plain(boolean forTenant) {
        String filterText;
        try {
            JSONObject filterJson = toJson();
            // For a tenant key, the date range ("fr", "to"), the recent duration ("rd") and the
            // paging cursor ("ri") are removed. Filters that differ only in these fields then share
            // one tenant plain text and hash.
            if (forTenant) {
                if (filterJson.has("fr")) {
                    filterJson.remove("fr");
                }
                if (filterJson.has("to")) {
                    filterJson.remove("to");
                }
                if (filterJson.has("ri")) {
                    filterJson.remove("ri");
                }
                if (filterJson.has("rd")) {
                    filterJson.remove("rd");
                }
            }
            filterText = filterJson.toString();
        } catch (JSONException ex) {
            AppLogger.logException(ex);
            filterText = null;
        }
        return filterText;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public void setFrom(Long dateFrom) {
        this.from = dateFrom;
    }

    public void setLastRecordId(Long lastRecordId) {
        this.lastRecordId = lastRecordId;
    }

    public void setMerchantId(Long merchantId) {
        this.merchantId = merchantId;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setRRN(Long RRN) {
        this.RRN = RRN;
    }

    public void setRecentDuration(String recentDuration) {
        this.recentDuration = recentDuration;
    }

    public void setServiceType(Long serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * set showAsSum
     *
     * @param showAsSum show as sum of
     */
    public void setShowAsSum(boolean showAsSum) {
        this.showAsSum = showAsSum;
    }

    public void setStan(Long stan) {
        this.stan = stan;
    }

    public void setTerminalId(Long terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalType(Long terminalType) {
        this.terminalType = terminalType;
    }

    public void setTo(Long dateTo) {
        this.to = dateTo;
    }

    /**
     * Only non-null fields are written, under mi, tt, ti, rd, fr, to, st, pa, sn, bi, rr and ri.
     * showAsSum is never written, so filters that differ only in it produce the same plain text
     * and hash.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject filterJsonObject = new JSONObject();
        if (getMerchantId() != null) {
            filterJsonObject.put("mi", getMerchantId());
        }
        if (getTerminalType() != null) {
            filterJsonObject.put("tt", getTerminalType());
        }
        if (getTerminalId() != null) {
            filterJsonObject.put("ti", getTerminalId());
        }
        if (getRecentDuration() != null) {
            filterJsonObject.put("rd", getRecentDuration());
        }
        if (getFrom() != null) {
            filterJsonObject.put("fr", getFrom());
        }
        if (getTo() != null) {
            filterJsonObject.put("to", getTo());
        }
        if(getServiceType() != null ){
            filterJsonObject.put("st", getServiceType());
        }
        if(getPan() != null){
            filterJsonObject.put("pa", getPan());
        }
        if(getStan() != null){
            filterJsonObject.put("sn", getStan());
        }
        if(getBillId() != null){
            filterJsonObject.put("bi", getBillId());
        }
        if(getRRN() != null){
            filterJsonObject.put("rr", getRRN());
        }
        if (getLastRecordId() != null) {
            filterJsonObject.put("ri", getLastRecordId());
        }
        return filterJsonObject;
    }


    /** A copy of this filter (each report page gets its own). */
    @Override
    public MerchantReportFilter clone() {
        try {
            // The copy is shallow; the Long, String and boolean fields are immutable, but the
            // simpleDateFormat instance is shared between the original and the copy.
            return (MerchantReportFilter) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so super.clone cannot throw here.
            throw new AssertionError(e);
        }
    }
}
