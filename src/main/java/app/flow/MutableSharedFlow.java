/*
 * Joins SharedFlow with FlowChannel and declares no members of its own.
 */
package app.flow;

public interface MutableSharedFlow extends SharedFlow, FlowChannel {}
