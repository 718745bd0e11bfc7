/*
 * Carries one filter option: name, value, group and two flags, with no setters. The private
 * constructor means items come only from Builder.build, which copies the builder's current fields,
 * so one builder can yield several items and later setter calls do not change items already built.
 */
package app.counter.filter;

public class FilterItem {
    private String name;
    private String value;
    private String group;
    private boolean required;
    private boolean enabled;

    private FilterItem(Builder builder) {
        name = builder.name;
        value = builder.value;
        group = builder.group;
        required = builder.required;
        enabled = builder.enabled;
    }

    public String getGroup() {
        return group;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public boolean isRequired() {
        return required;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Chained setters each return this; any field left unset stays null, or false for the two
     * flags.
     */
    public static class Builder {
        private String name;
        private String value;
        private String group;
        private boolean required;
        private boolean enabled;

        /**
         * Each call makes a new, separate item.
         */
        public FilterItem build() {
            return new FilterItem(this);
        }

        public Builder setRequired(boolean required) {
            this.required = required;
            return this;
        }

        public Builder setGroup(String group) {
            this.group = group;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setValue(String value) {
            this.value = value;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
