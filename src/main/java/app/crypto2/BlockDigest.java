/*
 * Computes a 64-byte SHA-512 style digest of a byte range in one call. compress starts from the
 * eight starting words stored after the round constants, loads each 128-byte block into the shared
 * messageSchedule with the padding bit and bit length inserted, expands it to 80 words and runs 80
 * rounds. Every interface method packs its arguments into an Object array and goes through
 * dispatch, which derives an index from the keys: 1 compresses, 2 wipes the schedule, others
 * report 128. Hash state is local, so separate calls never chain.
 */
package app.crypto2;

/**
 * Software implementation of a SHA-512 style digest: pads the input, expands the
 * message schedule and runs 80 compression rounds per 128-byte block.
 */
public final class BlockDigest implements BlockTransform {
	
	/**
	 * Counter kept modulo 128 and updated alternately with phaseB throughout compress and
	 * dispatch.
	 */
	public static int phaseA = 1;
	
	/**
	 * Encoded round constants (0-79) followed by the initial hash values (80-87);
	 * handed to the decoder when the class is loaded.
	 */
	public static final long[] roundConstants = {4744305290069196896L, 983157717787496640L, 7713392691353978853L,
		-5350229175867286382L, 3466363340438690078L, -5040366240990176713L, -3123910851835861311L,
		-7759712118861026457L, -977230160520287839L, 6447015543624476499L, 6960314448291247889L,
		6938466908201884821L, 2101993307092814344L, -4498258507767329161L, 6955654196034420232L,
		8435812250778984970L, 6803821570887444082L, 373721985286506171L, 2823962265998661207L, 2966745309152964878L,
		7177212293235744126L, -187286937181045859L, 4620023517649134215L, 299860431350808402L, 4198037391695223298L,
		-8552876418103848480L, 5683937158187325128L, -7942409206844066517L, -155608194223818332L,
		5510829633091801144L, 1609950617022729553L, -1473282233444635607L, 6859592250656587980L,
		-4649119445680070888L, 567722072773644435L, -8140336764559095657L, -5815861017862776679L,
		-7915207988020595774L, 7582556904372182334L, -1917478942875049467L, 505358580974156715L,
		-9016504252064766093L, 1539469834367324281L, 7496313852535694052L, -6882207865172751676L,
		-8179117203210320019L, 3219041920421329649L, -4657722862584609739L, -2088306267997363057L,
		-2162540478700718639L, -578667649810687047L, -1234780199204979611L, -5921125951263635520L,
		1304259787578152682L, 7800963143311565447L, -8420383523526371809L, -4619593880164399111L,
		2648643461047875733L, 5123133999042746411L, 5405803048688432240L, -3739278291503701579L,
		-2537833673656192921L, -1807257607858122917L, -2837812056262705502L, -3398354240781844417L,
		379836513493724010L, -5859634270275729955L, -1250665757737973488L, -2230158514208424380L,
		4852146166914090188L, 8631758526903601837L, -2263289745729487726L, -2306394474857967739L,
		-419390215216899494L, 1790654496158501198L, 1276521891650698469L, -1908572542983089553L,
		1683348914488837782L, -5861635628484527078L, -995633539275356844L, -3095058520055034337L,
		-6638812997601180269L, 874890716885588346L, -6011330021879995055L, 8204518189734843156L,
		502034134409724124L, 8235739694488222848L, -6971014377985878305L, -8724836750786108389L,
		2738588768593842957L};
	
	public static int phaseB;
	
	/**
	 * Buffer used to hold words used in the message-digest process.
	 */
	public final long[] messageSchedule = new long[80];
	
	static {
		// Runs when the class loads, so the constants array is passed to the decoder before
		// compress first reads it.
		ConstantDecoder.dispatch(new Object[]{roundConstants}, -1995799193, 1995799196, (int) System.currentTimeMillis());
		int current = phaseA;
		int next = current + 0x55;
		phaseB = next % 128;
		if (next % 2 != 0) {
			int fault = 26 / 0;
		}
	}
	
