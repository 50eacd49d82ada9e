package app.ui.callbacks

import android.database.Cursor
import android.util.Log
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch.MultiRunnable
import app.main2.CallbackDispatcher
import app.ui.CallbackDispatcher2
import app.ui.binding.TabPagerBinding
import com.evneren.gdlottos.R
import com.evneren.gdlottos.module.main.ui.activity.BlogActivity
import com.evneren.gdlottos.server.response.Category
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout

/**
 * Serves four callback roles. What owner, source and list hold depends on which method runs, and
 * each method casts them to its own types.
 */
class MultiCallback(val owner: Any?, val source: Any?, val list: Any?) : com.google.android.material.tabs.c_2.b_2, W3.h_2.a_2, Continuation<Any?, Any?>, OnSuccessListener<Any?> {

    /**
     * Swaps the last two arguments, so source holds the target and list holds the result list.
     */
    constructor(callback: W3.h_2, result: ArrayList<*>, target: P3.j_2) : this(callback, target, result)

    /**
     * Turns every remaining cursor row into one entry of list, relying on a fixed column order.
     * The return value is always null, so results exist only in list.
     */
    override fun apply(t: Any?): Any? {
        val callback = owner as W3.h_2
        val arrayList = this.list as ArrayList<Any?>
        val target = source as P3.j_2
        val cursor = t as Cursor
        while (cursor.moveToNext()) {
            val id = cursor.getLong(0)
            // A non-zero column 7 means the payload is stored inline in column 5. Otherwise it is
            // assembled from event_payloads rows.
            val loadFromCompatEncoding: Boolean = (0 != cursor.getInt(7))
            val eventData = P3.h_2.a_2()
            eventData.f = HashMap()
            // A null transport name aborts the loop with NullPointerException. Rows already added
            // stay in list.
            val transportName = cursor.getString(1) ?: throw NullPointerException("Null transportName")
            eventData.a = transportName
            eventData.d = cursor.getLong(2)
            eventData.e = cursor.getLong(3)
            if (loadFromCompatEncoding) {
                val encodingName = cursor.getString(4)
                // A null encoding name falls back to W3.h_2.f.
                val encoding = if (encodingName == null) W3.h_2.f else M3.c_2(encodingName)
                eventData.c = P3.m_2(encoding, cursor.getBlob(5))
            } else {
                val encodingName = cursor.getString(4)
                val encoding = if (encodingName == null) W3.h_2.f else M3.c_2(encodingName)
                val readableDatabase = callback.n()
                // Chunks are ordered by sequence_num so that concatenating them rebuilds the
                // payload. No rows yields an empty array.
                val query = readableDatabase.query("event_payloads", arrayOf("bytes"), "event_id = ?", arrayOf(id.toString()), null, null, "sequence_num")
                try {
                    // The payload is stored in ordered chunks; join them into one array
                    val buffer = ArrayList<ByteArray>()
                    // Sizes are summed first so the payload is allocated once. With chunks of 3
                    // and 5 bytes, an 8-byte array is filled and the second chunk lands at offset
                    // 3.
                    var size = 0
                    while (query.moveToNext()) {
                        val blob = query.getBlob(0)
                        buffer.add(blob)
                        size += blob.size
                    }
                    val payload = ByteArray(size)
                    var i = 0
                    var offset = 0
                    while (i < buffer.size) {
                        val chunk = buffer[i]
                        System.arraycopy(chunk, 0, payload, offset, chunk.size)
                        offset += chunk.size
                        i++
                    }
                    eventData.c = P3.m_2(encoding, payload)
                } finally {
                    // Runs even when a blob read throws, so the payload query is never left open.
                    query.close()
                }
            }
            // Optional columns are copied only when non-null; otherwise the fields keep their
            // defaults.
            if (!cursor.isNull(6)) eventData.b = cursor.getInt(6)
            if (!cursor.isNull(8)) eventData.g = cursor.getInt(8)
            if (!cursor.isNull(9)) eventData.h = cursor.getString(9)
            if (!cursor.isNull(10)) eventData.i = cursor.getBlob(10)
            if (!cursor.isNull(11)) eventData.j = cursor.getBlob(11)
            arrayList.add(W3.b_2(id, target, eventData.b()))
        }
        return null
    }

    /**
     * Gives each tab a custom view. position indexes categoryList, so it must be within the list.
     */
    override fun e(tab: TabLayout.f_2, position: Int) {
        val activity = owner as BlogActivity
        val binding = source as TabPagerBinding
        val categoryList = list as ArrayList<Category?>
        BlogActivity.INITIAL_VALUE
        val tabView = activity.layoutInflater.inflate(R.layout.item_tab, binding.tabs, false)
        // -1 is match-parent width and -2 is wrap-content height.
        tabView.layoutParams = LinearLayout.LayoutParams(-1, -2)
        val nameTxt = tabView.findViewById<TextView>(R.id.nameTxt)
        val underline = tabView.findViewById<LinearLayout>(R.id.underline)
        nameTxt.text = categoryList[position]?.label
        val selected = activity.tabPositionRelay.k()
        // While no position is selected, every tab is drawn with the unselected colours.
        if (selected == null || position != selected) {
            nameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.oneMainColor))
            underline.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorWhite))
        } else {
            nameTxt.setTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.mainColor))
            underline.setBackgroundColor(androidx.core.content.ContextCompat.getColor(activity, R.color.blue))
        }
        tab.d = tabView
        val holder = tab.f
        holder?.d()
    }

    /**
     * Resolves to false without further work when task1 failed or returned null, or when task2
     * returned details with an equal c. Otherwise the chain runs on inFlightStartupRecord.a and
     * the last step on repository.b.
     */
    override fun then(task: Task<Any?>): Any? {
        val repository = owner as n6.e_2
        val task1 = source as Task<*>
        val task2 = list as Task<*>
        if (task1.isSuccessful && task1.result != null) {
            val remoteConfigDetails = task1.result as com.google.firebase.remoteconfig.internal.b_2
            if (task2.isSuccessful) {
                val remoteConfigDetails1 = task2.result as com.google.firebase.remoteconfig.internal.b_2?
                if (remoteConfigDetails1 != null && remoteConfigDetails.c.equals(remoteConfigDetails1.c)) {
                    return Tasks.forResult(false)
                }
            }
            val inFlightStartupRecord = repository.d
            val executor = inFlightStartupRecord.a
            return Tasks.call(executor, com.google.firebase.messaging.i_2(1, inFlightStartupRecord, remoteConfigDetails))
                .onSuccessTask(executor, CallbackDispatcher2(17, inFlightStartupRecord, remoteConfigDetails))
                .continueWith(repository.b, CallbackDispatcher(repository, 16))
        }
        return Tasks.forResult(false)
    }

    /**
     * Publishes only when task holds a non-null result. Only n6.g_2 is caught and logged, so
     * listening continues; other exceptions propagate.
     */
    override fun onSuccess(result: Any?) {
        val publisher = owner as p6.b_2
        val task = source as Task<*>
        val listener = list as r6.f_2
        val ok = result as com.google.firebase.remoteconfig.internal.b_2?
        try {
            val remoteConfigDetails = task.result as com.google.firebase.remoteconfig.internal.b_2?
            if (remoteConfigDetails != null) {
                publisher.c.execute(MultiRunnable(19, listener, publisher.b.a(remoteConfigDetails)))
            }
        } catch (e: n6.g_2) {
            Log.w("FirebaseRemoteConfig", "Exception publishing RolloutsState to subscriber. Continuing to listen for changes.", e)
        }
    }
}
