package app.crypto;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import app.bundle.BundleKey;
import app.bundle.BytesHolder;
import app.bundle.CryptoStream;
import app.bundle.ReaderCodec;
import app.bundle.RecordStream;
import app.bundle.WrappedReader;
import app.bundle.model.BundleRecord;
import app.bundle.model.BundleSource;
import app.chain.ChainInterceptor;
import app.codec2.Chain;
import app.codec2.ChainEntry;
import app.codec2.ChainHolder;
import app.codec2.Message;
import app.codec2.Node;
import app.codec2.NodeType;
import app.codec2.Releaser;
import app.codec2.ValueFactory;
import app.crypto2.ArrayUtils;
import app.crypto2.CryptoFilter;
import app.crypto2.DecryptingInputStream;
import app.crypto2.Defaults;
import app.enums.Envelope;
import app.payment.CardLinkFault;
import app.payment.LoadException;
import app.session3.DelegateWrapper;
import app.session3.Operation;
import app.session3.SessionHandle;
import app.util.CharDecoder;

import java.nio.CharBuffer;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Pairs each outgoing request with its reply. At most one Session is pending at a time, and it is
 * guarded by lock.
 */
public class PageLoader {

	public static int keyInt;
	public static long keyLong;

	public static int phase = 1;

	public static final AtomicLong counter;

	public static int cycle;

    static {
        initKeys();
        // The seed is the clock in milliseconds modulo 100000000, so it always starts below that
        // bound. For example, 1700000012345 ms gives a seed of 12345.
        long start = System.currentTimeMillis() % 100000000L;
        counter = new AtomicLong(start);
        cycle = (phase + 7) % 128;
    }

	public interface Listener {

		void onChars(CharSequence chars, DelegateWrapper wrapper);

		void onEmpty(DelegateWrapper wrapper);

		void onBytes(byte[] bytes, DelegateWrapper wrapper);
	}
	
	public static class UnsupportedListener implements PageLoader.Listener {
		
		@Override
		public void onBytes(final byte[] bytes, final DelegateWrapper wrapper) {
			throw new UnsupportedOperationException();
		}
		
		@Override
		public void onChars(final CharSequence chars, final DelegateWrapper wrapper) {
			throw new UnsupportedOperationException();
		}
		
		@Override
		public void onEmpty(final DelegateWrapper wrapper) {
			throw new UnsupportedOperationException();
		}

	}
	
	/**
	 * A fixed record of one outstanding request. A reply is accepted only if its kind and id match
	 * these values.
	 */
	public static class Session
	{
		public final long id;

		public final Operation kind;

		public final BundleSource input;

		public final BundleRecord output;

		public final PageLoader.Listener listener;
		
		public Session( long id, Operation kind, BundleSource input, BundleRecord output, PageLoader.Listener listener)
		{
			super( );
					
			this.id = id;
			this.kind = kind;
			this.input = input;
			this.output = output;
			this.listener = listener;
		}

	}
	
	public Session pending;
	
	public ReentrantLock lock;

	public DecryptingInputStream source;
	

	public PageLoader( final DecryptingInputStream source)
	{
		super( );
		
		this.lock = new ReentrantLock( );
		
		this.source = source;
	}

	public static Object dispatch( Object[] arguments, int tag, int klass, int hash) {
		return nextId(arguments);
	}

	/**
	 * Requires handle.openCache() to return non-null, or it throws NullPointerException. The
	 * record's fields come from the envelope's encoded key, data and label.
	 */
	public static BundleRecord buildRecord( final SessionHandle handle)
	{
		final Envelope envelope = handle.openCache( );
		Objects.requireNonNull( envelope);
		final BundleRecord record = new BundleRecord();
		Object[] objects = { record, 14, 1 };
		
		BundleRecord.dispatch( objects, 1826819551, -1826819541, 14);

		objects = new Object[] { record, 2, 1 };
		BundleRecord.dispatch( objects, 1826819551, -1826819541, 2);

		objects = new Object[] { record, 11, 0 };
		BundleRecord.dispatch( objects, 1826819551, -1826819541, 11);

		final byte[] keyBytes = envelope.getKey().getEncoded();

		objects = new Object[]{ record, 4, keyBytes};
		BundleRecord.dispatch( objects, -778368375, 778368384, 4);

		objects = new Object[]{ record, 10, 30};
		BundleRecord.dispatch( objects, 1826819551, -1826819541, 10);

		final byte[] data = envelope.getData();

		objects = new Object[]{ record, 9, data};
		BundleRecord.dispatch( objects, -778368375, 778368384, 9);

		final String label = envelope.getLabel();

		objects = new Object[]{ record, 12, label};
		BundleRecord.dispatch( objects, 389542944, -389542933, 12);

		phase = (cycle + 115) % 128;

		return record;
	}

