/*
 * Runs one of many unrelated UI reactions from a single RxJava consumer type, with the integer
 * kind fixed at construction choosing the branch. On each accept call, the branch casts both
 * target and the emitted value to the types it expects, so a mismatched pairing throws
 * ClassCastException at that point. Branches open activities, show fragments whose arguments use
 * the keys "STRING" or "OBJECT", log an analytics event, or hand values to view-model holders
 * through f and read them back through k. The dispatcher keeps no state of its own between calls;
 * anything that changes lives in the target.
 */
package app.ui

import com.evneren.gdlottos.module.wallet.ui.activity.OrderDetailActivity
import app.register.SocialRegisterFormFragment
import app.ui.binding.ButtonSpinnerBinding
import app.article.ui.PackageTabsFragment
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.module.authenticate.ui.activity.ResetPasswordActivity
import com.evneren.gdlottos.server.response.Currency
import com.evneren.gdlottos.module.bet.ui.activity.BetThreeActivity
import com.evneren.gdlottos.server.response.BetTwoData
import com.evneren.gdlottos.module.authenticate.ui.activity.CustomSplashScreenActivity
import com.evneren.gdlottos.module.main.ui.activity.ChangeDisplayFontSizeActivity
import com.evneren.gdlottos.module.main.ui.activity.ChangeLanguageActivity

import android.content.Intent
import android.net.Uri
import app.main.ContactViewModel
import app.main.AppsFlyerViewModel
import com.evneren.gdlottos.common.data.AppsFlyerData
import app.ui3.PartnershipFragment
import com.evneren.gdlottos.module.main.ui.activity.MainActivity
import com.evneren.gdlottos.module.main.ui.activity.SettingActivity
import android.os.Bundle
import app.callback.ReferralViewModel
import app.callback.ReferralViewModel2
import app.util.f
import app.util.k

