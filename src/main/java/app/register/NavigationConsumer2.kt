/*
 * Turns values from Rx streams into navigation away from the social login fragment, with the
 * branch fixed by kind: 0 opens a register form fragment with the model as its argument, 1 starts
 * the web view activity with a URL and title id, and any other kind hands a URL string to the
 * system viewer. Each branch casts the value, so the kind must match the stream's type.
 */
package app.register

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.util.UiUtil
import com.evneren.gdlottos.base.BaseWebViewActivity
import com.evneren.gdlottos.base.BaseWebViewModel
import com.evneren.gdlottos.module.authenticate.model.SocialRegisterModel
import io.reactivex.rxjava3.functions.Consumer
class NavigationConsumer2(val fragment: SocialLoginFragment, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                val model = value as SocialRegisterModel
                val formFragment = SocialRegisterFormFragment()
                val bundle = Bundle()
                // The form fragment has to read its model under this same "OBJECT" key.
                bundle.putParcelable("OBJECT", model)
                formFragment.arguments = bundle
                // Shown through the child fragment manager, so the form's fragment transactions
                // are managed by this fragment's child manager.
                UiUtil.showFragment(formFragment, fragment.childFragmentManager)
            }
            1 -> {
                val model = value as BaseWebViewModel
                val intent = Intent(fragment.packageContext, BaseWebViewActivity::class.java)
                intent.putExtra("URL", model.url)
                intent.putExtra("TITLE_ID", model.titleId)
                fragment.startActivity(intent)
            }
            else -> {
                val url = value as String
                // Uri.parse does no validation; if no app handles the URL, startActivity throws
                // ActivityNotFoundException.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                fragment.startActivity(intent)
            }
        }
    }
}
