package app.crypto2;

/*
 * Reads bit fields in sequence from a byte array.
 */
public class BlockBuffer {

	public static boolean assertionsDisabled = true;
	public byte[] data;
	public int offset;

	public BlockBuffer() {
	}

	public BlockBuffer(byte[] bytes) {
		data = bytes;
	}

	// Counts leading one bits, two per bit, then reads that many bits (at most 32).
	public static Object readByte(Object[] args) {
		BlockBuffer buffer = (BlockBuffer) args[0];
		int i = 2;
		while (((Integer) readWord(new Object[]{buffer, Integer.valueOf(1)}, 1326700980, -1326700980, 1)).intValue() == 1) {
			if (!assertionsDisabled && i >= 32) {
				throw new AssertionError();
			}
			i += 2;
		}
		int count = Math.min(32, i);
		return ((Integer) readWord(new Object[]{buffer, count}, 1326700980, -1326700980, count)).intValue();
	}

	// The selector is the sum of the first two ints.
	public static Object readWord(Object[] args, int id1, int id2, int hint) {
		if (id1 + id2 != 1) {
			BlockBuffer buffer = (BlockBuffer) args[0];
			int capp = ((Number) args[1]).intValue();
			int start = buffer.offset;
			int ret = ((Integer) Dispatcher2.dispatch(new Object[]{buffer.data, start, capp}, -1585503961, 1585503966, start)).intValue();
			buffer.offset += capp;
			return ret;
		}
		return readByte(args);
	}
}
