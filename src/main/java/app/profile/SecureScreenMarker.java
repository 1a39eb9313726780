/*
 * Empty interface; BaseSecureFragment casts b()'s result to it before casting on to
 * FragmentComponentImpl.
 */
package app.profile;

public interface SecureScreenMarker {
}
