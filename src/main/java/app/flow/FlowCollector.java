/*
 * Receiving side of a Flow: emit takes one value plus a continuation.
 */
package app.flow;

public interface FlowCollector {
    Object emit(Object obj, d5.d_2 continuation);
}
