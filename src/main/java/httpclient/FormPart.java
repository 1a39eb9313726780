package httpclient;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** OkHttp's MultipartBody.Part (a final class) under the name the support chat uses. */
public final class FormPart {
    public final MultipartBody.Part part;

    public FormPart(HeaderList headers, RequestBody body) {
        this.part = MultipartBody.Part.create(headers.headers, body);
    }
}