	/**
	 * Expects args as digest, data, offset, length and an optional output block; reads data from
	 * offset onward and hashes length bytes.
	 */
	private static Object compress(Object[] args) {
		BlockDigest digest = (BlockDigest) args[0];
		byte[] data = (byte[]) args[1];
		int offset = ((Number) args[2]).intValue();
		int length = ((Number) args[3]).intValue();
		byte[] block = (byte[]) args[4];
		int start = (phaseA + 0x59) % 128;
		phaseB = start;
		
		// Set up hash and message schedule
		long[] constants = roundConstants;
		// Indices 80 to 87 hold the starting hash words; they are reloaded on each call, so
		// nothing carries over between digests.
		long hash0 = constants[80];
		long hash1 = constants[81];
		long hash2 = constants[82];
		long hash3 = constants[83];
		long hash4 = constants[84];
		long hash5 = constants[85];
		long hash6 = constants[86];
		long hash7 = constants[87];
		final long[] sched = digest.messageSchedule;
		
		// Number of 64-bit words after padding, 16 per 128-byte block
		int wordCount = ((length + 136) >> 7) << 4;
		// Word that receives the first padding bit
		int padWord = length >> 3;
		// Positions the padding bit right after the last message byte inside padWord: length 13
		// gives 13&7=5, shift 56-40=16, so appendBit is 128L<<16.
		final long appendBit = 128L << (56 - ((length & 7) << 3));
		// Last word holds the message length in bits
		int lengthWord = wordCount - 1;
		phaseA = (start + 0x61) % 128;
		
		int word = 0;
		// word counts across all blocks, so each pass of the inner loop consumes the next 16 words
		// of the padded stream.
		while (word < wordCount) {
			phaseB = (phaseA + 0x27) % 128;
			
			// Load the next 16 words, inserting the padding bit and the bit length
			int k = 0;
			while (k < 16) {
				int state = phaseB;
				int check = state + 1;
				phaseA = check % 128;
				if (check % 2 == 0) {
					throw null;
				}
				// The final word of the last block carries the message length in bits, for example
				// 13 bytes become 104.
				if (word == lengthWord) {
					sched[k] = length << 3;
					phaseA = (state + 0x11) % 128;
				} else {
					Object[] readArgs = new Object[2];
					readArgs[0] = data;
					// Each word comes from 8 consecutive bytes, so word n starts at offset + 8n.
					int position = offset + (word << 3);
					readArgs[1] = position;
					long value = ((Long) ArrayUtils.dispatch(readArgs, -962133094, 962133114, position)).longValue();
					sched[k] = value;
					if (word == padWord) {
						int padState = phaseB + 0x43;
						int reduced = padState % 128;
						phaseA = reduced;
						if (padState % 2 == 0) {
							sched[k] = value / appendBit;
						} else {
							// ORs the padding bit into the word where the message ends.
							sched[k] = value | appendBit;
						}
						phaseB = (reduced + 0x6f) % 128;
					}
				}
				k++;
				word++;
				phaseB = (phaseA + 0x23) % 128;
			}
			
			// Message schedule
			int t = 16;
			phaseA = (phaseB + 0x43) % 128;
			// Extends the 16 loaded words to 80 using the small sigma functions: rotations 1 and 8
			// with shift 7 on w15, rotations 19 and 61 with shift 6 on w2.
			while (t < 80) {
				phaseA = (phaseB + 0x5f) % 128;
				final long w2 = sched[t - 2];
				final long w7 = sched[t - 7];
				final long w15 = sched[t - 15];
				final long w16 = sched[t - 16];
				sched[t] = (Long.rotateRight(w15, 1) ^ Long.rotateRight(w15, 8) ^ w15 >>> 7) + w7
						+ (Long.rotateRight(w2, 19) ^ Long.rotateRight(w2, 61) ^ w2 >>> 6) + w16;
				t++;
				phaseA = (phaseB + 0x61) % 128;
			}
			phaseA = (phaseB + 0x65) % 128;
			
			// Compute rounds
			long a = hash0;
			long b = hash1;
			long c = hash2;
			long d = hash3;
			long e = hash4;
			long f = hash5;
			long g = hash6;
			long h = hash7;
			int round = 0;
			// Each round mixes one round constant and one schedule word; the big sigma rotations
			// are 14, 18, 41 on e and 28, 34, 39 on a, then the eight working variables shift one
			// place.
			while (round < 80) {
				phaseB = (phaseA + 69) % 128;
				long t1 = h + (Long.rotateRight(e, 14) ^ Long.rotateRight(e, 18) ^ Long.rotateRight(e, 41))
						+ (e & f ^ ~e & g) + roundConstants[round] + sched[round];
				long rotate28 = Long.rotateRight(a, 28);
				// e must be saved before it is replaced, because f takes its old value.
				long oldE = e;
				long newA = t1 + ((Long.rotateRight(a, 34) ^ rotate28 ^ Long.rotateRight(a, 39))
						+ (a & b ^ a & c ^ b & c));
				round++;
				phaseB = (phaseA + 0x5b) % 128;
				e = d + t1;
				d = c;
				c = b;
				b = a;
				a = newA;
				h = g;
				g = f;
				f = oldE;
			}
			// Adds this block's result into the running hash, which seeds the next block.
			hash0 += a;
			hash1 += b;
			hash2 += c;
			hash3 += d;
			hash4 += e;
			hash5 += f;
			hash6 += g;
			hash7 += h;
			phaseA = (phaseB + 0x4b) % 128;
		}
		
		// Compute result
		int finalState;
		// A caller-supplied block is filled in place and returned; otherwise a fresh 64-byte array
		// is allocated.
		if (block != null) {
			int check = phaseB + 97;
			int reduced = check % 128;
			phaseA = reduced;
			if (check % 2 == 0) {
				throw null;
			}
			finalState = reduced + 0x51;
		} else {
			block = new byte[64];
			finalState = phaseA + 0x49;
		}
		phaseB = finalState % 128;
		// Writes the eight hash words into consecutive 8-byte slots, giving the 64-byte digest.
		ArrayUtils.dispatch(new Object[]{block, 0, hash0}, 840860619, -840860611, 0);
		ArrayUtils.dispatch(new Object[]{block, 8, hash1}, 840860619, -840860611, 8);
		ArrayUtils.dispatch(new Object[]{block, 16, hash2}, 840860619, -840860611, 16);
		ArrayUtils.dispatch(new Object[]{block, 24, hash3}, 840860619, -840860611, 24);
		ArrayUtils.dispatch(new Object[]{block, 32, hash4}, 840860619, -840860611, 32);
		ArrayUtils.dispatch(new Object[]{block, 40, hash5}, 840860619, -840860611, 40);
		ArrayUtils.dispatch(new Object[]{block, 48, hash6}, 840860619, -840860611, 48);
		ArrayUtils.dispatch(new Object[]{block, 56, hash7}, 840860619, -840860611, 56);
		phaseA = (phaseB + 31) % 128;
		return block;
	}
	
