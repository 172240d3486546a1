/*
 * Adapts a StreamDecoder to Encryptor by routing each method through invokeCipher, which switches
 * on the sum of its two int arguments. decrypt (sum 1) and encrypt (sum 3) always throw
 * UnsupportedOperationException. wrap (sum 2) returns this wrapper only for null input, and close
 * (sum 0) forwards the stream to StreamDecoder.dispatch. Its static stateCounter and savedState
 * fields are advanced by each handler.
 */
package app.crypto2;

final public class CipherWrapper4 implements Encryptor {

	public StreamDecoder stream;

	public CipherWrapper4(final StreamDecoder stream2) { stream=stream2; }

	// the selector below works out to a1 + a2
	public static Object invokeCipher(Object[] _dispatcher_args, int a1, int a2, int o) {
		int notA2 = ~a2;
		int notO = ~o;
		int pairs = ~(notA2 | a1) | ~(notA2 | notO) | ~(notO | a1);
		int notA1 = ~a1;
		switch(
				a1 * -589 + a2 * 591 + (~(o | (notA1 | a2)) | pairs) * 590 + pairs * -1180 + (~(notA1 | notO) | ~(a2 | notO)) * 590 ){
			case 1:{
				CipherWrapper4 edc = (CipherWrapper4)_dispatcher_args[0];
				byte[] in = (byte[])_dispatcher_args[1];
				throw new UnsupportedOperationException();
			}case 2:{
				return CipherWrapper4.checkInput(_dispatcher_args);
			}case 3:{
				CipherWrapper4 edc = (CipherWrapper4)_dispatcher_args[0];
				byte[] in = (byte[])_dispatcher_args[1];
				throw new UnsupportedOperationException();}
			default:{
				return CipherWrapper4.flushStream(_dispatcher_args);}
		}
	}

	private static Object checkInput(
			Object[] _dispatcher_args) {
		CipherWrapper4 edc = (CipherWrapper4)_dispatcher_args[0];
		byte[] in = (byte[])_dispatcher_args[1];
		int state = stateCounter;
		int diff = state ^ 3;
		int doubled = (state & 3 | diff) << 1;
		int negDiff = -diff;
		// diff is s ^ 3 and doubled is 2*(s | 3). Adding them through the xor/and pair gives sum =
		// stateCounter + 3.
		int sum = (doubled ^ negDiff) + ((doubled & negDiff) << 1);
		int reduced = sum % 128;
		savedState = reduced;
		if(sum %2 !=0){
			int trap = 24 / 0;
			if (in != null) {
				throw new UnsupportedOperationException();
			}
		} else	if (in != null) {
			throw new UnsupportedOperationException();
		}
		int common = reduced & 0x63;
		int doubledUnion = (reduced ^ 0x63 | common) << 1;
		int negXor = -(~common & (reduced | 0x63));
		// Adds 0x63 to reduced by the same addition identity.
		stateCounter=(((doubledUnion | negXor) << 1) - (doubledUnion ^ negXor))%128;
		return edc;
	}

	private static Object flushStream(final Object[] _dispatcher_args) {
		Object[] streamArgs = new Object[1];
		CipherWrapper4 e = (CipherWrapper4)_dispatcher_args[0];

		stateCounter=(savedState +53)%128;
		// StreamDecoder gets selector 16 with the wrapped stream as its only argument. The
		// assignment inside identityHashCode fills streamArgs before the call runs.
		StreamDecoder.dispatch(streamArgs, -600176840, 600176856, System.identityHashCode(streamArgs[0] = e.stream));
		int state = savedState;
		int common = state & 0x73;
		int union = -(-(state ^ 0x73 | common));
		// sum equals savedState + 0x73.
		int sum = (common ^ union) + ((union & common) << 1);
		stateCounter=sum%128;
		if(sum %2 ==0){
			int trap = 27 / 0;
		}
		return null;
	}

	@Override
	public final byte[] decrypt(byte[] in) {
		return (byte[]) invokeCipher(new Object[] { this, in }, 1463590621, -1463590620, System.identityHashCode(this));
	}

	@Override
	public final void close() {
		invokeCipher(new Object[]{ this }, -1163904483, 1163904483, System.identityHashCode(this));
	}

	@Override
	public final Encryptor wrap(final byte[] in) {
		return (Encryptor)invokeCipher(new Object[] { this, in }, -1569046389, 1569046391, System.identityHashCode(this));
	}

	@Override
	public final byte[] encrypt(final byte[] m) {
		return (byte[])invokeCipher(new Object[] { this, m }, -1470495801, 1470495804, System.identityHashCode(this));
	}

	/**
	 * These are separate from BlockCipherStream's fields of the same names, and every wrapper
	 * instance shares them.
	 */
	public static int stateCounter=1,savedState;

}
