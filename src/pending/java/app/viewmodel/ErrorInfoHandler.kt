package app.viewmodel

import com.evneren.gdlottos.server.response.ErrorInfo
import kotlin.jvm.functions.Function1

/**
 * Both indices behave the same, always passing true to handleRepoError.
 */
class ErrorInfoHandler(private val f: HomeViewModel, private val index: Int) : Function1<Any, Unit> {
    override fun invoke(p1: Any) {
        val it = p1 as ErrorInfo
        when (index) {
            0 -> {
                f.handleRepoError(it, true)
            }
            else -> {
                f.handleRepoError(it, true)
            }
        }
    }
}
