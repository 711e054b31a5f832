package app.di

import java.util.concurrent.atomic.AtomicLong

/** Ids for rows that have none of their own: negative, so they never meet a stored (positive) id. */
object IdGenerator {
  private val last = AtomicLong()

  @JvmStatic
  fun nextId(): Long = last.decrementAndGet()
}
