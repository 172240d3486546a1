package com.cyvirel.app.models

/**
 * A server answer whose items the user picks from a list.
 */
interface PackageSelectable
