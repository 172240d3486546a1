package com.cyvirel.app.utils;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Preferences that live only in memory for the life of the process (SharedPreferenceUtil's Memory
 * keys). One store per name; the mode is ignored.
 */
public final class PreferencesFactory {

    private static final Map<String, MemoryPreferences> stores = new HashMap<>();

    private PreferencesFactory() {
    }

    public static synchronized SharedPreferences create(String name, int mode) {
        MemoryPreferences store = stores.get(name);
        if (store == null) {
            store = new MemoryPreferences();
            stores.put(name, store);
        }
        return store;
    }

    static final class MemoryPreferences implements SharedPreferences {
        private final Map<String, Object> values = new HashMap<>();
        private final List<OnSharedPreferenceChangeListener> listeners = new ArrayList<>();

        @Override
        public synchronized Map<String, ?> getAll() {
            return new HashMap<>(values);
        }

        @Override
        public synchronized String getString(String key, String defValue) {
            Object v = values.get(key);
            return v != null ? (String) v : defValue;
        }

        @SuppressWarnings("unchecked")
        @Override
        public synchronized Set<String> getStringSet(String key, Set<String> defValues) {
            Object v = values.get(key);
            return v != null ? new HashSet<>((Set<String>) v) : defValues;
        }

        @Override
        public synchronized int getInt(String key, int defValue) {
            Object v = values.get(key);
            return v != null ? (Integer) v : defValue;
        }

        @Override
        public synchronized long getLong(String key, long defValue) {
            Object v = values.get(key);
            return v != null ? (Long) v : defValue;
        }

        @Override
        public synchronized float getFloat(String key, float defValue) {
            Object v = values.get(key);
            return v != null ? (Float) v : defValue;
        }

        @Override
        public synchronized boolean getBoolean(String key, boolean defValue) {
            Object v = values.get(key);
            return v != null ? (Boolean) v : defValue;
        }

        @Override
        public synchronized boolean contains(String key) {
            return values.containsKey(key);
        }

        @Override
        public Editor edit() {
            return new MemoryEditor();
        }

        @Override
        public synchronized void registerOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            listeners.add(listener);
        }

        @Override
        public synchronized void unregisterOnSharedPreferenceChangeListener(OnSharedPreferenceChangeListener listener) {
            listeners.remove(listener);
        }

        final class MemoryEditor implements Editor {
            private final Map<String, Object> changes = new HashMap<>();
            private final Set<String> removals = new HashSet<>();
            private boolean clear;

            @Override
            public Editor putString(String key, String value) {
                return put(key, value);
            }

            @Override
            public Editor putStringSet(String key, Set<String> values) {
                return put(key, values == null ? null : new HashSet<>(values));
            }

            @Override
            public Editor putInt(String key, int value) {
                return put(key, value);
            }

            @Override
            public Editor putLong(String key, long value) {
                return put(key, value);
            }

            @Override
            public Editor putFloat(String key, float value) {
                return put(key, value);
            }

            @Override
            public Editor putBoolean(String key, boolean value) {
                return put(key, value);
            }

            private synchronized Editor put(String key, Object value) {
                // A null value removes the key, as with the platform preferences.
                if (value == null) {
                    removals.add(key);
                    changes.remove(key);
                } else {
                    changes.put(key, value);
                    removals.remove(key);
                }
                return this;
            }

            @Override
            public synchronized Editor remove(String key) {
                removals.add(key);
                changes.remove(key);
                return this;
            }

            @Override
            public synchronized Editor clear() {
                clear = true;
                return this;
            }

            @Override
            public boolean commit() {
                List<String> changed = new ArrayList<>();
                List<OnSharedPreferenceChangeListener> toNotify;
                synchronized (MemoryPreferences.this) {
                    if (clear) {
                        changed.addAll(values.keySet());
                        values.clear();
                    }
                    for (String key : removals) {
                        if (values.remove(key) != null) changed.add(key);
                    }
                    for (Map.Entry<String, Object> e : changes.entrySet()) {
                        values.put(e.getKey(), e.getValue());
                        changed.add(e.getKey());
                    }
                    toNotify = new ArrayList<>(listeners);
                }
                for (OnSharedPreferenceChangeListener l : toNotify) {
                    for (String key : changed) l.onSharedPreferenceChanged(MemoryPreferences.this, key);
                }
                return true;
            }

            @Override
            public void apply() {
                commit();
            }
        }
    }
}
