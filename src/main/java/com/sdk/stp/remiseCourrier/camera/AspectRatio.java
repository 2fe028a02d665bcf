package com.sdk.stp.remiseCourrier.camera;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.sdk.stp.camera.size.Size;

public class AspectRatio implements Comparable<AspectRatio>, Parcelable {

    /**
     * Cache of the {@link AspectRatio} calculated so far.
     */
    public static final SparseArrayCompat<SparseArrayCompat<AspectRatio>> ratioCache = new SparseArrayCompat<>(16);

    /**
     * Euclid's algorithm, for example gcd(1920, 1080) = 120 and gcd(16, 9) = 1; gcd(0, 0) returns
     * 0.
     */
    public static int gcd(int a, int b) {
        while (b != 0) {
            int c = b;
            b = a % b;
            a = c;
        }
        return a;
    }

    /**
     * Returns an instance of {@link AspectRatio} specified by {@code x} and {@code y} values.
     *
     * @param x The width
     * @param y The height
     * @return The {@link AspectRatio} specified by {@code x} and {@code y}.
     */
    public static AspectRatio of(int x, int y) {
        // Reduced to lowest terms so equal ratios share one cached instance: 1920x1080 has gcd 120
        // and becomes 16:9. If both values are 0, the division throws ArithmeticException.
        int gcd = gcd(x, y);
        x /= gcd;
        y /= gcd;
        // The cache is keyed by reduced x, then by reduced y, so repeated calls for the same ratio
        // return the same object.
        SparseArrayCompat<AspectRatio> arrayX = ratioCache.get(x);
        if (arrayX == null) {
            AspectRatio ratio = new AspectRatio(x, y);
            arrayX = new SparseArrayCompat<>();
            arrayX.put(y, ratio);
            ratioCache.put(x, arrayX);
            return ratio;
        } else {
            AspectRatio ratio = arrayX.get(y);
            if (ratio == null) {
                ratio = new AspectRatio(x, y);
                arrayX.put(y, ratio);
            }
            return ratio;
        }
    }

    /**
     * Parse an {@link AspectRatio} from a {@link String} formatted like "4:3".
     *
     * @param s The string representation of the aspect ratio
     * @return The aspect ratio
     * @throws IllegalArgumentException when the format is incorrect.
     */
    public static AspectRatio parse(String s) {
        // Only the first colon splits the string: "4:3:2" leaves "3:2" for parseInt, which fails
        // and is rethrown as IllegalArgumentException.
        int position = s.indexOf(':');
        if (position == -1) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s);
        }
        try {
            int x = Integer.parseInt(s.substring(0, position));
            int y = Integer.parseInt(s.substring(position + 1));
            return AspectRatio.of(x, y);
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Malformed aspect ratio: " + s, e);
        }
    }

    public final int numerator;

    public final int denominator;

    /**
     * Values are stored as given and not reduced, so new AspectRatio(32, 18) is not equal to
     * of(16, 9); use of() for reduced instances.
     */
    public AspectRatio(int numerator, int denominator) {
        this.numerator = numerator;
        this.denominator = denominator;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof AspectRatio) {
            AspectRatio ratio = (AspectRatio) o;
            return numerator == ratio.numerator && denominator == ratio.denominator;
        }
        return false;
    }

    @Override
    public int compareTo(@NonNull AspectRatio another) {
        // Equal fields give 0; otherwise the order follows the float value of each ratio.
        if (equals(another)) {
            return 0;
        } else if (toFloat() - another.toFloat() > 0) {
            return 1;
        } else {
            return -1;
        }
    }

    @Override
    public int hashCode() {
        // assuming most sizes are <2^16, doing a rotate will give us perfect hashing
        return denominator ^ ((numerator << (Integer.SIZE / 2)) | (numerator >>> (Integer.SIZE / 2)));
    }

    /**
     * @return The x value of the ratio
     */
    public int getNumerator() {
        return numerator;
    }

    /**
     * @return The y value of the ratio
     */
    public int getDenominator() {
        return denominator;
    }

    /**
     * @return The inverse of this {@link AspectRatio} instance
     */
    public AspectRatio inverse() {
        return AspectRatio.of(denominator, numerator);
    }

    /**
     * Returns the string representation of this ratio  (the numerator and the denominator separated
     * by a colon ':')
     *
     * @return The string representation of this ratio
     */
    @Override
    public String toString() {
        return numerator + ":" + denominator;
    }

    public float toFloat() {
        // Float division, so 16:9 gives about 1.778 and 4:3 about 1.333.
        return (float) numerator / denominator;
    }

    /**
     * @param size the size to test
     * @return Whether the given size has the same aspect ratio
     */
    public boolean matches(Size size) {
        // The size is reduced the same way as in of(): 1280x720 has gcd 80 and gives 16:9.
        int gcd = gcd(size.getWidth(), size.getHeight());
        int x = size.getWidth() / gcd;
        int y = size.getHeight() / gcd;

        return numerator == x && denominator == y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(numerator);
        dest.writeInt(denominator);
    }

    public static final Creator<AspectRatio> CREATOR = new Creator<AspectRatio>() {
        @Override
        public AspectRatio createFromParcel(Parcel in) {
            // The arguments are evaluated left to right, so the numerator is read first, matching
            // the write order. Going through of() reduces the values and reuses cached instances.
            return AspectRatio.of(in.readInt(), in.readInt());
        }

        @Override
        public AspectRatio[] newArray(int size) {
            return new AspectRatio[size];
        }
    };
}
