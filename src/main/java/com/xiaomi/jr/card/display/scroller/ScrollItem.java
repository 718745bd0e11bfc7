/*
 * Holds the display state of one scroller item. ImageItem adds an icon, title and subtitle, and
 * reset returns an item to empty values so it can be reused.
 */
package com.xiaomi.jr.card.display.scroller;

import android.graphics.drawable.Drawable;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class ScrollItem {
    private boolean     enabled;
    private boolean     selected;
    private boolean     checked;
    private int         index;
    private String      label;

    /**
     * enabled is left as it is; index -1 marks the item as having no position, and the label
     * becomes empty rather than null.
     */
    public void reset() {
        selected = false;
        checked = false;
        index = -1;
        label = "";
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * The title can only be set through the constructor, so after reset it stays empty.
     */
    public static class ImageItem extends ScrollItem {
        private Drawable    icon;
        private String      title;
        private String      subtitle;

        public ImageItem(String title) {
            this.title = title;
        }

        @Override
        public void reset() {
            AppMethodBeat.x(39395);
            super.reset();
            icon = null;
            title = "";
            subtitle = "";
            AppMethodBeat.B(39395);
        }

        public Drawable getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }
    }
}
