/*
 * Keeps sync payloads in a DAO, keyed by language, type, sub type and var type, and decides for
 * each request whether to answer from the stored row, the web service, or both. requestSync loads
 * the stored row and copies its current version into the request. It then either calls the
 * request's callback with cached data, calls fetchFromWebService, or does both when the row is
 * dirty but not mandatory. A row is dirty when its current version differs from its last version
 * or its max age has run out. updateLastVersions writes server-announced versions onto stored
 * rows, then runPendingUpdates re-requests dirty PRE_UPDATE rows in the active language.
 * Successful fetches are rebuilt into an entity, saved and reported to the callback.
 */
package ir.welvotra.android.core.sync.legacy;

import events.EventScheduler;

import api.ApiCall;
import api.ApiCallback;
import api.ApiRequestParams;
import api.ApiRequestParamsBuilder;
import api.ServiceFactory;

import settings.PreferenceStore;

import util.SyncUtils;

import logging.DebugLog;

import androidx.annotation.Keep;

import ir.welvotra.android.core.legacy.network.OpCode;
import ir.welvotra.android.core.sync.legacy.entity.SyncableData;
import ir.welvotra.android.core.sync.legacy.entity.UpdateType;

import java.util.Objects;

import database.SyncableDataDao;

import models.ApiError;
import models.ApiResponse;

import syncrequest.NetworkRequest;
import syncrequest.RequestCallback;

import app.base.LanguageManager;

import reporting.Logger;

import java.util.Date;
import java.util.List;

import kotlin.Triple;

public class DefaultSyncManager implements SyncManager {

    public final SyncableDataDao dao;
    public final LanguageManager languageProvider;
    public final PreferenceStore preferences;

    /**
     * Built once from the service factory in the constructor and shared by every fetch this
     * manager makes.
     */
    public final SyncManagerNetworkService networkService;

    public DefaultSyncManager(SyncableDataDao dao, LanguageManager languageProvider,
                              PreferenceStore preferences, ServiceFactory serviceFactory) {

        this.dao = dao;
        this.languageProvider = languageProvider;
        this.preferences = preferences;
        this.networkService = serviceFactory.create(SyncManagerNetworkService.class);
    }

    /**
     * findByType takes no language, so rows for these three keys are deleted in every language.
     */
    @Override
    public void removeSyncs(String syncType, String syncSubType, String syncVarType) {

        List<SyncableData> datas = dao.findByType(syncType, syncSubType, syncVarType);
        dao.delete(datas);
    }

    /**
     * Example: a local-only request with no stored row gets onFailure("", false), and a local-only
     * request never reaches the network. A non-local request with no stored row goes straight to
     * the web service with respondToView true.
     */
    @Override
    public void requestSync(NetworkRequest request) {

        final String type = request.getSyncKey();

        DebugLog.debug("SyncManager", "request sync with type %s", type);

        //1. Get data from DB
        SyncableData data = dao.find(request.getLanguage(), request.getType(), request.getSubType(), request.getVarType());

        // Copying the stored version means fetchFromWebService sends it as the client version. A
        // row without a version leaves whatever version the request already carried.
        if (data != null && data.getCurrentVersion() != null) {
            request.setCurrentVersion(data.getCurrentVersion());
        }

        //Now based on failure data and dto data find proper way to deal
        if (request.isLocalOnly()) {
            if (data == null) {
                if (request.getCallback() != null) {
                    request.getCallback().onFailure("", false);
                }
            } else {
                if (request.getCallback() != null) {
                    request.getCallback().onDataReceived(data.getData(), isDirty(data), data.isMandatory());
                }
            }
        } else {
            // The view waits on the network when the refresh is forced, when there is no row, or
            // when the row is dirty and mandatory. The mandatory flag passed along is false when
            // there is no row, and it is only used for failure reports.
            if (request.isForceRefresh() ||
                    data == null ||
                    (isDirty(data) && data.isMandatory())) {
                //when you force validation
                //or data is null and we have not data on client
                DebugLog.debug("SyncManager", "using webservice for %s", type);
                fetchFromWebService(
                        request,
                        true,
                        data != null && data.isMandatory());
            } else {
                //we have valid data on db, return data to view
                DebugLog.debug("SyncManager", "using cache for %s", type);

                // Cached data goes to the callback first, with the dirty flag, so the view can
                // show it while a refresh runs.
                if (request.getCallback() != null) {
                    request.getCallback().onDataReceived(data.getData(), isDirty(data), data.isMandatory());
                }

                // A dirty, non-mandatory row is refreshed in the background with respondToView
                // false. Its result arrives through onUpdated, and its failures are only logged,
                // never reported to the callback.
                if (isDirty(data)) {
                    //yes we have data, but it not valid, return it
                    //to view, then fetch from web
                    DebugLog.debug("SyncManager", "cache is dirty -> using webservice for %s", type);
                    fetchFromWebService(request, false, data.isMandatory());
                }
            }
        }
    }

