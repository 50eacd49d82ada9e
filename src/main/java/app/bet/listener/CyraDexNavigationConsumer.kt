/*
 * Carries out navigation and list-selection actions for a CyraDexActivity when an RxJava stream
 * emits, with the eventId fixed at construction choosing the action and how the value is cast.
 * Cases open picker, deposit or help screens, refresh or select adapter rows, close the activity,
 * or show a dialog or fragment.
 */
package app.bet.listener

import app.ui.MultiHandler
import app.ui3.DepositButtonFragment
import app.util.UiUtil

import android.content.Intent

import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.base.SpinnerProviderModel
import com.evneren.gdlottos.common.activity.SpinnerProviderPickerActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.HowToBetActivity
import com.evneren.gdlottos.module.wallet.ui.activity.DepositActivity

class CyraDexNavigationConsumer(@JvmField val activity: CyraDexActivity, @JvmField val eventId: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
        override fun accept(t: Any) {
            with(activity) {
                when (eventId) {
                    0 -> {
                        val intent = Intent(activityContext, SpinnerProviderPickerActivity::class.java)
                        intent.putExtra("OBJECT", t as SpinnerProviderModel)
                        startActivity(intent)
                    }
                    1 -> {
                        startActivity(Intent(activityContext, DepositActivity::class.java))
                    }
                    2 -> {
                        // The flag only controls the transition: when true,
                        // overridePendingTransition(0, 0) right after startActivity turns off the
                        // opening animation.
                        val isCallWsFavourite: Boolean = t as Boolean
                        startActivity(Intent(activityContext, HowToBetActivity::class.java))
                        if (isCallWsFavourite) {
                            overridePendingTransition(0, 0)
                        }
                    }
                    3 -> {
                        // The same position is refreshed in both the number set adapter and the
                        // image strip adapter.
                        val position = t as Int
                        numberSetAdapter.value?.notifyItemChanged(position)
                        imageStripAdapter.value?.notifyItemChanged(position)
                    }
                    4 -> {
                        // The value is cast to a nullable Int, so a null emission is passed on to
                        // selectedPosition as is.
                        countAdapter.value?.selectedPosition = t as Int?
                    }
                    5 -> finish()

                    6 -> {
                        // Unlike the login dialog, this one is passed a MultiHandler built from 5,
                        // the activity and the emitted Int.
                        UiUtil.showCommonDialog(
                            supportFragmentManager,
                            CommonDialogModel(
                                title = getString(R.string.source_of_fund),
                                subTitle = getString(R.string.source_of_fund_question),
                                positiveButtonLabel = getString(R.string.proceed),
                                negativeButtonLabel = getString(R.string.cancel),
                                isCancelable = false,
                            ),
                            MultiHandler(5, this, t as Int),
                        )
                    }
                    else -> {
                        // Any eventId outside 0 to 6 wraps an AnnouncementFragment tied to this
                        // activity inside a DepositButtonFragment and shows that.
                        val fragment = AnnouncementFragment(this)
                        val depositButtonFragment = DepositButtonFragment(fragment)

                        UiUtil.showFragment(depositButtonFragment, supportFragmentManager)
                    }
                }
            }
        }
    }
