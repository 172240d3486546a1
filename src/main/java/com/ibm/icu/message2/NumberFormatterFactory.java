/*
 * Serves as both formatter and selector factory, nesting a number formatter type and a plural
 * selector type.
 */
package com.ibm.icu.message2;

class NumberFormatterFactory implements FormatterFactory, SelectorFactory {

    public static class NumberFormatterImpl implements Formatter {

    }

    public static class PluralSelectorImpl implements Selector {

    }
}