    @Override
    public void clearAll() {
        dao.clear();
    }

    /**
     * Applies the last versions listed in the given sync content
     *
     * @param lastCheckedSyncs the sync content checked
     */
    @Override
    public void updateLastVersions(String lastCheckedSyncs) {

        // A null list does nothing at all, and pending updates are not run in that case either.
        if (lastCheckedSyncs != null) {

            String[] tokenscol;
            String[] eachToken;
            StringBuilder info = new StringBuilder(100);

            // Segments are separated by ';' and fields by ','. Example: "K,3.1.0,p,m" gives sync
            // key "K", last version "3.1.0", update code "p" (PRE_UPDATE) and mandatory true,
            // because "m" matches after lowercasing.
            tokenscol = lastCheckedSyncs.split(";");
            for (String seg : tokenscol) {
                // The try sits inside the loop. A segment with fewer than four fields throws, is
                // logged and skipped, and later segments are still applied.
                try {
                    eachToken = seg.split(",");
                    String syncType = eachToken[0];
                    String lastVersion = eachToken[1];
                    String updateTypeStr = eachToken[2].toLowerCase();
                    boolean isMandatory = isMandatory(eachToken[3].toLowerCase());
                    // An unknown code gives null, and the row then keeps its stored update type
                    // (see the null check below).
                    UpdateType forceUpdate = UpdateType.getInstance(updateTypeStr);

                    Triple<String, String, String> syncData = SyncKeyParser.parse(syncType);

                    // The lookup ignores language, so one segment updates the row for every
                    // language of that key.
                    List<SyncableData> datas = dao.findByType(syncData.getFirst(),
                            syncData.getSecond(),
                            syncData.getThird());

                    for (SyncableData data : datas) {
                        info.append(syncType);
                        info.append(".");
                        info.append(data.getLanguage());
                        info.append("  --  ");
                        info.append(data.getCurrentVersion());
                        info.append(" ==> ");
                        info.append(lastVersion);
                        // Only the last version changes here; the current version stays. A
                        // mismatch therefore makes the row dirty through hasVersionChanged.
                        data.setLastVersion(lastVersion);
                        data.setMandatory(isMandatory);
                        info.append(" ==> ");
                        info.append("isMandatory: ").append(isMandatory);

                        if (forceUpdate != null) {
                            data.setUpdateType(forceUpdate);
                            info.append(" ==> ");
                            info.append(forceUpdate.name());
                        }
                        info.append("\n");
                        // Each row is saved as soon as it is updated, so segments that were
                        // already applied persist even if a later one fails.
                        dao.save(data);
                    }
                } catch (Exception e) {
                    Logger.log(e);
                }
            }

            DebugLog.info("SyncManager", "the syncs last version updated!\n%s",
                    info.toString());
            // This runs after every segment has been written, so the dirty check sees the new last
            // versions.
            runPendingUpdates();
        }
    }

    @Override
    public void resetUserSyncs() {
        // Resets every row with type "204" and sub type "2", whatever its var type, plus the rows
        // keyed "204"/"1"/"1". It then raises the favorite-cache flag.
        resetMatchingSyncs(
                "204",
                "2"
        );

        resetVersion("204",
                "1",
                "1");

        preferences.put(
                "shouldClearFavoriteCache",
                Boolean.TRUE
        );
    }

    @Override
    public String getSyncData(String language, String syncType, String subType, String varType) {
        SyncableData data = dao.find(language,
                syncType,
                subType,
                varType);

        return data == null ? null : data.getData();
    }

    /**
     * A version of "0.0.0" differs from any other last version, and a max age of 0 makes isExpired
     * true as soon as the update time has passed. Both make the row dirty, so the next request
     * refetches it.
     */
    @Override
    public void resetVersion(String syncType, String syncSubType, String syncVarType) {
        for (SyncableData data : dao.findByType(syncType, syncSubType, syncVarType)) {
            data.setCurrentVersion("0.0.0");
            data.setMaxAge(0L);
            dao.save(data);
        }
    }

