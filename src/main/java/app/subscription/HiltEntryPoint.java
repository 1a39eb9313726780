/*
 * Empty marker type; CodeTimerFragment casts its component to it before casting to
 * FragmentComponentImpl.
 */
package app.subscription;

public interface HiltEntryPoint {
}
