/*
 * Base for a web service call that carries one request whose response type is E. The constructor
 * sets a timeout of 60 and calls init. init stores the context, runs app initialization,
 * initializes the request with the queue items, and builds an error handler that retries once when
 * the server time sync fails. A caller then passes a connection to setConnection, which injects it
 * and wires it to this service, the request and the handler. prepare must come after
 * setConnection, because it writes the session id, client info, timestamp and HTTP client through
 * the connection. The server address and the SSL choice come from shared preferences.
 */
package com.cyvirel.app.webservices;

import android.content.Context;

import com.cyvirel.app.App;
import com.cyvirel.app.config.AppConfig;
import com.cyvirel.app.utils.SharedPreferenceUtil;
import com.cyvirel.app.webservices.api.OpCode;
import com.cyvirel.app.webservices.api.StatusCode;

import modules.app.common.helpers.device.ClientInfoProvider;
import modules.app.common.helpers.result.ErrorResult;
import modules.app.common.logging.report.ErrorLogger;
import modules.app.common.network.ApiConnection;
import modules.app.common.network.ErrorHandler;
import modules.app.common.tasks.startup.AppInitializer;
import modules.kit.common.api.RequestSender;
import modules.kit.common.api.Response;
import modules.kit.common.time.ServerClock;

public abstract class APService<E extends Response> {

    /**
     * code is the integer kept under the "ssl_status" preference and compared in isSslRequired.
     */
    public enum SSLStatus {
        NO_SSL(0),
        WITH_SSL(1),
        USER_PREFER(2);
        public final int code;

        SSLStatus(int cod) {
            this.code = cod;
        }

        /**
         * Any string other than "0", "1" or "2", null included, falls back to WITH_SSL. For
         * example, "2" gives USER_PREFER and "5" gives WITH_SSL.
         */
        public static SSLStatus getByCode(String code) {
            if ("0".equals(code)) {
                return NO_SSL;
            } else if ("1".equals(code)) {
                return WITH_SSL;
            } else if ("2".equals(code)) {
                return USER_PREFER;
            }

            return SSLStatus.WITH_SSL;
        }

        public int getCode() {
            return code;
        }

    }

    /**
     * Set to 60 by the constructor; setTimeout ignores negative values.
     */
    public long timeout;

    public Context context;
    public ApiConnection connection;
    public RequestSender<E> request;
    public ErrorHandler errorHandler;

    public APService(Context context, RequestSender<E> request, String[] queitems) {
        timeout = 60L;
        init(context, request, queitems);
    }

    public void init(Context context, RequestSender<E> request, String[] queitems) {
        this.context = context;
        new AppInitializer(this.context);
        App.getComponent().getSessionManager();
        setRequest(request, queitems);
        errorHandler = new ErrorHandler() {

            // Counter owned by this handler instance. attempts++ < 1 holds only while attempts is
            // 0, so only the first sync failure triggers a resend; later ones return false.
            // Calling init again builds a new handler with the counter reset.
            private int attempts = 0;

            // On a failed server time sync, refreshes and resends the request once.
            @Override
            public boolean handleError(ErrorResult errvo) {
                if (errvo != null
                        && errvo.getResponse() != null
                        && StatusCode.SYNC_TIME_BY_SERVER_FAILED
                                .equals(errvo.getResponse().getStatusCode())) {
                    if (attempts++ < 1) {
                        try {
                            // refresh renews the timestamp and the extra data, and prepare
                            // rewrites the session and client info before the resend. A failure
                            // here is logged, yet the method still returns true.
                            refresh().prepare();
                        } catch (Exception e) {
                            ErrorLogger.logException(e);
                        }
                        return true;
                    }
                }
                return false;
            }
        };
    }

    public void sendMessage(String message) {
        getRequest().setMessage(message);
    }

    public RequestSender<E> getRequest() {
        return request;
    }

