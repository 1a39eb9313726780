package httpclient;

import okhttp3.MultipartBody;

/** OkHttp's MultipartBody constants under the name the support chat uses. */
public final class MultipartForm {
    private MultipartForm() {
    }

    public static final ContentType FORM = new ContentType(MultipartBody.FORM);
}
