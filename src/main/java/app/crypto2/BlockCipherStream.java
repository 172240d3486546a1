/*
 * Wraps a BlockDecoder key schedule built from the constructor's key, and sends every public
 * operation through dispatch12, which picks a private handler by the sum of its two int arguments.
 * encryptBlock (sum 1) goes through createDecryptor and processBlock (sum 3) goes through
 * createStream; both then reach createCipher (sum 2). createCipher takes two longs from the first
 * array, hands them to the key schedule and passes its results on with the second array. close
 * (sum 0) clears the schedule's blocks. The static stateCounter and savedState fields are shared
 * by every instance, and each handler advances them.
 */
package app.crypto2;

final public class BlockCipherStream extends CipherEngine{

	public BlockCipherStream(byte[] k) {
		// The key array goes straight to BlockDecoder, and every later operation reaches it only
		// through keySchedule.
		keySchedule = new BlockDecoder(k);
	}

	@Override
	public final void encryptBlock(final byte[] m, final byte[] nonce) {
		// The selector 102479179 + -102479178 = 1 sends this call to createDecryptor, which
		// unpacks the array as this, message, nonce.
		dispatch12(new Object[]{this, m, nonce}, 102479179, -102479178, System.identityHashCode(this));
	}

	// the selector below works out to a1 + a2
	public static Object dispatch12(Object[] _op_args,int a1, int a2, int o) {
		int either = a1 | a2;
		int notA1 = ~a1;
		int mask = notA1 | ~o;
		int neither = ~(o | either);
		final int _sw = a1 * 503 + a2 * 503 + either * -502 + (~(~a2 | notA1) | ~mask | neither) * -502 + (~(mask | a2) | neither) * 502;
		if(_sw==1){
			return createDecryptor(_op_args);
		} else	if(_sw==2){
			return createCipher(_op_args);
		} else	if(_sw==3){
			return createStream(_op_args);
		} else	if(_sw==4){
			return createKeyedDigest(_op_args);
		} else{
			// close reaches this default branch with sum 0. It passes the key schedule's blocks to
			// ArrayUtils.dispatch with selector 0, the same call createCipher makes on its
			// temporary key_words.
			Object[] _dispatcher_args=new Object[1];
			BlockCipherStream edc=(BlockCipherStream)_op_args[0];
			stateCounter=(savedState + 37)%128;
			_dispatcher_args[0]=edc.keySchedule.blocks;
			ArrayUtils.dispatch(_dispatcher_args, 1099167258, -1099167258, (int) System.currentTimeMillis());
			int current=stateCounter;
			// (c & 0xf) + (c | 0xf) equals c + 15, so savedState ends at stateCounter + 15 modulo
			// 128.
			savedState=((current & 0xf) + (current | 0xf))%128;
			return null;
		}
	}

	public BlockDecoder keySchedule;

	@Override
	public final void processBlock(byte[] m, byte[] salt)
	{
		// The sum 3 selects createStream.
		dispatch12( new Object[]{this, m, salt}, -1737508471, 1737508474, System.identityHashCode(this));
	}

	private static Object createStream(
			Object[] _dispatcher_args){
		BlockCipherStream edc=(BlockCipherStream)_dispatcher_args[0];
		byte[] key=(byte[])_dispatcher_args[1];
		byte[] m=(byte[])_dispatcher_args[2];

		int state=savedState;
		// ((s | 0x40) << 1) - (s ^ 0x40) is s + 64, so next is savedState + 63. For example,
		// savedState 0 gives 63.
		int next=((state | 0x40) << 1) - (state ^ 0x40) - 1;
		stateCounter=next%128;
		if(next %2 ==0){
			dispatch12(new Object[]{
				edc,
				key,
				m
			}, -1170898748, 1170898750, System.identityHashCode(edc));
			throw null;
		}
		// Forwards the same three arguments with selector sum 2, so the work happens in
		// createCipher.
		dispatch12(new Object[]{
			edc,
			key,
			m
		}, -1170898748,  1170898750, System.identityHashCode(edc));
		return null;
	}

