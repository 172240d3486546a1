/*
 * Reads only the listed byte ranges of the wrapped stream, skipping the bytes between them, and
 * reports end of stream after the last range. bytesRead tracks the absolute position in the
 * wrapped stream, skipped bytes included, and is compared against each range's start and end.
 */
package pdf.signature;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public class RangeInputStream extends FilterInputStream {
    public long bytesRead = 0L;
    public int currentRange;
    public int[][] ranges;

    public RangeInputStream(byte[] bytes, int[] byteRange) {
        this((InputStream) (new ByteArrayInputStream(bytes)), byteRange);

    }

    public RangeInputStream(InputStream stream, int[] byteRange) {
        super(stream);
        this.setRanges(byteRange);
    }

    // byteRange holds (start, length) pairs; each is stored as (start, end)
    public final void setRanges(int[] byteRange) {
        // Example: {0, 10, 20, 5} becomes ranges [0, 10] and [20, 25], so bytes 0 to 9 and 20 to
        // 24 are returned. Ranges must rise and not overlap, since the stream only moves forward;
        // an odd trailing element is ignored.
        this.ranges = new int[byteRange.length / 2][];

        for (int i = 0; i < byteRange.length / 2; ++i) {
            this.ranges[i] = new int[]{byteRange[i * 2], byteRange[i * 2 + 1] + byteRange[i * 2]};
        }

        // -1 means no range has been entered yet, so the first read calls advanceRange.
        this.currentRange = -1;
    }

    @Override
    public int read() throws IOException {
        if ((this.currentRange == -1 || this.remainingInRange() <= 0L) && !this.advanceRange()) {
            return -1;
        } else {
            int read = super.read();
            ++this.bytesRead;
            return read;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return this.read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if ((this.currentRange == -1 || this.remainingInRange() <= 0L) && !this.advanceRange()) {
            return -1;
        } else {
            // The request is capped at what is left in the current range, so one call never
            // crosses into a gap.
            int count = super.read(buffer, offset, (int) Math.min((long) length, this.remainingInRange()));
            this.bytesRead += (long) count;
            return count;
        }
    }

    public final long remainingInRange() {
        return (long) this.ranges[this.currentRange][1] - this.bytesRead;
    }

    public final boolean advanceRange() throws IOException {
        if (this.currentRange + 1 >= this.ranges.length) {
            return false;
        } else {
            long skipped;
            // skip forward to the start of the next range
            for (this.currentRange++; this.bytesRead < (long) this.ranges[this.currentRange][0]; this.bytesRead += skipped) {
                skipped = super.skip((long) this.ranges[this.currentRange][0] - this.bytesRead);
                if (skipped == 0L) {
                    throw new IOException(
                            "FilterInputStream.skip() returns 0, range: " + Arrays.toString(this.ranges[this.currentRange]));
                }
            }

            return true;
        }
    }
}
