package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class IoUtils {

    /**
     * The default buffer size to use for
     * {@link #copy(InputStream, OutputStream)}
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 4;

    /**
     * Close a <code>Closeable</code> and return the given exception,
     * or the exception thrown by {@link Closeable#close()} if none was given.
     *
     * @param closeable the object to close, must not be null
     */
    public static IOException closeWithException(Closeable closeable, String s, IOException ioe) {
        // The first exception wins. The given ioe is returned even if close fails, and the close
        // failure is returned only when ioe is null. The result is null if both are absent.
        try {
            closeable.close();
            return ioe;
        } catch (IOException e) {
            return (ioe == null)? e : ioe;
        }
    }

    /**
     * Unconditionally close a <code>Closeable</code>.
     * <p>
     * Equivalent to {@link Closeable#close()}, except any exceptions will be ignored.
     *
     * @param closeable the object to close, may be null or already closed
     */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ioe) {
            // ignore
        }
    }

    /**
     * Copy bytes from an <code>InputStream</code> to an
     * <code>OutputStream</code>.
     * <p>
     * This method buffers internally, so there is no need to use a
     * <code>BufferedInputStream</code>.
     *
     * @param input the <code>InputStream</code> to read from
     * @param output the <code>OutputStream</code> to write to
     * @return the number of bytes copied
     * @throws IOException In case of an I/O problem
     */
    public static long copy(InputStream input, OutputStream output)
            throws IOException {
        // A fixed 4096-byte chunk bounds memory whatever the stream length.
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];

        long count = 0;
        int n = 0;
        // Only -1 ends the loop, and a short read simply continues.
        while (-1 != (n = input.read(buffer))) {
            output.write(buffer, 0, n);
            // A long count keeps copies past 2 GB from overflowing.
            count += n;
        }
        return count;
    }

    /**
     * Read bytes from a stream to fill the specified byte array.
     *          The stream is assumed to be at end-of-stream if the
     *          returned count is less than the length of the byte array.
     */
    public static long readFully(InputStream input, byte[] b) throws IOException {
        // Returns the bytes actually read. For a 10-byte array on a 6-byte stream it returns 6 and
        // leaves b[6..9] untouched. An empty array returns 0 without reading.
        int remain = b.length;

        while (remain > 0) {
            // Offset where the next chunk lands, right after the bytes already filled.
            int location = b.length - remain;
            int count = input.read(b, location, remain);
            if (count < 0) {
                break;
            }
            remain -= count;
        }

        return b.length - remain;
    }

    /**
     * Get the bytes from an {@link InputStream}.
     *
     * @param input the {@link InputStream} to read from
     * @return the requested byte array
     * @throws NullPointerException if the input is null
     * @throws IOException if an I/O error occurs
     */
    public static byte[] toByteArray(InputStream input) throws IOException {
        // The whole stream is held in memory. The input is not closed here, so the caller still
        // owns it.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        copy(input, output);
        return output.toByteArray();
    }

}
