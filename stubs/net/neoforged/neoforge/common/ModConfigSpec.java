// Stand-in for NeoForge's config specs: typed values with defaults and ranges, readable once loaded.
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
        private final T defaultValue;
        private final T min;
        private final T max;
        private ModConfigSpec spec;
        private T value;

        ConfigValue(T defaultValue, T min, T max) {
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        public T get() {
            if (spec == null || !spec.loaded) {
                throw new IllegalStateException("Cannot get config value before config is loaded");
            }
            return value;
        }

        /** As the server owner edits the file; an entry outside the range is corrected to the default. */
        public void set(T newValue) {
            value = newValue.compareTo(min) >= 0 && newValue.compareTo(max) <= 0 ? newValue : defaultValue;
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean defaultValue) {
            super(defaultValue, false, true);
        }
    }

    public static final class IntValue extends ConfigValue<Integer> {
        IntValue(int defaultValue, int min, int max) {
            super(defaultValue, min, max);
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double defaultValue, double min, double max) {
            super(defaultValue, min, max);
        }
    }

    public static final class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();

        public Builder comment(String comment) {
            // Comments only go into the config file, which the stand-in host does not write.
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(defaultValue, min, max));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(defaultValue, min, max));
        }

        public ModConfigSpec build() {
            var spec = new ModConfigSpec();
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }
}
