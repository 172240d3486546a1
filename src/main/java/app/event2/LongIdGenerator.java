/*
 * Atomic counter ids: the first call returns 1, then 2, 3, and concurrent calls each get a
 * distinct value.
 */
package app.event2;

import java.util.concurrent.atomic.AtomicLong;

public final class LongIdGenerator implements EventSender.IdGenerator  {
  public final AtomicLong counter = new AtomicLong(1L);
  @Override
  public long generate() {
    return counter.getAndIncrement();
  }
}
