/*
 * Produces random strings of a fixed length from 36 characters, the digits 0 to 9 followed by a to
 * z. Each instance refills one char buffer, so concurrent calls on one instance share that buffer.
 */
package app.dialogs;

import java.util.Random;

public class RandomStringGenerator {
    public static final char[] ALPHABET;
    public final char[] buffer;
    public final Random random;

    static {
        StringBuilder tmp = new StringBuilder();
        for (char ch = '0'; ch <= '9'; ++ch)
            tmp.append(ch);
        for (char ch = 'a'; ch <= 'z'; ++ch)
            tmp.append(ch);
        ALPHABET = tmp.toString().toCharArray();
    }

    public RandomStringGenerator(int length) {
        // Lengths below one are rejected at construction.
        if (length < 1) throw new IllegalArgumentException("length < 1: " + length);
        this.buffer = new char[length];
        this.random = new Random(System.currentTimeMillis());
    }

    public String nextString() {
        for (int i = 0; i < buffer.length; ++i)
            buffer[i] = ALPHABET[random.nextInt(ALPHABET.length)];
        return new String(buffer);
    }
}
