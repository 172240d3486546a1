package app.cache2;

import app.codec2.Chain2;
import app.codec2.Codec;
import app.codec2.Cursor2;
import app.codec2.JsonToken2;
import app.codec2.Node;
import app.codec2.NodeList;
import app.codec2.Transport;

import java.util.Objects;

public final class Dispatcher2 implements Transport, Node
{
	public static int sequence;
	public static int mirror = 1;
	public final app.codec2.Dispatcher2 buffer;

	public Dispatcher2()
	{
		buffer = new app.codec2.Dispatcher2();
	}

	public Dispatcher2(app.codec2.Dispatcher2 dispatcher)
	{
		Objects.requireNonNull(dispatcher);
		buffer = dispatcher;
	}

	public final Dispatcher2 wrap(app.codec2.Dispatcher2 dispatcher)
	{
		Dispatcher2 dispatcher2 = new Dispatcher2(dispatcher);
		mirror = (sequence + 3) % 128;
		return dispatcher2;
	}

	@Override
	public final boolean equals(Object object)
	{
		int start = sequence;
		int step = start + 123;
		mirror = step % 128;
		if(step % 2 == 0)
		{
			throw null;
		}
		if(this==object)
		{
			mirror = (start + 91) % 128;
			sequence = (mirror + 3) % 128;
			return true;
		}
		if(object==null)
		{
			sequence = (mirror + 13) % 128;
			return false;
		}
		step = mirror + 95;
		sequence = step % 128;
		if(step % 2 != 0)
		{
			int crash = 47 / 0;
		}
		if(getClass()!=object.getClass())
		{
			sequence = (mirror + 13) % 128;
			return false;
		}
		boolean equal = buffer.equals(((Dispatcher2)object).buffer);
		mirror = (sequence + 19) % 128;
		return equal;
	}

	public final Chain2 source()
	{
		Chain2 chain = new Chain2<>(
		buffer,-752368150,new ApiError(app.codec2.Dispatcher2.TYPE_ENTRY));
		int step = mirror + 99;
		sequence = step % 128;
		if(step % 2 != 0)
		{
			throw null;
		}
		return chain;
	}

	public final app.codec2.Dispatcher2 getBuffer()
	{
		int step = sequence + 57;
		mirror = step % 128;
		if(step % 2 == 0)
		{
			int crash = 67 / 0;
		}
		return buffer;
	}

	@Override
	public final int hashCode()
	{
		int step = sequence + 109;
		mirror = step % 128;
		if(step % 2 == 0)
		{
			buffer.hashCode();
			throw null;
		}
		int hash = buffer.hashCode();
		mirror = (sequence + 35) % 128;
		return hash;
	}

	@Override
	public final Node resolve(JsonToken2 buffer)
	{
		mirror = (sequence + 65) % 128;
		Dispatcher2 dispatcher2 = wrap((app.codec2.Dispatcher2)buffer);
		mirror = (sequence + 63) % 128;
		return dispatcher2;
	}

	@Override
	public final String toString()
	{
		int step = sequence + 125;
		mirror = step % 128;
		if(step % 2 == 0)
		{
			buffer.toString();
			throw null;
		}
		String text = buffer.toString();
		step = mirror + 33;
		sequence = step % 128;
		if(step % 2 != 0)
		{
			int crash = 85 / 0;
		}
		return text;
	}

	@Override
	public final JsonToken2 handle()
	{
		sequence = (mirror + 37) % 128;
		app.codec2.Dispatcher2 buffer = getBuffer();
		int step = sequence + 113;
		mirror = step % 128;
		if(step % 2 == 0)
		{
			int crash = 55 / 0;
		}
		return buffer;
	}

	@Override
	public final void readFrom(Codec context)
	{
		int step = mirror + 59;
		sequence = step % 128;
		int count = ((Integer)Codec.invoke(new Object[]{context}, 815120687, -815120665,
		System.identityHashCode(context))).intValue();
		int i = step % 2 != 0 ? 1 : 0;
		// a negative count leaves the end of the list to the stream
		while(true)
		{
			if(count >= 0)
			{
				int current = sequence;
				mirror = (current + 49) % 128;
				if(i >= count)
				{
					break;
				}
				mirror = (current + 83) % 128;
			}
			else if((Boolean)Codec.invoke(new Object[]{context}, -1014706746, 1014706759,
			System.identityHashCode(context)))
			{
				break;
			}
			if((int)((Long)Codec.invoke(new Object[]{context}, 1223668793, -1223668793,
			System.identityHashCode(context))).longValue() == 8)
			{
				source().readFrom(context);
				mirror = (sequence + 101) % 128;
			}
			i++;
			sequence = (mirror + 79) % 128;
		}
		step = mirror + 35;
		sequence = step % 128;
		if(step % 2 != 0)
		{
			throw null;
		}
	}

	@Override
	public final void writeTo(Codec context)
	{
		int step = mirror + 107;
		sequence = step % 128;
		int e = ((Integer)app.codec2.Dispatcher2.invoke(new Object[]{buffer}, 206574900, -206574866,
		System.identityHashCode(buffer))).intValue();
		if(step % 2 != 0)
		{
			int crash = 1 / 0;
		}
		if(e==0)
		{
			sequence = (mirror + 13) % 128;
			Codec.invoke(new Object[]{context, 0}, 2027605755, -2027605748, 0);
			return;
		}
		Codec.invoke(new Object[]{context}, 1208310311, -1208310305, System.identityHashCode(context));
		sequence = (mirror + 93) % 128;
		for(int q = 0;q<e;q++)
		{
			sequence = (mirror + 15) % 128;
			Cursor2 p = (Cursor2)app.codec2.Dispatcher2.invoke(new Object[]{buffer, q}, -476052109, 476052115, q);
			if(p.tag()==-752368150)
			{
				JsonToken2 token = (JsonToken2)Cursor2.invoke(new Object[]{p}, 307689326, -307689326,
				System.identityHashCode(p));
				NodeList buffer1 = (NodeList)JsonToken2.invoke(new Object[]{token}, -1741918908, 1741918916,
				System.identityHashCode(token));
				if(buffer1!=null)
				{
					Codec.invoke(new Object[]{context, 8L}, -1172939656, 1172939670,
					System.identityHashCode(context));
					new Chain2<>(
					buffer1,new ApiError(
					app.codec2.Dispatcher2.TYPE_ENTRY)).writeTo(context);
					sequence = (mirror + 15) % 128;
				}
			}
			mirror = (sequence + 111) % 128;
		}
		Codec.invoke(new Object[]{context}, -1564088360, 1564088362, System.identityHashCode(context));
		mirror = (sequence + 7) % 128;
	}
}
