/*
 * Applies a suspending update to shared data under a lock, and only while initState is false;
 * otherwise the check throws IllegalStateException.
 */
package app.datastore

import app.coroutine.sync.DataLock
import kotlin.jvm.internal.Ref

class DataStoreUpdater<T>(
    val lock: DataLock,
    val initState: Ref.BooleanRef,
    val dataRef: Ref.ObjectRef<T>,
    val transform: DataTransform<T>,
) : DataUpdater<T> {
    override suspend fun updateData(action: SuspendAction<T>): T {
        lock.lock()
        try {
            check(!initState.element) { "InitializerApi.updateData should not be called after initialization is complete." }
            val data = dataRef.element
            val updated = action(data)
            // != calls equals, so an equal result skips transform and keeps the old instance.
            // Because transform runs before the assignment, a throw leaves the stored data
            // unchanged, and finally still unlocks.
            if (updated != dataRef.element) {
                transform.transform(updated).apply {
                    dataRef.element = updated
                }
            }
            return dataRef.element
        } finally {
            lock.unlock(null)
        }
    }
}
