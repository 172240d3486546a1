/*
 * Pool of same-sized byte arrays for frames, in one of two modes fixed at construction. With a
 * BufferRecycler, every buffer goes to it; otherwise buffers sit in a bounded LinkedBlockingQueue.
 * allocateBuffers must run first, because it sets the buffer length through the base class and
 * fills the pool. releaseFrame then routes returned arrays the same way.
 */
package media.buffer;

import capture.CaptureFormat;

import java.util.concurrent.LinkedBlockingQueue;

import listener.ImageAvailableListener;

public class ByteBufferPool extends BufferPoolBase
{
    public LinkedBlockingQueue bufferQueue;
    public BufferRecycler recycler;
    // 0: buffers are handed to the recycler, 1: buffers are kept in bufferQueue
    public final int poolMode;

    public ByteBufferPool(int bufferCount, BufferRecycler bufferRecycler)
    {
        super(bufferCount, byte[].class);
        // A non-null recycler selects mode 0 and leaves bufferQueue null, which is why clearPool
        // checks the mode before touching the queue.
        if (bufferRecycler != null)
        {
            this.recycler = bufferRecycler;
            this.poolMode = 0;
            return;
        }
        // The capacity equals bufferCount, so offer on a full queue returns false and that array
        // is dropped.
        this.bufferQueue = new LinkedBlockingQueue(bufferCount);
        this.poolMode = 1;
    }

    @Override
    public void releaseFrame(Object frame, boolean force)
    {
        returnBuffer((byte[]) frame, force);
    }

    @Override
    public void clearPool()
    {
        super.clearPool();
        if (this.poolMode == 1) {
            this.bufferQueue.clear();
        }
    }

    @Override
    public void allocateBuffers(int bufferLength, CaptureFormat captureFormat, ImageAvailableListener imageAvailableListener)
    {
        super.allocateBuffers(bufferLength, captureFormat, imageAvailableListener);
        int j = getBufferLength();
        // Creates getPoolSize() arrays of getBufferLength() bytes each. For example, a pool size
        // of 3 with a length of 4096 gives three 4096-byte arrays.
        for (int i = 0; i < getPoolSize(); i++) {
            if (this.poolMode == 0) {
                this.recycler.recycle(new byte[j]);
            } else {
                this.bufferQueue.offer(new byte[j]);
            }
        }
    }

    public void returnBuffer(byte[] buffer, boolean force)
    {
        // Only forced returns of arrays that match the current length are kept. For example, with
        // a length of 4096 a 2048-byte array, or any unforced return, is ignored.
        if ((!force) || (buffer.length != getBufferLength())) {
            return;
        }
        if (this.poolMode == 0) {
            this.recycler.recycle(buffer);
        } else {
            this.bufferQueue.offer(buffer);
        }
    }

    public static abstract interface BufferRecycler
    {
        public abstract void recycle(byte[] buffer);
    }
}
