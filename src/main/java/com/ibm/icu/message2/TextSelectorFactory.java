/*
 * Selector factory nesting a selector whose private constructor limits creation to this factory.
 */
package com.ibm.icu.message2;

class TextSelectorFactory implements SelectorFactory {

    public TextSelectorFactory() {}

    public static class TextSelector implements Selector {

        private TextSelector() {}
    }
}
