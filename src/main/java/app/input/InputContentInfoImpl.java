/*
 * Adapts the platform InputContentInfo to InputContentInfoSource, forwarding each call to the one
 * instance it holds.
 */
package app.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoImpl implements InputContentInfoSource {
    public final InputContentInfo contentInfo;

    /**
     * The argument must be an InputContentInfo; anything else fails this cast with a
     * ClassCastException.
     */
    public InputContentInfoImpl(Object contentInfo) {
        super();
        this.contentInfo = (InputContentInfo) contentInfo;
    }

    @Override
    public void requestPermission() {
        this.contentInfo.requestPermission();
    }

    @Override
    public Uri getLinkUri() {
        return this.contentInfo.getLinkUri();
    }

    /**
     * Returns the same held instance every time, typed as Object.
     */
    @Override
    public Object unwrap() {
        return this.contentInfo;
    }

    @Override
    public Uri getContentUri() {
        return this.contentInfo.getContentUri();
    }

    @Override
    public ClipDescription getDescription() {
        return this.contentInfo.getDescription();
    }

    /**
     * Builds a new platform instance from the given URIs and description instead of wrapping an
     * existing one.
     */
    public InputContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        super();
        this.contentInfo = new InputContentInfo(contentUri, description, linkUri);
    }
}
