package app.components;

/** Hilt's GeneratedComponentManager under the name the fragment bases implement. */
public interface ComponentProvider extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
