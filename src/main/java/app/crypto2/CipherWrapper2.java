/*
 * Adapts a BlockTransform to the Encryptor interface: each public method packs its arguments into
 * an Object array and routes through dispatch, whose index picks between digesting the whole
 * input, closing the delegate and a key check that returns this wrapper. The digest branches pass
 * the full array with a null output block, so the delegate allocates the result. Apart from the
 * phase counters, delegate is the only state.
 */
package app.crypto2;

/**
 * Exposes the digest of a BlockTransform through the Encryptor interface.
 */
public final class CipherWrapper2 implements Encryptor {
	
	public static int phaseA = 1;
	public static int phaseB;
	/**
	 * The transform every operation forwards to; set by the constructor and not replaced here.
	 */
	public BlockTransform delegate;
	
	
	public CipherWrapper2(final BlockTransform cipher) {
		delegate = cipher;
	}
	
	@Override
	public final void close() {
		dispatch(new Object[]{this}, 572473382, -572473380, System.identityHashCode(this));
	}
	
	@Override
	public final byte[] encrypt(final byte[] plain) {
		return (byte[])dispatch(new Object[]{this, plain}, 1802887153, -1802887153, System.identityHashCode(this));
	}

	@Override
	public final byte[] decrypt(final byte[] ciphertext) {
		return (byte[])dispatch(new Object[]{this, ciphertext}, -1726681887, 1726681888, System.identityHashCode(this));
	}
	
	@Override
	public final Encryptor wrap(final byte[] key) {
		return withKey(key);
	}
	
	public final Encryptor withKey(final byte[] key) {
		return (Encryptor)dispatch(new Object[]{this, key}, -40631853, 40631856, System.identityHashCode(this));
	}
	
	public static Object dispatch(Object[] args, int callback, int selector, int initValue) {
		// Selects the operation from the call keys
		int notCallback = ~callback;
		int index = callback * -432 + selector * 434 + ~(~initValue | notCallback | selector) * 433
				+ (~(~selector | initValue) | notCallback) * -433
				+ (~(callback | selector) | ~(initValue | notCallback)) * 433;
		// Index 1 and the default both return the 64-byte digest of the whole array, 2 closes the
		// delegate, and 3 checks the key.
		switch(index) {
			case 1:
				CipherWrapper2 thiz = (CipherWrapper2)args[0];
				byte[] plain = (byte[])args[1];
				phaseA = (phaseB + 55) % 128;
				byte[] result = thiz.delegate.transformBlock(plain, 0, plain.length, null);
				phaseB = (phaseA + 0x7B) % 128;
				return result;
			case 2:
				thiz = (CipherWrapper2)args[0];
				phaseA = (phaseB + 0x21) % 128;
				thiz.delegate.close();
				phaseA = (phaseB + 0x19) % 128;
				return null;
			case 3:
				return assertNoInput(args);
			default:
				thiz = (CipherWrapper2)args[0];
				plain = (byte[])args[1];
				phaseA = (phaseB + 0x2B) % 128;
				result = thiz.delegate.transformBlock(plain, 0, plain.length, null);
				phaseA = (phaseB + 0x39) % 128;
				return result;
		}
	}
	
	/**
	 * Accepts only a null key and returns this same wrapper; any non-null array raises
	 * UnsupportedOperationException.
	 */
	private static Object assertNoInput(Object[] args) {
		CipherWrapper2 thiz = (CipherWrapper2)args[0];
		byte[] input = (byte[])args[1];
		int state = phaseB;
		int sample = state + 0x1D;
		phaseA = sample % 128;
		if (sample % 2 == 0)
			throw null;
		if (input != null)
			throw new UnsupportedOperationException();
		state += 20;
		phaseA = (state - 1) % 128;
		return thiz;
	}
}
