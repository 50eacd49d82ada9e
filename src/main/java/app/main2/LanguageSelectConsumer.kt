/*
 * Tag 0 selects "en" and any other tag selects "ms". setLanguage stores the code and fires
 * languageChanged before language receives the new code.
 */
package app.main2

import app.util.f
import io.reactivex.rxjava3.functions.Consumer
class LanguageSelectConsumer(private val vm: LanguageViewModel, private val tag: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (tag) {
            0 -> {
                vm.setLanguage("en")
                vm.language.f("en")
            }
            else -> {
                vm.setLanguage("ms")
                vm.language.f("ms")
            }
        }
    }
}
