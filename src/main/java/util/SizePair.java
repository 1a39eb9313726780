package util;

/** Kotlin's Pair as the speed test screen holds the window's width and height. */
public final class SizePair<A, B> {
    public final A width;
    public final B height;

    public SizePair(A width, B height) {
        this.width = width;
        this.height = height;
    }
}
