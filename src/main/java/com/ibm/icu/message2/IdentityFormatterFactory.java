/*
 * Formatter factory with a nested formatter type that only code inside the factory can construct.
 */
package com.ibm.icu.message2;

class IdentityFormatterFactory implements FormatterFactory {

    public IdentityFormatterFactory() {}

    public static class IdentityFormatterImpl implements Formatter {

        private IdentityFormatterImpl() {}
    }
}
