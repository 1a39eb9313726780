package httpclient;

import okhttp3.Headers;

/** OkHttp's Headers (a final class) under the name the support chat uses. */
public final class HeaderList {
    public final Headers headers;

    public HeaderList(String[] namesAndValues) {
        this.headers = Headers.of(namesAndValues);
    }

    public String get(String name) {
        return headers.get(name);
    }
}
