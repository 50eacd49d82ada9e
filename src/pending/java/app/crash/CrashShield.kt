/*
 * Records each object passed to shield in a set with weak keys, but only while enabled is true,
 * and isShielded reports whether an object was recorded. When K_2.c() returns true, the throwable
 * is also handed to d_2.b and to b_2 with the CrashShield tag.
 */
package app.crash

import i2.K_2
import i2.r_2
import y3.b_2
import y3.d_2
import java.util.Collections
import java.util.WeakHashMap

object CrashShield {
    @JvmField
    var enabled = false

    @JvmField
    val shieldedObjects: MutableSet<Any> = Collections.newSetFromMap(WeakHashMap())

    @JvmStatic
    fun shield(t: Throwable?, o: Any) {
        if (!enabled) {
            return
        }
        shieldedObjects.add(o)
        // Reading the field makes sure r_2 is initialised before the check below
        r_2.a_5
        if (K_2.c()) {
            d_2.b(t)
            b_2.a_2.b(t, b_2.b_3.CrashShield).b()
        }
    }

    @JvmStatic
    fun isShielded(o: Any): Boolean {
        return shieldedObjects.contains(o)
    }
}
