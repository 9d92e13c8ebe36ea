/*
 * Supplies the calling thread's ThreadLocalRandom whenever RandomProvider asks for a Random.
 */
package app.random

import app.time.RandomProvider
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomProvider : RandomProvider() {
    override fun createRandom(): Random = ThreadLocalRandom.current()
}
