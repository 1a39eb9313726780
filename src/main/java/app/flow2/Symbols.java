/*
 * Static constants created once at class load: an empty d_2 array, and two k_2 objects built with
 * the labels NULL and UNINITIALIZED.
 */
package app.flow2;

import D2.k_2;

import d5.d_2;

public abstract class Symbols {
    public static final d_2[] EMPTY_ARRAY;
    public static final k_2 NULL;
    public static final k_2 UNINITIALIZED;

    static {
        EMPTY_ARRAY = new d_2[0];
        k_2 sentinel1 = new k_2("NULL");
        NULL = sentinel1;
        k_2 sentinel = new k_2("UNINITIALIZED");
        UNINITIALIZED = sentinel;
    }
}
