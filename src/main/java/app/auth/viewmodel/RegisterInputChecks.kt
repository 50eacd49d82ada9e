package app.auth.viewmodel

import io.reactivex.rxjava3.functions.Function

/**
 * The "field filled in" checks of the register form, mapped over the text subjects before a
 * submit (RegisterActionHandler 3, RegisterEventHandler 9); the handlers add the format checks.
 */
object RegisterInputChecks {
    @JvmField val mobileCheck = Function<String, Boolean> { it.isNotEmpty() }
    @JvmField val passwordCheck = Function<String, Boolean> { it.isNotEmpty() }
}

/** The other half of the register form's "field filled in" checks (see [RegisterInputChecks]). */
object RegisterFieldChecks {
    @JvmField val nameCheck = Function<String, Boolean> { it.isNotEmpty() }
    @JvmField val confirmPasswordCheck = Function<String, Boolean> { it.isNotEmpty() }
    @JvmField val otpMobileCheck = Function<String, Boolean> { it.isNotEmpty() }
}
