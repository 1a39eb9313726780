/*
 * Describes committed input content: its URIs, description, permission request and underlying
 * platform object.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoSource {
    Uri getLinkUri();

    Object unwrap();

    void requestPermission();

    Uri getContentUri();

    ClipDescription getDescription();
}
