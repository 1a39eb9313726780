package io.sentry.cache.tape;

import java.io.ByteArrayOutputStream;

/** Kotlin's readBytes buffer under the shrunk name: a ByteArrayOutputStream whose buffer d() hands out uncopied. */
public final class c_2 extends ByteArrayOutputStream {
    public c_2(int size) {
        super(size);
    }

    public byte[] d() {
        return buf;
    }
}
