package com.dorlerio.aspardproject.data;

/**
 * The signed-in user's session as the first app holds it: the user name, the session id and its key
 * (all empty before sign-in).
 */
public class Session {
    private final String username;
    private final String sessionId;
    private final String sessionKey;

    public Session(String username, String sessionId, String sessionKey) {
        this.username = username;
        this.sessionId = sessionId;
        this.sessionKey = sessionKey;
    }

    public String getUsername() {
        return username;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