	/**
	 * Returns the next id from a counter seeded with the clock; values past 100000000 are
	 * reduced by that amount.
	 */
	public static Object nextId( final Object[] arguments) {
		int step = cycle + 29;
		phase = step % 128;
		long candidate;

		if (step % 2 == 0) {
			candidate = counter.getAndIncrement();
			int trap = 99 / 0;
			if (candidate < 100000000L) {
				phase = (cycle + 15) % 128;
				return candidate;
			}
		} else {
			candidate = counter.getAndIncrement();
			if (candidate < 100000000L) {
				phase = (cycle + 15) % 128;
				return candidate;
			}
		}

		// A candidate past the bound is reduced by it. For example, 100000005 gives 5.
		long wrapped = candidate - 100000000L;
		int next = phase + 111;
		cycle = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return wrapped;
	}

	public static void initKeys() {
		keyInt = -1384376936;
		keyLong = -3590265318621165318L;
	}

	/**
	 * Decrypts a reply for the pending session and hands its content to the session's listener.
	 * Temporary buffers are wiped afterwards.
	 */
	public final void decodeAndDispatch( final Operation operation, final byte[] payload)
	{
		phase = (cycle + 121) % 128;

		// A null payload is ignored before the lock is taken, so the pending session stays in
		// place.
		if( payload == null) return;

		// Listener callbacks run while this lock is held. A process call on another thread blocks
		// at its own lock until the callback returns.
		this.lock.lock( );

		byte[] decrypted = null;

		DelegateWrapper wrapper = null;

		try
		{
			final BytesHolder received = (BytesHolder) BytesHolder.dispatch( new Object[]{ payload}, 730512429, -730512429, (int) System.currentTimeMillis());

			final Session session = this.pending;

			// A reply with no pending session fails with CardLinkFault.
			if( session == null)
				throw new CardLinkFault();
			
			// The session is cleared before any check. A reply that fails verification still uses
			// it up, and a second reply gets CardLinkFault.
			this.pending = null;

			Object[] objects = new Object[3];
			final CryptoStream stream = (CryptoStream) (objects[0] = new CryptoStream( new BytesHolder( session.output, null)));
			objects[1] = session.input;
			objects[2] = received;
			decrypted = (byte[]) CryptoStream.dispatch( objects, 2072269260, -2072269254, System.identityHashCode( stream));
		
			wrapper = (DelegateWrapper) (Message) Node.dispatch( new Object[]{ decrypted, new DelegateWrapper( )}, -841510832, 841510854, (int) System.currentTimeMillis());

			final Chain chain = ((ChainInterceptor) (Message) Node.dispatch( new Object[]{ Defaults.decode( wrapper.getPayload()), new ChainInterceptor()}, -841510832, 841510854, (int) System.currentTimeMillis())).getChain();

			Operation.forCode( ((Integer) Chain.dispatch( new Object[]{ chain, 913951781}, 1418429785, -1418429783, 913951781)).intValue());

			final Operation kind = session.kind;

			Color.blue(0);
			TypedValue.complexToFloat(0);
			ExpandableListView.getPackedPositionGroup(0L);
			View.resolveSizeAndState(0, 0, 0);
			KeyEvent.getDeadChar(0, 0);
			ViewConfiguration.getMaximumDrawingCacheSize();
			Color.argb(0, 0, 0, 0);
			ViewConfiguration.getMaximumFlingVelocity();
			KeyEvent.getDeadChar(0, 0);
			ViewConfiguration.getKeyRepeatTimeout();
			ExpandableListView.getPackedPositionForGroup(0);

			final long id = ( (Long) Chain.dispatch( new Object[]{ chain, -1737061407, 0L}, 2078150134, -2078150097, -1737061407) ).longValue( );

			// The caller's operation must equal the kind the request was sent with.
			if( operation != kind)
			{
				TextUtils.getOffsetBefore("", 0);
				TextUtils.getOffsetBefore("", 0);
				AudioTrack.getMaxVolume();
				throw new LoadException();
			}

			// The id in the reply must equal the one process generated, which ties the reply to
			// this request.
			if( id != session.id)
			{
				TextUtils.getTrimmedLength("");
				throw new LoadException();
			}

			final PageLoader.Listener listener = session.listener;

			final int name = kind.name();

			// Dispatches on the kind's integer code. Any code not handled here ends in
			// LoadException.
			if( name == -821093299)
			{
				Object[] readerArgs = new Object[1];
				final CryptoFilter filter = (CryptoFilter) ReaderCodec.dispatch( readerArgs, 2103243022, -2103243022, System.identityHashCode( readerArgs[0] = (WrappedReader) session.input));
				final byte[] secret = filter.read( -1963706364);
				byte[] result = null;

				// result and secret go to the wipe call in finally, even if transform or the
				// listener throws.
				try
				{
					result = filter.transform( 0, 0, null, secret);
					// The listener receives the array itself, which is wiped afterwards. A
					// listener that keeps the bytes must copy them.
					listener.onBytes( result, wrapper);
				}
				finally
				{
					ArrayUtils.dispatch( new Object[] { result }, -1821864722, 1821864723, (int) System.currentTimeMillis());
					ArrayUtils.dispatch( new Object[] { secret }, -1821864722, 1821864723, (int) System.currentTimeMillis());
				}
			}
			else if( name == 1208617421)
			{
				char[] chars = null;
				byte[] encoded = null;

				try
				{
					encoded = (byte[]) BundleRecord.dispatch( new Object[]{ session.output, 9}, -83641338, 83641343, 9);
					chars = (char[]) CharDecoder.decodeChars( new Object[]{ encoded, 0, encoded.length}, -1399972611, 1399972614, 0);
				
					// CharBuffer.wrap shares the array without copying. chars is wiped once
					// onChars returns, so the listener must copy any content it keeps.
					listener.onChars( CharBuffer.wrap( chars), wrapper);
				}
				finally
				{
					ArrayUtils.dispatch( new Object[] { chars }, 1570732839, -1570732837, (int) System.currentTimeMillis());
					ArrayUtils.dispatch( new Object[] { encoded }, -1821864722, 1821864723, (int) System.currentTimeMillis());
				}
			}
			else if( name == 1308518649)
			{
				final BundleSource input = session.input;
			
				// For a WrappedReader input, the secret is read only to be wiped; onEmpty gets no
				// content.
				if( input instanceof WrappedReader)
				{
					int step = phase + 123;
					cycle = step % 128;

					Object[] wipeArgs = new Object[1];
					Object[] readerArgs = new Object[1];
					wipeArgs[0] = ((CryptoFilter) ReaderCodec.dispatch( readerArgs, 2103243022, -2103243022, System.identityHashCode( readerArgs[0] = (WrappedReader) input))).read( -1963706364);
					ArrayUtils.dispatch( wipeArgs, -1821864722, 1821864723, (int) System.currentTimeMillis());

					if( step % 2 != 0)
						throw null;
				}
			
				listener.onEmpty( wrapper);
			}
			else
			{
				throw new LoadException();
			}
		}
		finally
		{
			// The lock is released before the wipe and release calls, so they run outside it.
			this.lock.unlock( );
			ArrayUtils.dispatch( new Object[] { decrypted }, -1821864722, 1821864723, (int) System.currentTimeMillis());
			Releaser.dispatch( new Object[] { wrapper }, 729082430, -729082430, (int) System.currentTimeMillis());
		}
	}
	
