/*
 * Holds a news id, an extra string and a user id, set only through the nested Builder since the
 * class has no setters. A single static valid duration, starting at 10000, is shared by every
 * instance and can be changed globally.
 */
package com.dralarix.newssdk.model;

public class NewsCode {
    /**
     * Static, so setValidDuration changes the value seen by all callers at once.
     */
    private static long valid_duration = 10000;
    private String newsId;
    private String ext;
    private String userId;

    public static void setValidDuration(long validDuration) {
        NewsCode.valid_duration = validDuration;
    }

    public static long getValidDuration() {
        return valid_duration;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getUserId() {
        return userId;
    }

    public String getExt() {
        return ext;
    }

    public static class Builder {
        private String newsId;
        private String ext;
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setNewsId(String newsId) {
            this.newsId = newsId;
            return this;
        }

        /**
         * Copies the builder's current values; unset fields stay null and the builder can be
         * reused.
         */
        public NewsCode build() {
            NewsCode newsCode = new NewsCode();
            newsCode.newsId = newsId;
            newsCode.userId = userId;
            newsCode.ext = ext;
            return newsCode;
        }
    }
}
