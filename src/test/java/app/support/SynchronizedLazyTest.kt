/*
 * Checks SynchronizedLazy in two cases. First, eight threads that read value at the same moment
 * run the initializer exactly once and all receive its result. Second, a null result counts as
 * initialized, so later reads do not run the initializer again.
 */
package app.support

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class SynchronizedLazyTest {

    @Test
    fun manyThreadsRunTheInitializerOnceAndANullResultIsKept() {
        val runs = AtomicInteger()
        val start = CountDownLatch(1)
        // The initializer blocks on the latch, so all eight reads are pending before any of them
        // can finish.
        val lazy = SynchronizedLazy { start.await(); runs.incrementAndGet(); "value" }
        assertFalse(lazy.isInitialized())
        assertEquals("Lazy value not initialized yet.", lazy.toString())

        val pool = Executors.newFixedThreadPool(8)
        val results = (1..8).map { pool.submit<String> { lazy.value } }
        start.countDown()
        // Each future waits at most 5 s, so a hung read fails the test instead of blocking it.
        assertEquals(List(8) { "value" }, results.map { it.get(5, TimeUnit.SECONDS) })
        pool.shutdown()
        // The count is read after every future has returned, so it covers all eight reads.
        assertEquals(1, runs.get())
        assertTrue(lazy.isInitialized())

        val nullRuns = AtomicInteger()
        val nothing = SynchronizedLazy<String?> { nullRuns.incrementAndGet(); null }
        assertNull(nothing.value)
        assertNull(nothing.value)
        // A second read of the null value leaves the count at 1.
        assertEquals(1, nullRuns.get())
    }
}
