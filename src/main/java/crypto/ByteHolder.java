package crypto;

/**
 * Holds a byte array.
 */
public final class ByteHolder {
    /**
     * Starts null, so readers must check it before use.
     */
    public byte[] bytes = null;
}
