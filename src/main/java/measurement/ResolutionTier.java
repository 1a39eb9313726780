package measurement;

/** The device screen's tier, as the speed test's device panel shows it. */
public enum ResolutionTier {
    HD,
    FULL_HD,
    UHD_4K
}
