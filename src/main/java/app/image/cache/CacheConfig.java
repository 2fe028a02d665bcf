/*
 * Describes how a bitmap cache is set up: size bounds, dimensions, a compression format and a
 * quality preset. Instances come from Builder, which supplies defaults and marks the result as
 * built. equals compares every setting except mBuilt. The fields are public and mutable, so
 * changing them after an instance is hashed changes its hash.
 */
package app.image.cache;

import android.graphics.Bitmap;

public final class CacheConfig {

    public int mMaxSize;

    public int mMinSize;

    public int mWidth;

    public int mHeight;

    public boolean mBuilt;

    public final Bitmap.CompressFormat mCompressFormat;

    public Quality mQuality;

    public CacheConfig(int width, Bitmap.CompressFormat compressFormat) {
        // Everything except width and format starts at -1, or null for quality, until the builder
        // fills it in.
        mMaxSize = -1;
        mMinSize = -1;
        mWidth = width;
        mHeight = -1;
        mCompressFormat = compressFormat;
        mQuality = null;
        mBuilt = false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CacheConfig that = (CacheConfig) o;

        if (mMaxSize != that.mMaxSize) {
            return false;
        }
        if (mMinSize != that.mMinSize) {
            return false;
        }
        if (mWidth != that.mWidth) {
            return false;
        }
        if (mHeight != that.mHeight) {
            return false;
        }
        if (mCompressFormat != that.mCompressFormat) {
            return false;
        }
        // mBuilt is not compared, so a built and an unbuilt config with the same settings are
        // equal.
        return mQuality == that.mQuality;
    }

    @Override
    public int hashCode() {
        int result = (int) (mMaxSize ^ (mMaxSize >>> 32));
        result = 31 * result + (int) (mMinSize ^ (mMinSize >>> 32));
        result = 31 * result + mWidth;
        result = 31 * result + mHeight;
        result = 31 * result + (mCompressFormat != null ? mCompressFormat.hashCode() : 0);
        result = 31 * result + (mQuality != null ? mQuality.hashCode() : 0);
        return result;
    }

    public enum Quality {
        /**
         * Each preset pairs a compression ratio with a maximum cache count; higher quality keeps
         * fewer entries (HIGH 0.8 and 5, MEDIUM 0.5 and 15, LOW 0.35 and 20).
         */
        HIGH(0.8f, 5), MEDIUM(0.5f, 15), LOW(0.35f, 20);

        private final float mCompressRatio;

        private final int mMaxCacheCount;

        Quality(float compressRatio, int maxCacheCount) {
            mCompressRatio = compressRatio;
            mMaxCacheCount = maxCacheCount;
        }

        public float getCompressRatio() {
            return mCompressRatio;
        }

        public int getMaxCacheCount() {
            return mMaxCacheCount;
        }

    }

    public static class Builder {

        public int mMaxSize;

        public Quality mQuality;

        public CacheConfig mConfig;

        public Bitmap.CompressFormat mFormat;

        /**
         * Defaults are a max size of -1, MEDIUM quality and JPEG.
         */
        public Builder() {
            this.mMaxSize = -1;
            this.mQuality = Quality.MEDIUM;
            this.mFormat = Bitmap.CompressFormat.JPEG;
        }

        /**
         * Each call creates a new config; mConfig holds only the most recent one.
         */
        public CacheConfig build() {
            CacheConfig config = new CacheConfig(mMaxSize, mFormat);
            mConfig = config;
            mConfig.mQuality = mQuality;
            mConfig.mBuilt = true;
            return config;
        }

        public Builder setFormat(Bitmap.CompressFormat format) {
            mFormat = format;
            return this;
        }

        public Builder setQuality(Quality quality) {
            // Not null-checked; a null quality is copied into the config by build.
            mQuality = quality;
            return this;
        }

        public Builder setMaxSize(int maxSize) {
            // Only negative values are rejected; 0 is accepted.
            if (maxSize < 0) {
                throw new IllegalArgumentException("Max size must greater than 0.");
            }
            mMaxSize = maxSize;
            return this;
        }
    }
}
