package com.ibm.icu.message2;

import java.util.HashMap;
import java.util.Map;

/**
 * Looks up formatter and selector factories by function name, and a function name by Java class.
 */
@Deprecated
public class Mf2FunctionRegistry {

    // Mapping from function names to factory objects that return formatter instances.
    public final Map<String, FormatterFactory> formatters;

    // Mapping from function names to factory objects that return selector instances.
    public final Map<String, SelectorFactory> selectorFactories;

    // Mapping from Java classes to function names.
    public final Map<Class<?>, String> classNames;

    private Mf2FunctionRegistry(Builder builder) {
        // Each map is copied, so later changes to the builder do not alter a registry already
        // built. The copies themselves stay mutable.
        this.formatters = new HashMap<>(builder.formatters);
        this.selectorFactories = new HashMap<>(builder.selectorFactories);
        this.classNames = new HashMap<>(builder.classNames);
    }

    @Deprecated
    public static Builder builder() {
        return new Builder();
    }

    @Deprecated
    public static class Builder {
        public final Map<String, FormatterFactory> formatters = new HashMap<>();
        public final Map<String, SelectorFactory> selectorFactories = new HashMap<>();
        public final Map<Class<?>, String> classNames = new HashMap<>();

        private Builder() {}

        // The built registry gets its own copies of these maps.
        @Deprecated
        public Mf2FunctionRegistry build() {
            return new Mf2FunctionRegistry(this);
        }

    }

}
