/*
 * Combines Flow and FlowCollector, so one object can both emit and be collected.
 */
package app.flow;

public interface FlowChannel extends Flow, FlowCollector {}
