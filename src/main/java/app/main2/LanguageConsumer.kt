/*
 * Kind 0 copies the stored SessionManager language into language. Any other kind saves "cn"
 * through setLanguage, which also fires languageChanged, and then publishes "cn".
 */
package app.main2

import app.util.f
import io.reactivex.rxjava3.functions.Consumer
class LanguageConsumer(private val vm: LanguageViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                vm.language.f(vm.sessionManager.language)
            }
            else -> {
                vm.setLanguage("cn")
                vm.language.f("cn")
            }
        }
    }
}
