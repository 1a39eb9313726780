package app.profile;

/** Hilt's injector interface for PinEntryFragment; app.di.FragmentComponentImpl implements it. */
public interface PinEntryFragment_GeneratedInjector {
}