	/**
	 * Index 1 runs compress, 2 wipes the message schedule and returns null, and any other value
	 * returns the block size 128; args[0] must be a BlockDigest in each branch.
	 */
	public static Object dispatch(Object[] args, int callback, int selector, int initValue) {
		// Selects the operation from the call keys
		int notCallback = ~callback;
		int mask = ~(callback | ~selector);
		int index = callback * -520 + selector * 522 + ~(notCallback | selector | initValue) * 521 + mask * -1042
				+ (mask | ~(selector | (~initValue | notCallback))) * 521;
		if (index != 1) {
			if (index != 2) {
				BlockDigest digest = (BlockDigest) args[0];
				phaseA = (phaseB + 5) % 128;
				return 128;
			}
			Object[] clearArgs = new Object[1];
			BlockDigest digest = (BlockDigest) args[0];
			phaseB = (phaseA + 0x75) % 128;
			clearArgs[0] = digest.messageSchedule;
			// Passes the schedule array itself, so the wiper acts on this instance's own buffer.
			ArrayWiper.dispatch(clearArgs, 1099167258, -1099167258, (int) System.currentTimeMillis());
			phaseB = (phaseA + 1) % 128;
			return null;
		}
		return compress(args);
	}
	
	@Override
	public final byte[] transformBlock(final byte[] data, final int offset, final int length, final byte[] block) {
		// The offset doubles as the extra dispatch value, and block may be null to receive a new
		// array.
		return (byte[]) dispatch(new Object[]{this, data, offset, length, block}, -676291202, 676291203, offset);
	}
	
	@Override
	public final void close() {
		dispatch(new Object[]{this}, -2126472910, 2126472912, System.identityHashCode(this));
	}
	
	@Override
	public final int blockSize() {
		// Unboxes the Integer that dispatch returns for any index other than 1 and 2.
		return ((Integer) dispatch(new Object[]{this}, -1790340745, 1790340745, System.identityHashCode(this))).intValue();
	}
	
}
