package com.cyvirel.app.utils.notification;

/**
 * A push's op code as its notification type, counted from 1: 1 transactional (op code 10), 2 any other.
 * The splash screen takes the type counted from 0.
 */
public final class NotificationTypeMapper {

    private NotificationTypeMapper() {
    }

    public static int map(int opCode) {
        return opCode == 10 ? 1 : 2;
    }
}
