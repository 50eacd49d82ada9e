/*
 * Both constructors pass 0 to the RandomSource base and keep no fields of their own, so every call
 * goes to the calling thread's ThreadLocalRandom.current().
 */
package app.random

import app.randombase.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * [RandomSource] backed by [ThreadLocalRandom].
 */
class ThreadLocalRandomSource : RandomSource {
    constructor() : super(0)

    constructor(variant: Int) : super(0)

    /**
     * from is inclusive and until is exclusive; ThreadLocalRandom throws IllegalArgumentException
     * when from is not less than until.
     */
    override fun nextIntInRange(from: Int, until: Int): Int =
        ThreadLocalRandom.current().nextInt(from, until)

    override fun getRandom(): Random =
        ThreadLocalRandom.current()
}
