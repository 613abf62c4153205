// Stand-in for NeoForge: config values with defaults and ranges, readable once loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

public final class ModConfigSpec {
    private boolean loaded;

    private ModConfigSpec() {
    }

    public void load() {
        loaded = true;
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private ModConfigSpec spec;
        T defaultValue;
        T min;
        T max;
        T value;

        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }

        /** An entry out of range falls back to the default, as the host corrects it. */
        public void set(T newValue) {
            value = newValue.compareTo(min) >= 0 && newValue.compareTo(max) <= 0 ? newValue : defaultValue;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
    }

    public static final class IntValue extends ConfigValue<Integer> {
    }

    public static final class DoubleValue extends ConfigValue<Double> {
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        /**
         * The comment is dropped in this stub, while NeoForge writes it into the config file above
         * the entry.
         */
        public Builder comment(String comment) {
            return this;
        }

        /**
         * The path is ignored in this stub, while NeoForge uses it as the entry's key in the file.
         */
        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(), defaultValue, false, true);
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(), defaultValue, min, max);
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(), defaultValue, min, max);
        }

        public ModConfigSpec build() {
            var spec = new ModConfigSpec();
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private <T extends Comparable<T>, V extends ConfigValue<T>> V add(V value, T defaultValue, T min, T max) {
            value.defaultValue = defaultValue;
            value.min = min;
            value.max = max;
            value.value = defaultValue;
            values.add(value);
            return value;
        }
    }
}
