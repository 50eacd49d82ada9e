package app.ui

import android.view.View
import app.main2.ContactUsViewModel
import app.ui.binding.IconListBinding
import app.util.f
import app.util.k
import io.reactivex.rxjava3.functions.Consumer

/**
 * Shows a stored choice on its screen; [kind] picks the screen: 22 the language rows (the check
 * icon beside the chosen one of "en", "cn", "ms"), 23 the promotions into the promotion list, 27 an article list into the blog page's adapter, 28 the live-chat channel chosen on the live-chat tab
 * (its link opens), 29 the contact channel tapped at a position (by its
 * key: dial, WhatsApp, Telegram, mail, copy, or open its link).
 */
class ObserverConsumer(val target: Any, val kind: Int) : Consumer<Any> {

    override fun accept(value: Any) {
        when (kind) {
            19 -> {
                // The hot numbers dialog's random number.
                val binding = target as app.ui.binding.FragmentHomeBinding
                binding.randomNumberTextView.text = value as String
            }
            20 -> {
                // The hot numbers dialog's dream library page; a missing link shows empty_link.
                val fragment = target as app.ui3.HomeFragment
                val page = value as com.evneren.gdlottos.base.BaseWebViewModel
                if (!page.url.isNullOrEmpty()) {
                    fragment.startActivity(
                        android.content.Intent(fragment.requireContext(), com.evneren.gdlottos.base.BaseWebViewActivity::class.java)
                            .putExtra("URL", page.url).putExtra("TITLE_ID", page.titleId).putExtra("TITLE", page.title)
                    )
                } else {
                    fragment.viewModel.message.f(fragment.getString(com.evneren.gdlottos.R.string.empty_link))
                }
            }
            23 -> {
                val activity = target as com.evneren.gdlottos.module.main.ui.activity.PromotionActivity
                @Suppress("UNCHECKED_CAST")
                activity.promotionAdapter.k()?.replaceItems(value as java.util.ArrayList<com.evneren.gdlottos.server.response.PromotionCover>)
            }
            27 -> {
                val fragment = target as app.article.ui.ArticleListFragment
                @Suppress("UNCHECKED_CAST")
                fragment.adapterHolder.k()?.replaceItems(value as ArrayList<com.evneren.gdlottos.server.response.Article>)
            }
            28 -> {
                val fragment = target as app.article.ui.SectionListFragment
                fragment.startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(value as String)))
            }
            29 -> {
                val vm = target as ContactUsViewModel
                val item = vm.contactUsList.k()?.getOrNull(value as Int) ?: return
                val content = item.value ?: return
                when (item.key) {
                    "mobile", "phone" -> vm.errorMessage.f(content)
                    "whatsapp" -> vm.titleText.f(content)
                    "telegram" -> vm.phoneText.f(content)
                    "email" -> vm.successMessage.f(content)
                    "wechat", "line", "skype", "zalo" -> vm.emailText.f(content)
                    else -> vm.addressText.f(content)
                }
            }
            22 -> {
                val binding = target as IconListBinding
                val code = value as String
                binding.firstIcon.visibility = if (code == "en") View.VISIBLE else View.INVISIBLE
                binding.secondIcon.visibility = if (code == "cn") View.VISIBLE else View.INVISIBLE
                binding.thirdIcon.visibility = if (code == "ms") View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