    /**
     * Only an exact "m" counts; updateLastVersions lowercases the field first, so "M" also counts
     * there.
     */
    public final boolean isMandatory(String isManCode) {
        return Objects.equals(isManCode, "m");
    }

    public void resetMatchingSyncs(String type, String subType) {
        // Walks every stored row and calls resetVersion with its full key. A key stored in several
        // languages is therefore reset once per matching row.
        for (SyncableData cm : dao.getAll()) {
            if (cm.getType().equals(type)
                    && cm.getSubType().equals(subType)) {
                //let's reset version
                resetVersion(cm.getType(), cm.getSubType(), cm.getVarType());
            }
        }
    }

    /**
     * A null current version never counts as changed. A non-null current version with a null last
     * version does count as changed.
     */
    public final boolean hasVersionChanged(SyncableData data) {
        if (data.getCurrentVersion() != null) {
            return !data.getCurrentVersion().equals(data.getLastVersion());
        }
        return false;
    }

    public boolean isDirty(SyncableData data) {
        return (hasVersionChanged(data) || isExpired(data));
    }

    /**
     * True only for the keys "204"/"2"/"1" and "204"/"2"/"10".
     */
    public final boolean isFavoriteCacheClearRequired(SyncableData data) {

        return ("204".equals(data.getType()) &&
                "2".equals(data.getSubType()) &&
                "1".equals(data.getVarType()))
                            ||
                ("204".equals(data.getType()) &&
                        "2".equals(data.getSubType()) &&
                        "10".equals(data.getVarType()));
    }

    public final boolean isNotificationRequired(SyncableData data) {
        return ("204".equals(data.getType()) &&
                "1".equals(data.getSubType()) &&
                "1".equals(data.getVarType()));
    }


    /**
     * Max age is in seconds and is added to the update time in milliseconds. Example: an update at
     * 10:00:00 with maxAge 300 expires after 10:05:00. A missing max age or update time never
     * expires.
     */
    public final boolean isExpired(SyncableData data) {
        if (data.getMaxAge() != null && data.getUpdateTime() != null) {
            //expire date exits!
            Date expDate = new Date(data.getUpdateTime().getTime()
                    + (data.getMaxAge() * 1000));
            Date currentDate = new Date();
            return currentDate.after(expDate);
        }
        return false;
    }

    public final void runPendingUpdates() {
        List<SyncableData> pendingItems = dao.getAll();
        if (pendingItems != null) {
            for (SyncableData data : pendingItems) {
                // The language is read again for each row instead of once for the loop.
                String language = languageProvider.getLanguage();
                if (!isDirty(data)) {
                    //this marked as does not have to be updated
                    continue;
                }

                // This check comes before the update-type and language checks, so any dirty
                // matching row sets the flag, even an ON_DEMAND row or one in another language.
                if (isFavoriteCacheClearRequired(data)) {
                    //means favorite must be refreshed
                    preferences.put(
                            "shouldClearFavoriteCache",
                            Boolean.TRUE
                    );
                }
                // Only PRE_UPDATE rows whose language matches are re-requested; other dirty rows
                // wait for an explicit request.
                if (data.getUpdateType() == UpdateType.PRE_UPDATE &&
                        SyncUtils.languageMatches(language, data.getLanguage())) {

                    try {
                        // The callback stays null except for notification rows; requestSync checks
                        // for a null callback before each call.
                        RequestCallback c = null;

                        if (isNotificationRequired(data)) {

                            c = new RequestCallback() {
                                @Override
                                public void onUpdated(final String result, boolean isStoredData) {
                                    // Event 1004 fires only from onUpdated, which
                                    // fetchFromWebService calls on its background path, meaning a
                                    // dirty row that is not mandatory. On the other paths this
                                    // callback does nothing.
                                    EventScheduler.getInstance().post(
                                            1004,
                                            result);
                                }

                                @Override
                                public void onDataReceived(String result, boolean fromDb, boolean isMandatory) {

                                }

                                @Override
                                public void onFailure(String code, boolean lastFromStore) {

                                }
                            };

                        }

                        // Goes through requestSync, so the row's dirty and mandatory state decides
                        // between a direct fetch and a cached answer followed by a background
                        // fetch.
                        requestSync(NetworkRequest.newRequest()
                                .setType(data.getType())
                                .setSubType(data.getSubType())
                                .setVarType(data.getVarType())
                                .setLanguage(data.getLanguage())
                                .setCallback(c)
                                .setCurrentVersion(data.getCurrentVersion()));
                    } catch (Exception e) {
                        // A failure while building or sending one request is logged, and the loop
                        // moves on to the remaining rows.
                        Logger.log(e);
                    }
                }
            }
        }
    }

