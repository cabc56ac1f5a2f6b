/*
 * Copies an InputStream into memory in 8 KB chunks and decodes the bytes as UTF-8.
 */
package com.telrozo.core.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads streams into memory.
 */
public class StreamConverter {

    private static final int BUFFER_SIZE = 8192;

    /**
     * Reads the stream to its end and decodes it as UTF-8, keeping line breaks as they are. The
     * stream is left open; the caller closes it.
     */
    public static String readFullyString(InputStream inputStream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[BUFFER_SIZE];
        int read;
        // read returns -1 only at the end of the stream; decoding once at the end keeps a
        // multi-byte character split between chunks whole.
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toString("UTF-8");
    }
}
