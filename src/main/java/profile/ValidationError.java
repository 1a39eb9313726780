package profile;

/** Why an entered value is refused. */
public enum ValidationError {
    REQUIRED,
    INVALID
}
