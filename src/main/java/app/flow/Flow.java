/*
 * Declares collection of values into a FlowCollector, taking a continuation for suspension.
 */
package app.flow;

public interface Flow {
    Object collect(FlowCollector collector, d5.d_2 continuation);
}