	/**
	 * Builds a fresh record from the handle and sends it through process.
	 */
	public final byte[] encode( final WrappedReader reader, final SessionHandle handle, final PageLoader.Listener listener)
	{
		phase = (cycle + 45) % 128;
		final byte[] result = this.process( reader, PageLoader.buildRecord( handle), handle, listener);
		phase = (cycle + 23) % 128;
		return result;
	}

	/**
	 * Same as encode, but also stores the caller's id in field 16 of the record before processing.
	 */
	public final byte[] encodeWithId( final BundleKey key, final long id, final SessionHandle handle, final PageLoader.Listener listener)
	{
		phase = (cycle + 117) % 128;
		BundleRecord record = PageLoader.buildRecord( handle);
		Object[] objects = { record, 16, id };
		
		BundleRecord.dispatch( objects, 1748643223, -1748643221, 16);
		
		final byte[] result = this.process( key, record, handle, listener);
		phase = (cycle + 115) % 128;
		return result;
	}

	public final WrappedReader openStream( final byte[] data)
	{
		// data must be non-null.
		Objects.requireNonNull( data);

		final Object[] objects = new Object[1];
		
		// The filter is filled with device data derived from its seed first, then with the
		// caller's data.
		final CryptoFilter filter = new CryptoFilter( this.source);

		objects[0] = filter.getSeed( );
		
		filter.put( 0, (byte[]) DeviceInfo.dispatch( objects, -2065775394, 2065775394, (int) System.currentTimeMillis()), new DeviceInfo());

		filter.put( -1408952976, data, null);

		final WrappedReader reader = new WrappedReader( filter);

		int step = phase + 87;
		cycle = step % 128;
		if( step % 2 != 0)
			throw null;
		
		return reader;
	}