	private static Object createCipher(
			Object[] _dispatcher_args){
		BlockCipherStream edc=(BlockCipherStream)_dispatcher_args[0];
		byte[] key=(byte[])_dispatcher_args[1];
		byte[] m=(byte[])_dispatcher_args[2];

		int state=stateCounter;
		// (s & 0x42) + (s | 0x42) is s + 66, and ~sum + 2*sum is sum - 1, so savedState becomes
		// stateCounter + 65 modulo 128.
		int sum=(state & 0x42) + (state | 0x42);
		savedState=(~sum + (sum << 1))%128;
		long[] key_words = new long[4];
		try {
			// Here key is the caller's first array (m in encryptBlock) and m is its second.
			// Dispatcher2 with selector 6 and offsets 0 and 8 yields two Longs from key, stored in
			// slots 1 and 0.
			key_words[1]=(Long)Dispatcher2.dispatch(new Object[] {
				key,
				0
			},-1247666019,1247666025,0);
			key_words[0]=(Long)Dispatcher2.dispatch(new Object[] {
				key,
				8
			},-1247666019,1247666025,8);
			// The key schedule's selector-0 call receives key_words. Slots 3 and 2 are then passed
			// to Dispatcher2 with selector 8, together with m and offsets 0 and 8.
			BlockDecoder.dispatch( new Object[] {
					edc.keySchedule,
					key_words
					},462811022,-462811022,System.identityHashCode(edc.keySchedule));
			Dispatcher2.dispatch(new Object[]{m, 0, key_words[3]}, 840860619, -840860611,0);
			Dispatcher2.dispatch(new Object[]{m, 8, key_words[2]}, 840860619, -840860611,8);

		} finally {
			// This sits in finally, so key_words goes to the same ArrayUtils call used by close
			// even when a step above throws.
			ArrayUtils.dispatch(new Object[]{
					key_words
					},1099167258,-1099167258,(int)System.currentTimeMillis());
		}
		savedState=(stateCounter + 119)%128;
		return null;
	}

	private static Object createKeyedDigest(
			Object[] _dispatcher_args){
		BlockCipherStream edc=(BlockCipherStream)_dispatcher_args[0];

		boolean matched=false;
		int state=stateCounter;
		int either=state | 3;
		int doubled=either << 1;
		// doubled is 2*(s | 3) and negXor is -(s ^ 3), so sum comes out as stateCounter + 3.
		int negXor=-(~(state & 3) & either);
		int sum=(doubled & negXor) + (negXor | doubled);
		savedState=sum%128;
		long[] o_words = new long[4];
		try {
			// A zero result from the key schedule's selector-0 call on a fresh four-word array
			// sets matched, which is the Boolean this handler returns.
			if((Integer)BlockDecoder.dispatch( new Object[] {
					edc.keySchedule,
					o_words
			},462811022,-462811022,System.identityHashCode(edc.keySchedule))==0)
			{
				int current=stateCounter;
				int common=current & 0x1d;
				// Each branch adds a constant written with bit operations: 0x1d here and 0x25
				// below.
				savedState=(common + (current ^ 0x1d | common))%128;
				matched=true;
			} else {
				int current=stateCounter;
				int common=current & 0x25;
				int union=current ^ 0x25 | common;
				savedState=(((common | union) << 1) - (union ^ common))%128;
			}
		} finally {
			ArrayUtils.dispatch(new Object[]{
					o_words
			},1099167258,-1099167258,(int)System.currentTimeMillis());
		}
		int last=savedState;
		// This computes last + 0x60 - 1 modulo 128.
		stateCounter=((last & 0x60) + (last | 0x60) - 1)%128;
		return matched;
	}

	private static Object createDecryptor(
			Object[] _dispatcher_args){
		BlockCipherStream edc=(BlockCipherStream)_dispatcher_args[0];
		byte[] key=(byte[])_dispatcher_args[1];
		byte[] m=(byte[])_dispatcher_args[2];

		// stateCounter becomes savedState + 67 modulo 128. For example, 61 + 67 = 128 gives 0.
		int next=savedState + 67;
		stateCounter=next%128;
		if(next %2 ==0){
			dispatch12(new Object[]{
				edc,
				key,
				m
			}, -1170898748, 1170898750, System.identityHashCode(edc)
					);
			int trap = 58 / 0;
		} else
		{
			dispatch12(new Object[]{
				edc,
				key,
				m
			}, -1170898748, 1170898750, System.identityHashCode(edc)
					);

		} return null;
	}

	/**
	 * These are static, so all instances share them. Java's % keeps a negative sum negative.
	 */
	public static int stateCounter=1,savedState;

	@Override
	public final void close() {
		// The sum 0 falls to dispatch12's default branch, which clears keySchedule.blocks.
		dispatch12(new Object[]{this}, -1997300684,1997300684, System.identityHashCode(this));
	}
}
