/*
 * Declares one top-level string val, not const, so Java callers read it through a getter.
 */
package com.cyvirel.app.mvp.turnover.model

val TURNOVER_RESPONSE_KEY = "TURNOVER_RESPONSE"
