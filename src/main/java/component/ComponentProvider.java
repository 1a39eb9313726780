package component;

/** Hilt's GeneratedComponentManager under the name the buy screen's base implements. */
public interface ComponentProvider extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