// Shared callback whose behaviour is selected by [kind]; [target] is the object the selected branch works on.
class CallbackDispatcher(val target: Any, val kind: Int) : io.reactivex.rxjava3.functions.Consumer<Any> {
    /**
     * Several branches (2, 3, 5, 20, 22, 23, 24 and the else branch) ignore value, so for those
     * kinds the emitted item only acts as a trigger.
     */
    override fun accept(value: Any) {
        // Every kind not listed here, such as 0, 6 or 8, falls to the else branch and is treated
        // as a PackageTabsFragment target.
        when (kind) {
            15 -> {
                val activity = target as BetThreeActivity
                val it = value as BetTwoData
                // The order detail screen is the wallet area's; it is opened by class name until it is built.
                val orderIntent = Intent(activity.packageContext, OrderDetailActivity::class.java)
                orderIntent.putExtra("OBJECT", it)
                activity.startActivity(orderIntent)
                // Finishing after the start drops this activity from the back stack, so back from
                // the order detail does not return here.
                activity.finish()
            }
            17 -> {
                val fragment = target as PartnershipFragment
                val url = value as String
                val uri = Uri.parse(url)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // The string is parsed and sent as an implicit VIEW intent, so whichever installed
                // app handles that URI opens it.
                fragment.startActivity(intent)
            }
            20 -> {
                val vm = target as AppsFlyerViewModel
                val manager = vm.appsFlyerManager
                val session = manager.sessionManager
                val params = HashMap<String, String>()
                params.put("gdlottos_currency", session.getCurrency().toString())
                // If the user cover or its username is null, Kotlin's toString on the nullable
                // gives the text "null", which is what gets logged.
                params.put("gdlottos_username", session.getUserCover()?.username.toString())
                manager.logEvent(AppsFlyerData("claim_daily_check_in", params))
            }
            24 -> {
                val activity = target as MainActivity
                activity.startActivity(Intent(activity.packageContext, SettingActivity::class.java))
            }
            19 -> {
                val vm = target as ContactViewModel
                val position = value as Int
                val items = vm.partnerships.k()
                // getOrNull turns an out-of-range position into null: with two items, position 2
                // or -1 yields null and the error branch runs.
                val url = items?.getOrNull(position)?.linkUrl
                if (!url.isNullOrEmpty()) {
                    vm.linkUrl.f(url)
                } else {
                    vm.errorMessage.f("Unexpected error")
                }
            }
            1 -> {
                val fragment = target as RenameUserFragment
                val text = value as String
                val f = StringInputFragment()
                val args = Bundle()
                args.putString("STRING", text)
                f.arguments = args
                // The tag is the simple class name, so a later lookup by that name in the child
                // manager finds this dialog.
                f.show(fragment.childFragmentManager, StringInputFragment::class.java.getSimpleName())
            }
            2 -> {
                val fragment = target as StringInputFragment
                fragment.dismiss()
            }
            3 -> {
                val vm = target as ReferralViewModel2
                // Nothing is passed on when the cover or its referrer link is null.
                vm.referralCover.k()?.referrerLink?.let { link ->
                    vm.referralText.f(link)
                }
            }
            4 -> {
                val vm = target as app.main2.PackageViewModel
                val key = value as String
                vm.selectedRankKey.f(key)
            }
            5 -> {
                val vm = target as ReferralViewModel
                vm.loadReferrals()
            }
            22 -> {
                val activity = target as ChangeDisplayFontSizeActivity
                val restartIntent = Intent(activity.packageContext, CustomSplashScreenActivity::class.java)
                // CLEAR_TASK together with NEW_TASK empties the current task, so the splash screen
                // becomes its only activity even without a finish call here.
                restartIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(restartIntent)
            }
            21 -> {
                val activity = target as com.evneren.gdlottos.module.main.ui.activity.BlogActivity
                val cover = value as com.evneren.gdlottos.server.response.AllBlogCover
                val categories = cover.categories
                // When the cover has no category list, no pager adapter or tabs are set up at all.
                if (categories != null) {
                    val articles = cover.articles
                    val relay = activity.pageChangeRelay
                    val binding = activity.binding
                    val pager = binding.pager
                    // Inserts a leading category with an empty id and the localized "all" title
                    // into the cover's own list, so three server categories become four pages with
                    // that one first.
                    categories.add(0, com.evneren.gdlottos.server.response.Category("", activity.getString(com.evneren.gdlottos.R.string.all)))
                    val fragmentManager = activity.getSupportFragmentManager()
                    val lifecycle = activity.lifecycle
                    val adapter = app.ui4.FragmentCreatorAdapter(fragmentManager, lifecycle)
                    // One page is added per category, in list order, each built by
                    // ComponentFactory from that category and the shared article list.
                    categories.forEach { adapter.addPage { app.ui.callbacks.ComponentFactory(0, it, articles)() as androidx.fragment.app.Fragment } }
                    pager.setAdapter(adapter)
                    relay.f(app.ui.callbacks.BlogPageChangeListener(activity, categories, binding))
                    val listener = relay.k()
                    // The callback registered is the one read back from the relay after it was
                    // handed a new BlogPageChangeListener; the !! throws if that read yields null.
                    pager.registerOnPageChangeCallback(listener!!)
                    val tabs = binding.tabs
                    val callback = app.ui.callbacks.MultiCallback(activity, binding, categories)
                    // TabLayoutMediator requires the pager's adapter to be set before attach,
                    // which is why this follows setAdapter.
                    com.google.android.material.tabs.TabLayoutMediator(tabs, pager, callback).attach()
                    // Keeps one page on each side of the current page alive while swiping.
                    pager.setOffscreenPageLimit(1)
                }
            }
            25 -> {
                val activity = target as com.evneren.gdlottos.module.main.ui.activity.PromotionActivity
                val id = value as String
                val fragment = app.article.ui.PromotionDetailFragment()
                val bundle = Bundle()
                bundle.putString("STRING", id)
                fragment.arguments = bundle
                val fm = activity.getSupportFragmentManager()
                // The promotion id travels under "STRING", the same key used for
                // StringInputFragment's argument in kind 1.
                app.util.UiUtil.showFragment(fragment, fm)
            }
            27 -> {
                val fragment = target as app.article.ui.ArticleListFragment
                val it = value as com.evneren.gdlottos.server.response.Article
                val detail = app.article.ui.ArticleDetailFragment()
                val bundle = Bundle()
                bundle.putParcelable("OBJECT", it)
                detail.arguments = bundle
                val fm = fragment.getChildFragmentManager()
                // The child manager of the list fragment is used, so the detail is tied to that
                // fragment rather than to its activity.
                app.util.UiUtil.showFragment(detail, fm)
            }
            28 -> {
                val fragment = target as app.article.ui.SectionListFragment
                val sectionItems = value as ArrayList<com.evneren.gdlottos.server.response.ContactUs>
                val adapter = fragment.adapterHolder.k()
                (adapter as app.ui.adapter.ContactUsCardAdapter?)?.replaceItems(sectionItems)
            }
            23 -> {
                val activity = target as ChangeLanguageActivity
                val splashIntent = Intent(activity.packageContext, CustomSplashScreenActivity::class.java)
                splashIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(splashIntent)
                activity.finish()
            }
            7 -> {
                val activity = target as ResetPasswordActivity
                val item = value as SpinnerModel
                // Kinds 7 and 9 both open SpinnerPickerActivity with the chosen model under
                // "OBJECT"; this one uses the activity as context, kind 9 uses the fragment's
                // context.
                val pickerIntent = Intent(activity, SpinnerPickerActivity::class.java)
                pickerIntent.putExtra("OBJECT", item)
                activity.startActivity(pickerIntent)
            }
            9 -> {
                val fragment = target as SocialRegisterFormFragment
                val item = value as SpinnerModel
                val pickerIntent = Intent(fragment.context, SpinnerPickerActivity::class.java)
                pickerIntent.putExtra("OBJECT", item)
                fragment.startActivity(pickerIntent)
            }
            10 -> {
                val binding = target as ButtonSpinnerBinding
                val currency = value as Currency
                // The input's text is set to the currency's country value, not to an amount.
                binding.amountInput.setEditTextText(currency.country)
            }
            else -> {
                // A target of any other type throws ClassCastException here.
                val fragment = target as PackageTabsFragment
                // f(false, false) is DialogFragment.dismissInternal(false, false), i.e. dismiss().
                fragment.dismiss()
            }
        }
    }
}
