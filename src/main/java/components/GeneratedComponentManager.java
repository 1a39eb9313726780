package components;

/** Hilt's GeneratedComponentManager under the name the code implements. */
public interface GeneratedComponentManager extends dagger.hilt.internal.GeneratedComponentManager<Object> {
}
