package measurement;

/** The best quality a measured download speed carries. */
public enum SpeedVerdict {
    SD,
    HD,
    FULL_HD,
    UHD_4K
}
