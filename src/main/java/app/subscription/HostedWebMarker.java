package app.subscription;

/** HostedWebActivity's injector: the activity component casts to it before it reads the billing repository. */
public interface HostedWebMarker {
}
