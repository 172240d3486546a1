/*
 * Four significance levels, each mapped to a fixed integer from 0 to 3.
 */
package com.cyvirel.app.mvp.flight.internationalflight.model

enum class Significance(val value:Int){
    NormalType(0),
    ImportantType(1),
    VeryImportantType(2),
    SpecialType(3)
}