	/**
	 * Encrypts a request and makes it the pending session. Any earlier unanswered session is
	 * replaced, so only the latest request can be answered.
	 */
	public final byte[] process( final BundleSource input, final BundleRecord record, final SessionHandle handle, final PageLoader.Listener listener)
	{
		// The listener is checked before any work, so a missing listener leaves the state
		// untouched.
		if( listener == null)
			throw new NullPointerException();

		byte[] encoded = null;
		final byte[] result;

		try
		{
			Object[] objects = new Object[3];
			Object[] codeArgs = new Object[1];

			final Operation kind = handle.currentStatus();
			// The id comes from nextId and is checked later against the reply.
			final long id = ( (Long) dispatch( new Object[0], -425071496, 425071496, (int) System.currentTimeMillis())).longValue();

			final ChainHolder holder = new ChainInterceptor();
			final Chain chain = holder.getChain();

			final int name = kind.name();
			codeArgs[0] = name;
			objects[0] = chain;
			final NodeType code = (NodeType) ValueFactory.dispatch( codeArgs, 1745517819, -1745517818, name);
			objects[1] = 913951781;
			objects[2] = code;
			final ChainEntry kindEntry = (ChainEntry) Chain.dispatch( objects, 457508261, -457508246, 913951781);
			final ChainEntry idEntry = (ChainEntry) Chain.dispatch( new Object[]{ chain, -1737061407, id}, 711052233, -711052208, -1737061407);
		
			// The chain carrying the kind and id is written into the handle before the handle is
			// encoded. The encoded bytes therefore include them.
			handle.writeRecord( new NodeType( Defaults.encode( (byte[]) Node.dispatch( new Object[]{ holder}, 30084472, -30084467, (int) System.currentTimeMillis()))));

			encoded = (byte[]) Node.dispatch( new Object[]{ handle}, 30084472, -30084467, (int) System.currentTimeMillis());

			ExpandableListView.getPackedPositionGroup(0L);
			TextUtils.lastIndexOf("", '0', 0, 0);
			KeyEvent.getModifierMetaStateMask();
			ExpandableListView.getPackedPositionForGroup(0);
			AudioTrack.getMinVolume();
			PointF.length(0.0F, 0.0F);
			android.os.Process.getElapsedCpuTime();
				
			final BytesHolder bytes = new BytesHolder( record, encoded);

			final RecordStream stream = new CryptoStream( bytes);
		
			result = (byte[]) CryptoStream.dispatch( new Object[]{ stream, input}, -1246953527, 1246953534, System.identityHashCode( stream));

			// pending is set only after encryption succeeds, so a failed call leaves the previous
			// session in place.
			this.lock.lock( );

			try
			{
				this.pending = new Session( id, kind, input, stream.getRecord(), listener);
			}
			finally
			{
				this.lock.unlock( );
			}
		}
		catch( Throwable e)
		{
			// encoded is passed to the wipe call before the error is rethrown unchanged.
			ArrayUtils.dispatch( new Object[] { encoded }, -1821864722, 1821864723, (int) System.currentTimeMillis());
			throw e;
		}

		int step = (cycle = (phase + 7) % 128) + 121;
		phase = step % 128;
		if( step % 2 == 0)
		{
			ArrayUtils.dispatch( new Object[] { encoded }, -1821864722, 1821864723, (int) System.currentTimeMillis());
			throw null;
		}
		
		ArrayUtils.dispatch( new Object[] { encoded }, -1821864722, 1821864723, (int) System.currentTimeMillis());
		
		return result;
	}
}
