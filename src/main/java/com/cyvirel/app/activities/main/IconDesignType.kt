/*
 * Enumerates four icon design variants, two OLD and two NEW.
 */
package com.cyvirel.app.activities.main

enum class IconDesignType {
    OLD1,
    OLD2,
    NEW1,
    NEW2
}
