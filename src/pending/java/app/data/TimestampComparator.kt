package app.data

import java.util.Comparator

// Orders newer timestamps first; entries without a timestamp sort before the rest.
object TimestampComparator : Comparator<EventProductFragment> {

    override fun compare(o1: EventProductFragment, o2: EventProductFragment): Int {

        val t1 = o1.timestamp ?: return if (o2.timestamp == null) 0 else -1
        val t2 = o2.timestamp ?: return 1

        // Descending order: t1 = 200 and t2 = 100 gives -1, so the newer entry comes first.
        if (t2 < t1) return -1

        if (t1 == t2) return 0

        return 1
    }
}
