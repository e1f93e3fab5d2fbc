/*
 * Holds the parameters of one ad request: a slot code id, how many ads to ask for, an orientation,
 * an accepted image size and an accepted express-view size. Values are collected in the nested
 * Builder, and build() copies them into a new AdCode. The builder's userId and ext have no AdCode
 * field of their own and travel only through extraMap. All fields stay public, so they can still
 * be changed after build().
 */
package com.dralarix.zenridex.model;

import java.util.HashMap;

public class AdCode {
    public String codeId;
    public int adCount;
    public int orientation;
    public int imgAcceptedWidth;
    public int imgAcceptedHeight;
    public float expressViewAcceptedWidth;
    public float expressViewAcceptedHeight;

    /**
     * Created per instance, so instances never share a map; after build() it always holds both
     * keys, "userId" and "ext", with null values for any setter that was not called.
     */
    public HashMap<String, Object> extraMap = new HashMap<>();

    public HashMap<String, Object> getExtraMap() {
        return extraMap;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getImgAcceptedWidth() {
        return imgAcceptedWidth;
    }

    public int getImgAcceptedHeight() {
        return imgAcceptedHeight;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    /**
     * Any setter left uncalled keeps its Java default, so adCount and orientation stay 0 and
     * codeId stays null; an orientation of 0 matches neither Orientation constant.
     */
    public static class Builder {
        public String codeId;
        public int adCount;
        public int orientation;
        public int imgAcceptedWidth;
        public int imgAcceptedHeight;
        public float expressViewAcceptedWidth;
        public float expressViewAcceptedHeight;
        public String userId;
        public String ext;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setAdCount(int adCount) {
            this.adCount = adCount;
            return this;
        }

        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /**
         * Width and height are always set together; calling this twice keeps only the second pair.
         */
        public Builder setImgAcceptedSize(int width, int height) {
            imgAcceptedWidth = width;
            imgAcceptedHeight = height;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            expressViewAcceptedWidth = width;
            expressViewAcceptedHeight = height;
            return this;
        }

        /**
         * Each call creates a fresh AdCode from the builder's current values, so one builder can
         * produce several objects, and later setter calls do not change objects already built.
         */
        public AdCode build() {
            AdCode adCode = new AdCode();
            adCode.codeId = codeId;
            adCode.adCount = adCount;
            adCode.orientation = orientation;
            adCode.imgAcceptedWidth = imgAcceptedWidth;
            adCode.imgAcceptedHeight = imgAcceptedHeight;
            adCode.expressViewAcceptedWidth = expressViewAcceptedWidth;
            adCode.expressViewAcceptedHeight = expressViewAcceptedHeight;
            // HashMap accepts null values, so these two puts succeed even when setUserId or setExt
            // was never called.
            adCode.extraMap.put("userId", userId);
            adCode.extraMap.put("ext", ext);
            return adCode;
        }
    }

    /**
     * Values meant for the orientation field.
     */
    public interface Orientation {
        int VERTICAL = 1;
        int HORIZONTAL = 2;
    }
}
