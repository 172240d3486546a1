/*
 * Holds a shared default function registry built with no registered functions.
 */
package com.ibm.icu.message2;

class Mf2DataModelFormatter {
    public static final Mf2FunctionRegistry defaultRegistry = Mf2FunctionRegistry.builder().build();
}
