/*
 * Two-argument counting function: given a running Number and an element, it returns the count plus
 * one and ignores the element, so folding from 0 over three elements gives 3.
 */
package app.flow2;

import d5.g_2;

import kotlin.jvm.functions.Function2;

import o5.i;

public final class CountingFunction extends i implements Function2 {
    public static final CountingFunction INSTANCE = new CountingFunction(2);

    @Override
    public final Object f(Object obj, Object obj2) {
        int intValue = ((Number) obj).intValue();
        g_2 element = (g_2) obj2;
        return Integer.valueOf(intValue + 1);
    }

    public CountingFunction(int arity) {
        super(arity);
    }
}
