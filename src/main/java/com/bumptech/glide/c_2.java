package com.bumptech.glide;

/** Merged helpers of the app (placed in this package by the build). */
public final class c_2 {
    /** Equal, or both null. */
    public static boolean m(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
