package app.episode.load;

/** Hilt's injector interface for {@link PlayerFragment}, joined to the fragment component. */
public interface PlayerFragment_GeneratedInjector {
}
