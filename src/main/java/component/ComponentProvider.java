package component;

/** Hilt's GeneratedComponentManager under the name HostedWebActivityBase implements. */
public interface ComponentProvider extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
