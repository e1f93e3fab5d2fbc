/*
 * Holds playback settings for a video ad: an auto-play policy, muting in the feed and on the
 * detail page, whether a cover image and a progress bar are shown, and whether the detail page and
 * user control are enabled. An instance can come straight from the no-argument constructor or from
 * Builder.build(), which hands the builder to the Builder constructor. Both paths start from the
 * same defaults: auto-play on Wi-Fi only, sound on, cover image and progress bar shown, detail
 * page on, user control off. Fields are public and can be changed after construction.
 */
package com.dralarix.zenridex.model;

public class VideoOption {

    public int autoPlayPolicy;
    public boolean autoPlayMuted;
    public boolean detailPageMuted;
    public boolean needCoverImage;
    public boolean needProgressBar;
    public boolean enableDetailPage;
    public boolean enableUserControl;

    /**
     * These defaults must match the Builder field initializers; otherwise new VideoOption() and
     * new Builder().build() would produce different settings.
     */
    public VideoOption() {
        autoPlayPolicy = AutoPlayPolicy.WIFI;
        autoPlayMuted = false;
        detailPageMuted = false;
        needCoverImage = true;
        needProgressBar = true;
        enableDetailPage = true;
        enableUserControl = false;
    }

    /**
     * Copies each primitive field, so changing the builder afterwards does not affect this option.
     */
    public VideoOption(Builder builder) {
        autoPlayPolicy = builder.autoPlayPolicy;
        autoPlayMuted = builder.autoPlayMuted;
        detailPageMuted = builder.detailPageMuted;
        needCoverImage = builder.needCoverImage;
        needProgressBar = builder.needProgressBar;
        enableDetailPage = builder.enableDetailPage;
        enableUserControl = builder.enableUserControl;
    }

    public int getAutoPlayPolicy() {
        return autoPlayPolicy;
    }

    public boolean isEnableDetailPage() {
        return enableDetailPage;
    }

    public boolean isAutoPlayMuted() {
        return autoPlayMuted;
    }

    public boolean isDetailPageMuted() {
        return detailPageMuted;
    }

    public boolean isEnableUserControl() {
        return enableUserControl;
    }

    public boolean isNeedCoverImage() {
        return needCoverImage;
    }

    public boolean isNeedProgressBar() {
        return needProgressBar;
    }

    public static class Builder {
        /**
         * Defaults match the no-argument constructor, so a builder with no setters called yields
         * the same settings.
         */
        public int autoPlayPolicy = AutoPlayPolicy.WIFI;
        public boolean autoPlayMuted = false;
        public boolean detailPageMuted = false;
        public boolean needCoverImage = true;
        public boolean needProgressBar = true;
        public boolean enableDetailPage = true;
        public boolean enableUserControl = false;

        /**
         * The value is stored as given with no range check, so a number outside AutoPlayPolicy's 0
         * to 2 is kept unchanged.
         */
        public Builder setAutoPlayPolicy(int autoPlayPolicy) {
            this.autoPlayPolicy = autoPlayPolicy;
            return this;
        }

        public Builder setAutoPlayMuted(boolean autoPlayMuted) {
            this.autoPlayMuted = autoPlayMuted;
            return this;
        }

        public Builder setDetailPageMuted(boolean detailPageMuted) {
            this.detailPageMuted = detailPageMuted;
            return this;
        }

        public Builder setNeedCoverImage(boolean needCoverImage) {
            this.needCoverImage = needCoverImage;
            return this;
        }

        public Builder setNeedProgressBar(boolean needProgressBar) {
            this.needProgressBar = needProgressBar;
            return this;
        }

        public Builder setEnableDetailPage(boolean enableDetailPage) {
            this.enableDetailPage = enableDetailPage;
            return this;
        }

        public Builder setEnableUserControl(boolean enableUserControl) {
            this.enableUserControl = enableUserControl;
            return this;
        }

        public VideoOption build() {
            return new VideoOption(this);
        }
    }

    public interface AutoPlayPolicy {
        // 只在Wi-Fi下自动播放
        int WIFI = 0;
        // 在所有网络下都会自动播放
        int ALWAYS = 1;
        // 所有网络下都不会自动播放，用户手动触发
        int NEVER = 2;
    }
}
