/*
 * Turns an incoming rollouts state into L5.b_2 records with trimmed variant text and hands them to
 * userMetadata.f while holding a lock on it. Only when that call returns true does it post a
 * D5.h_2 task carrying the list read back from f.a().
 */
package crashlytics.internal

import L5.k_2
import L5.o_2

import android.util.Log

internal class RolloutStateUpdater(@JvmField val userMetadata: o_2) : r6.f_2 {
    override fun a(rolloutsState: r6.c_2) {
        val newRollouts: List<k_2> =
            rolloutsState.a.map {
                L5.b_2(
                    it.c(),
                    it.a(),
                    // Variant values are capped at 256 characters.
                    it.b().let { variant -> if (variant.length > 256) variant.substring(0, 256) else variant },
                    it.e(),
                    it.d(),
                )
            }
        // The lock covers both the update call and the read-back, so no other holder of the lock
        // runs between them.
        synchronized(userMetadata.f) {
            if (userMetadata.f.b(newRollouts)) {
                val updatedRollouts = userMetadata.f.a()
                userMetadata.b.b.a(D5.h_2(6, userMetadata, updatedRollouts))
            }
        }
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "Updated Crashlytics Rollout State", null)
        }
    }

    companion object {
        private const val TAG = "FirebaseCrashlytics"
    }
}
