/*
 * Builds value once, in the static initializer, from the byte table.
 */
package unnamed;

public final class DecodedString
{
    private static final byte[] encoded = new byte[] {46, 38, 122, -44, -12, 0, 4, 54, 11, 0, -52, -12, 3, 0, 7, 2, -17, 11, -6, 1, -5, 69, -59, -10, 11, -1, 8, 51, -65, -3, 11, 56, -68, 14, -13, -4, 13, 6, -2, -14, 69, -51, -18, 11, -16};

    public static String value;

    static {
        // One byte of the table sets the output length, the starting key and the read position.
        byte seed = encoded[5];
        byte[] data = new byte[42 - seed * 3];
        int key = seed * 3 + 104;
        int i = -1;
        int len = data.length - 1;
        int index = seed * 2 + 4;

        // each following byte is the previous one minus the next encoded delta
        while (true) {
            data[++i] = (byte)key;
            if (i == len)
                break;
            byte b = encoded[index++];
            key += -b;
        }

        // The constructor String(byte[], int hibyte) with hibyte 0 turns each byte into one char
        // in the range 0 to 255, without charset decoding.
        value = new String(data, 0);
    }
}
