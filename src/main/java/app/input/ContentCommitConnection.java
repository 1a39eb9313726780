/*
 * Intercepts rich content that an input method commits through an InputConnection. It wraps the
 * platform content info in a compat object and offers it to a callback dispatcher first. The
 * original call goes on to the wrapped connection only when the callback returns false.
 */
package app.input;

import app.account.steps.CallbackDispatcher;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import inputcontent.InputContentInfoCompat;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CallbackDispatcher callback;

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        InputContentInfoCompat inputContentInfoCompat;
        // InputContentInfo exists only from API 25, so below that, or when none is given, the
        // callback receives null.
        if (inputContentInfo != null && Build.VERSION.SDK_INT >= 25) {
            inputContentInfoCompat = new InputContentInfoCompat(new InputContentInfoImpl(
                    inputContentInfo));
        } else {
            inputContentInfoCompat = null;
        }
        return this.callback.onCommitContent(inputContentInfoCompat, flags,
                opts) || super.commitContent(inputContentInfo, flags, opts);
    }

    public ContentCommitConnection(InputConnection target, CallbackDispatcher callback) {
        super(target, false);
        this.callback = callback;

    }
}
