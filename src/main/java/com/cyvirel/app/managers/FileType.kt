/*
 * Pairs each file kind with its extension, written lowercase without a dot.
 */
package com.cyvirel.app.managers

enum class FileType(val extension: String) {
    NONE("none"), APK("apk")
}
