package app.profile;

/** Hilt's injector interface for PinDeleteFragment; app.di.FragmentComponentImpl implements it. */
public interface PinDeleteFragment_GeneratedInjector {
}
