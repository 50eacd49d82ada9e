/*
 * Handles a batched Graph request's reply. It removes every item's key from ReportStore only when
 * the reply has no error and its JSON reports success true; otherwise, including on a
 * JSONException, nothing is removed.
 */
package app.data

import com.facebook.GraphRequest
import org.json.JSONException
import sdk.GraphResult
import storage.ReportStore

class BatchResponseCallback constructor(
    val items: ArrayList<EventProductFragment>) : GraphRequest.b_2 {

    override fun b(response: GraphResult) {
        try {
            if (response.error != null) return

            val result = response.jsonObject ?: return

            val success = result.getBoolean("success")

            if (!success) return

            for (fragment in items) {
                ReportStore.remove(fragment.key)
            }
        } catch (e: JSONException) {
            // no-op
        }
    }
}
