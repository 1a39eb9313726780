package callbacks;

/** What the settings screen runs once the PIN gate lets it through. */
public interface Action {
    void invoke();
}
