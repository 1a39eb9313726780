package app.profile;

/** Hilt's injector interface for OtpVerificationFragment; app.di.FragmentComponentImpl implements it. */
public interface OtpVerificationFragment_GeneratedInjector {
}