    public final void fetchFromWebService(final NetworkRequest dto,
                                          boolean respondToView,
                                          boolean isMandatory) {

        String typesPlus = dto.getSyncKey();
        // Example: with no current version and no format, the parameters are {syncKey, "0", "0",
        // "9"}.
        String lv = dto.getCurrentVersion() == null ?
                "0" :
                dto.getCurrentVersion();
        String fv = "0";
        String format = dto.getFormat() == null ?
                "9" : String.valueOf(dto.getFormat());

        ApiRequestParamsBuilder requestParamsBuilder = new ApiRequestParamsBuilder();
        requestParamsBuilder.setOpCode(OpCode.GET_SYNC_DATA.getCode());
        requestParamsBuilder.setParams(new String[]{typesPlus, lv, fv, format});

        // The call is queued, so this method returns before either callback below runs.
        networkService
                .getSync(requestParamsBuilder.build())
                .enqueue(new ApiCallback() {
                    @Override
                    public void onSuccess(ApiResponse response) {

                        try {
                            // Expected values are: [0] key with dot-separated type, sub type and
                            // var type; [1] version; [2] payload or "N"; [3] max age in seconds;
                            // [4] "1" when mandatory; [5] update type id. A short array throws and
                            // ends up in the catch below.
                            String[] result = response.getValues();
                            SyncableData data = new SyncableData();

                            Objects.requireNonNull(result);
                            String[] tokens = result[0].split("\\.");
                            Triple<String, String, String> syncData = new Triple<>(tokens[0], tokens[1], tokens[2]);

                            data.setType(syncData.getFirst());
                            data.setSubType(syncData.getSecond());
                            data.setVarType(syncData.getThird());
                            // Stored under the request's language.
                            data.setLanguage(dto.getLanguage());
                            // Current and last versions are both set to the received version, so
                            // the row stays clean until updateLastVersions announces a newer one.
                            data.setCurrentVersion(result[1]);
                            data.setLastVersion(result[1]);
                            data.setMaxAge(Long.parseLong(result[3]));
                            data.setMandatory("1".equals(result[4]));
                            data.setUpdateType(UpdateType.getInstance(
                                    Integer.valueOf(result[5])));
                            // The current time starts a new max-age window for isExpired.
                            data.setUpdateTime(new Date());

                            // "N" keeps the stored payload. If there is no stored row,
                            // existingData is null and the exception goes to the catch.
                            if (result[2].equals("N")) {
                                SyncableData existingData =
                                        dao.find(data.getLanguage(), data.getType(), data.getSubType(), data.getVarType());

                                data.setData(existingData.getData());
                            } else {
                                data.setData(result[2]);
                            }
                            dao.save(data);

                            if (dto.getCallback() != null) {
                                // respondToView picks onDataReceived, with fromDb false, for a
                                // waiting view, or onUpdated for a background refresh.
                                if (respondToView) {
                                    dto.getCallback().onDataReceived(data.getData(), false, data.isMandatory());
                                } else {
                                    dto.getCallback().onUpdated(data.getData(), data.isMandatory());
                                }
                            }
                        } catch (Exception e) {
                            Logger.log(e);
                            // Only a waiting view is told about the failure; background refreshes
                            // just log it.
                            if (respondToView) {
                                if (dto.getCallback() != null)
                                    dto.getCallback().onFailure(null, isMandatory);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiError error) {

                        // Only a waiting view is answered. It first gets the row in the request's
                        // language, otherwise the first row for the same key in any language, and
                        // then onFailure in every case. So a callback can receive both
                        // onDataReceived and onFailure.
                        if (respondToView && dto.getCallback() != null) {
                            SyncableData data = dao.find(dto.getLanguage(), dto.getType(), dto.getSubType(), dto.getVarType());
                            if (data == null) {
                                List<SyncableData> datas = dao.findByType(dto.getType(), dto.getSubType(), dto.getVarType());
                                if (!datas.isEmpty()) {
                                    data = datas.get(0);
                                }
                            }

                            if (dto.getCallback() != null && data != null) {
                                dto.getCallback().onDataReceived(data.getData(),
                                        isDirty(data),
                                        data.isMandatory());
                            }
                            dto.getCallback().onFailure(error != null ? error.getMessage() : null, isMandatory);
                        }
                    }
                });
    }

    @Keep
    public interface SyncManagerNetworkService {
        ApiCall getSync(ApiRequestParams requestParams);
    }
}
