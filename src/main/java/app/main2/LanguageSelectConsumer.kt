package app.main2

import d7.c_2

/**
 * Tag 0 selects "en" and any other tag selects "ms".
 */
class LanguageSelectConsumer(private val vm: LanguageViewModel, private val tag: Int) : c_2<Any?> {
    override fun accept(value: Any?) {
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