    public APService refresh() {
        // The timestamp is the server clock in whole seconds; for example, 12,345 ms becomes "12".
        request.setTimestamp(
                        String.valueOf(ServerClock.getInstance(context).now().getTime() / 1000));
        try {
            setExtraData(connection.getExtraData());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        return this;
    }

    /**
     * Requires setConnection to have run first, since connection is dereferenced unconditionally.
     */
    public void prepare() {
        request.setSessionId(App.getComponent().getSessionManager().getSessionId());

        connection.setRequestType(request.getRequestType());
        connection.setRequest(request);
        try {
            // If client info cannot be read, the exception is logged and prepare continues without
            // it.
            connection.setClientInfo(ClientInfoProvider.getInstance(context).getClientInfo());
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }
        if (request != null) {
            request.setTimestamp(String.valueOf(ServerClock.getInstance(context).now().getTime() / 1000));
        }
        connection.setHttpClient(App.getComponent().getHttpClient());
    }

    /**
     * Get Selected server address  from settings
     * @param context       App context
     * @param requestSsl    True to use the SSL server address.
     * @return              Server address followed by the request path.
     */
    public String getServerAddress(Context context, boolean requestSsl) {

        // GET_APP_START_INFO always takes the plain address, even when requestSsl is true.
        // Otherwise the address comes from "ssl_server_address", or from "sa", each defaulting to
        // the first configured entry, and the request appends its path built from "1", "6" and the
        // SSL flag.
        if (requestSsl && (request.getOpCode() != OpCode.GET_APP_START_INFO)) {
            return SharedPreferenceUtil.getString("ssl_server_address", AppConfig.SSL_SERVER_ADDRESSES[0]) +
                          request.buildPath("1", "6", requestSsl);

        }
        return SharedPreferenceUtil.getString("sa", AppConfig.SERVER_ADDRESSES[0])
                                                + request.buildPath("1", "6", requestSsl);
    }
 
    /**
     * Result by case: GET_APP_START_INFO gives false; WITH_SSL, also the default when the
     * preference is unset, gives true; USER_PREFER follows "use_ssl", which defaults to true;
     * NO_SSL gives false.
     */
    public static boolean isSslRequired(Context context, OpCode opCode) {
        int sslStatus = SharedPreferenceUtil.getInt("ssl_status", SSLStatus.WITH_SSL.getCode());

        if (opCode == OpCode.GET_APP_START_INFO) {
            return false;

        } else if (sslStatus == SSLStatus.WITH_SSL.getCode()) {
            return true;

        } else {
            return sslStatus == SSLStatus.USER_PREFER.getCode()
                    && SharedPreferenceUtil.getBoolean("use_ssl", Boolean.TRUE);
        }
    }

    /**
     * Sets extra data; null entries are sent as empty strings.
     * @param datas     Extra data items.
     */
    public void setExtraData(String[] datas) {
        // Builds a new array so datas is left unchanged. Each null entry is logged with its index
        // and op code and replaced by "", so {"a", null} becomes {"a", ""}. A null datas throws
        // NullPointerException, which refresh catches and logs.
        String[] eds = new String[datas.length];
        for (int i = 0; i < datas.length; i++) {
            if (datas[i] == null) {
                ErrorLogger.logMessage("APService", "null parameter in index %d of extra data [op-code = %d]", i, getRequest().getOpCode());
                eds[i] = "";
            } else {
                eds[i] = datas[i];
            }
        }
        request.setExtraData(eds);
    }

    /**
     * Sets connection.
     * And passes it this service, the request to be sent and the error handler.
     * @param conn Connection.
     */
    public void setConnection(ApiConnection conn) {
        // The connection is injected before it is stored. errorHandler has already been created by
        // init on the constructor path, so it is normally passed on.
        App.getComponent().getConnectionInjector().inject(conn);
        connection = conn;
        connection.setService(this);
        connection.setRequest(request);
        if (errorHandler != null) {
            connection.setErrorHandler(errorHandler);
        }
    }

    /**
     * Sets request.
     */
    public final void setRequest(RequestSender<E> request, String[] quIdList) {
        // A null request is ignored and the previous one kept. If initialize throws, the exception
        // is logged and the request stays assigned.
        if (request != null) {
            this.request = request;
            try {
                this.request.initialize(context, quIdList);
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }
        }
    }

    /**
     * Timeout.
     * @param context The current context.
     * @return      timeout.
     */
    public Long getTimeout(Context context) {
        return timeout;
    }

    public void setTimeout(long timeout) {
        // A negative value keeps the previous timeout; zero is accepted.
        if (timeout >= 0) {
            this.timeout = timeout;
        }
    }
}
