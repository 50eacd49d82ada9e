/*
 * Handles successful startup replies for StartupViewModel: kind 0 takes master data and other
 * kinds take the version check. A reply that fails checkResponse emits nothing.
 */
package app.auth.viewmodel

import app.json.JsonParser
import com.evneren.gdlottos.server.response.JsonGetVersion
import com.evneren.gdlottos.server.response.JsonMasterData

class StartupResponseHandler(val viewModel: StartupViewModel, private val kind: Int) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> { val response = p1 as JsonMasterData
        if (viewModel.checkResponse(response)) {
            val data = response.data
            if (data != null) {
                // Master data is saved as JSON under the MASTER_DATA_COVER key. masterDataDone
                // still fires when data is null, as long as checkResponse passed.
                viewModel.sessionManager.storage.save(JsonParser.instance().toJson(data), "MASTER_DATA_COVER")
            }
            viewModel.masterDataDone.onNext(Unit)
        } }
            else -> { val it = p1 as JsonGetVersion
        if (viewModel.checkResponse(it)) {
            viewModel.versionResult.onNext(it)
        } }
        }
    }
}
