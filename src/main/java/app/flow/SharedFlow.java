/*
 * Subtype of Flow that adds no members.
 */
package app.flow;

public interface SharedFlow extends Flow {}
