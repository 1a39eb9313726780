package arrays;

/** Kotlin's ByteArray.copyInto under the name and argument order the code calls. */
public final class ByteArrays {
    private ByteArrays() {
    }

    public static byte[] copyInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
