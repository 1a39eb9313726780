package push;

/** A push that opens a link. */
public final class UrlTarget {
    public final String url;

    public UrlTarget(String url) {
        this.url = url;
    }
}
