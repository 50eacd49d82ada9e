/*
 * Implements an RxJava Consumer whose accept routes each emitted item by the kind fixed at
 * construction: it builds tab pagers from package or referral lists, fills bet rows from
 * newline-separated text, binds a user profile, or updates a balance visibility icon. The first
 * and second objects are cast to the types each branch expects, so kind, both objects and the
 * emitted item must agree, or the cast throws ClassCastException. The callback's own fields are
 * all read-only and are only read, never reassigned.
 */
package app.ui

import app.cyradex.BetTwoViewModel
import com.evneren.gdlottos.module.bet.model.BetTwoModel
import app.ui.binding.EditProfileBinding
import app.ui.binding.TabPagerPlainBinding
import app.ui.TaggedFunction0
import app.ui4.FragmentCreatorAdapter
import app.util.k
import com.evneren.gdlottos.module.account.model.ReferralModel
import com.evneren.gdlottos.module.account.ui.activity.MyReferralActivity
import com.google.android.material.tabs.TabLayoutMediator
import app.referral.ReferralPageListener
import app.tabs.TabStrategyCallback
import app.tabs.TabStrategy
import app.ui.binding.TabPagerBinding
import com.evneren.gdlottos.server.response.Package
import app.util.UiUtil
import app.util.f
import com.evneren.gdlottos.server.response.User
import java.util.Locale

/**
 * Callback shared by several screens and components; [kind] selects the behaviour each method runs.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(item: Any) {
        // Any kind other than 0, 8, 1 or 12 falls to the else branch, which treats the inputs as
        // referral pager data.
        when (kind) {
            0 -> {
                val fragment = first as TabPagerFragment
                val binding = second as TabPagerBinding
                val packages = item as ArrayList<Package>
                val childFragmentManager = fragment.childFragmentManager
                val pagerCallback = fragment.pagerCallback
                val adapter = FragmentCreatorAdapter(childFragmentManager, fragment.lifecycle)
                for (pkg in packages) {
                    // Adds one page per package in list order, so tab positions match indices in
                    // packages.
                    adapter.addPage(TaggedFunction0(pkg, 0))
                }
                val viewPager = binding.pager
                viewPager.adapter = adapter
                // The title listener is passed to f before k() is read on the next line; a null
                // from k() throws there.
                pagerCallback.f(PagerTitleListener(binding, fragment, packages))
                viewPager.registerOnPageChangeCallback(pagerCallback.k()!!)
                // ViewPager2's TabLayoutMediator.attach throws if the pager has no adapter, so the
                // adapter must be set first.
                TabLayoutMediator(binding.tabs, viewPager, TabStrategy(0)).attach()
                viewPager.requestFocus()
            }
            8 -> {
                val rows = first as ArrayList<BetTwoModel>
                val viewModel = second as BetTwoViewModel
                val betTwoModel = viewModel.lastBetModel
                // A null item throws here; the text is split into one entry per line.
                val lines = (item as String?)!!.split("\n")
                var index = 0
                // With 10 lines, rows 0–9 hold the text and rows 10–24 are empty, giving 25. With
                // 30 lines, the padding range is empty, so 30 rows result.
                if (lines.size < 50) {
                    for (line in lines) {
                        rows.add(BetTwoModel(index, line))
                        // Each row is built twice, so rows and the model's f receive separate but
                        // equal instances.
                        betTwoModel.f(BetTwoModel(index, line))
                        index++
                    }
                    for (position in lines.size until 25) {
                        rows.add(BetTwoModel(position, ""))
                        betTwoModel.f(BetTwoModel(position, ""))
                    }
                } else {
                    // With 60 lines, positions 50 to 59 go to lastIndex.f, and then all 60 lines
                    // become rows with no padding.
                    for (position in 50 until lines.size) {
                        viewModel.lastIndex.f(position)
                    }
                    for (line in lines) {
                        rows.add(BetTwoModel(index, line))
                        betTwoModel.f(BetTwoModel(index, line))
                        index++
                    }
                }
            }
            1 -> {
                val binding = first as EditProfileBinding
                val fragment = second as EditProfileFragment
                val user = item as User
                UiUtil.show(binding.profileLayout)
                val packageName = user.packageName
                if (packageName != null) {
                    fragment.userPackage.f(packageName)
                }
                binding.usernameTextView.text = user.username
                // Upper-cases only the first character using the default locale; a null package
                // name stays null and is still passed to getString.
                val displayPackage = user.packageName?.let { it.replaceFirstChar { c -> c.titlecase(Locale.getDefault()) } }
                binding.packageTextView.text = fragment.getString(2131821058, displayPackage)
                binding.nameTextView.text = user.name
                binding.emailTextView.text = user.email
                binding.dobTextView.text = user.dob ?: "-"
                val gender = user.gender
                var genderLabel = "-"
                if (!gender.isNullOrEmpty()) {
                    // Only the exact value "m" picks the first string; any other non-empty gender
                    // picks the second.
                    genderLabel = fragment.getString(if (user.gender == "m") 2131820886 else 2131820797)
                }
                binding.genderTextView.text = genderLabel
            }
            12 -> {
                val binding = first as app.ui.binding.WithdrawBinding
                val activity: app.ui4.BaseActivity = second as com.evneren.gdlottos.module.wallet.ui.activity.WithdrawActivity
                val visible = item as Boolean
                // Passes both drawable ids and the visibility flag to selectDrawable; which one is
                // shown depends on that method.
                binding.balanceVisibilityImageView.setImageDrawable(activity.accountHolder.selectDrawable(2131165536, visible, 2131165537))
            }
            else -> {
                val activity = first as MyReferralActivity
                val binding = second as TabPagerPlainBinding
                val referrals = item as ArrayList<ReferralModel>
                val supportFragmentManager = activity.supportFragmentManager
                val pagerCallback = activity.pageChangeListener
                val adapter = FragmentCreatorAdapter(supportFragmentManager, activity.lifecycle)
                for (referral in referrals) {
                    val fragment = referral.fragment
                    // Referrals without a fragment add no page, yet the full referral list still
                    // goes to the listener and the tab strategy.
                    if (fragment != null) {
                        adapter.addPage { TaggedFunction0(fragment, 9).invoke() as androidx.fragment.app.Fragment }
                    }
                }
                pagerCallback.f(ReferralPageListener(activity, referrals, binding))
                val viewPager = binding.viewPager
                viewPager.adapter = adapter
                viewPager.isUserInputEnabled = false
                viewPager.registerOnPageChangeCallback(pagerCallback.k()!!)
                viewPager.offscreenPageLimit = 1
                // Jumps straight to the stored tab without animation; a null from k() throws.
                viewPager.setCurrentItem((activity.tabIndex.k()!! as Number).toInt(), false)
                TabLayoutMediator(binding.tabLayout, viewPager, TabStrategyCallback(activity, binding, referrals, 7)).attach()
                viewPager.isUserInputEnabled = true
            }
        }
    }
}
