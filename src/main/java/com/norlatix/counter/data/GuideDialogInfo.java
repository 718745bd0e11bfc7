/*
 * Holds the texts, image and link for a guide dialog. A fluent Builder collects them, and build
 * copies each value into a new instance through the private constructor. The fields stay public
 * and mutable after build, so later writes change that instance directly. Further Builder calls
 * affect only later builds.
 */
package com.norlatix.counter.data;

import com.selrerio.apm.trace.core.AppMethodBeat;

public class GuideDialogInfo {
    public String cancelText;
    public String confirmText;
    public String imageUrl;
    public String message;
    public String remark;
    public String subtitle;
    public String title;
    public int type;
    public String url;
    public String agreementTitle;
    public int imageResId;
    public String guideText;

    /**
     * Builder has no setter for remark or guideText, so a built instance always has them null.
     */
    public static final class Builder {
        private String cancelText;
        private String confirmText;
        private String imageUrl;
        private String message;
        private String remark;
        private String subtitle;
        private String title;
        private int type;
        private String url;
        private String agreementTitle;
        private int imageResId;

        public GuideDialogInfo build() {
            AppMethodBeat.enter(71544);
            GuideDialogInfo guideDialogInfo = new GuideDialogInfo(this);
            AppMethodBeat.exit(71544);
            return guideDialogInfo;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * setButtonText and setConfirmText write the same field, so whichever is called last wins.
         */
        public Builder setButtonText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        /**
         * The sub-message is kept in subtitle.
         */
        public Builder setSubMessage(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder setProtocolTitle(String agreementTitle) {
            this.agreementTitle = agreementTitle;
            return this;
        }

        /**
         * setProtocolUrl and setUrl share one field, so a protocol link and a general link cannot
         * both be kept.
         */
        public Builder setProtocolUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * imageResId and type stay 0 when their setters are never called.
         */
        public Builder setImageResId(int imageResId) {
            this.imageResId = imageResId;
            return this;
        }
    }

    /**
     * Each value is read from the Builder once, here, so this instance does not follow later
     * Builder changes.
     */
    private GuideDialogInfo(Builder builder) {
        AppMethodBeat.enter(71574);
        this.title = builder.title;
        this.message = builder.message;
        this.confirmText = builder.confirmText;
        this.type = builder.type;
        this.cancelText = builder.cancelText;
        this.imageUrl = builder.imageUrl;
        this.url = builder.url;
        this.subtitle = builder.subtitle;
        this.remark = builder.remark;
        this.agreementTitle = builder.agreementTitle;
        this.imageResId = builder.imageResId;
        AppMethodBeat.exit(71574);
    }
}
