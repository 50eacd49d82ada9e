/*
 * Handles RxJava emissions for a CyraDexActivity, where the eventId given at construction decides
 * what each value means: a picker or confirmation screen to open, digits to draw into the number
 * set row, lists to push into the activity's adapters, a result fragment to show, or a login
 * dialog. All work runs inside with(activity), so binding, adapters and fragment manager are the
 * activity's own. The value is cast without checks, so each subscriber must pair its eventId with
 * the matching type.
 */
package app.bet.listener

import app.ui2.ResultFragment
import app.util.UiUtil

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.core.view.get

import com.evneren.gdlottos.R
import com.evneren.gdlottos.base.CommonDialogModel
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.common.activity.SpinnerPickerActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexActivity
import com.evneren.gdlottos.module.bet.ui.activity.CyraDexConfirmationActivity
import com.evneren.gdlottos.module.home.model.NumberSetModel
import com.evneren.gdlottos.server.body.CustomPlaceBetParam
import com.evneren.gdlottos.server.response.AData
import com.evneren.gdlottos.server.response.Pool
import com.google.android.material.textview.MaterialTextView

class CyraDexEventConsumer(@JvmField val activity: CyraDexActivity, @JvmField val eventId: Int) :
    io.reactivex.rxjava3.functions.Consumer<Any> {
        override fun accept(t: Any) {
            with(activity) {
                when (eventId) {
                    0 -> {
                        // The spinner model travels in the intent under the OBJECT key, which
                        // cases 1 and 5 also use.
                        val intent = Intent(activityContext, SpinnerPickerActivity::class.java)
                        intent.putExtra("OBJECT", t as SpinnerModel)
                        startActivity(intent)
                    }
                    1 -> {
                        val placeBetParam = t as CustomPlaceBetParam
                        val intent = Intent(activityContext, CyraDexConfirmationActivity::class.java)
                        intent.putExtra("OBJECT", placeBetParam)
                        startActivity(intent)
                    }
                    2 -> {
                        val model = t as NumberSetModel
                        // The reset is called with numberSize before any digit is drawn, and when
                        // currentNumber is null nothing else happens.
                        resetNumberSetViews(model.numberSize)
                        val number = model.currentNumber
                        val activityBinding = binding
                        number?.forEachIndexed { index, digit ->
                            val layout = activityBinding.numberSetParentLayout
                            // The digit at index i is drawn into child i of the row, so a
                            // three-digit number touches children 0, 1 and 2, and a number longer
                            // than the row makes get throw IndexOutOfBoundsException.
                            val view = layout[index]
                            view.findViewById<FrameLayout>(2131231451).background =
                                ContextCompat.getDrawable(resourceManager.context, 2131165380)
                            val textView = view.findViewById<MaterialTextView>(2131231454)
                            textView.text = digit.toString()
                            textView.setTextColor(ContextCompat.getColor(resourceManager.context, 2131034213))
                            UiUtil.setInvisibleOrGone(view.findViewById<View>(2131231322), true)
                        }
                    }
                    3 -> {
                        val poolList = t as ArrayList<Pool>
                        // Each adapter sits behind value, and the call is skipped when that is
                        // null.
                        numberSetAdapter.value?.replaceItems(poolList)
                        val imgUrlList = mutableListOf<String>()
                        // Null pools and null image URLs are dropped, so three pools whose second
                        // URL is null give the strip two URLs, and strip positions need not match
                        // pool positions.
                        for (i in poolList) {
                            i?.imgUrl?.let { imgUrlList.add(it) }
                        }
                        imageStripAdapter.value?.replaceItems(ArrayList(imgUrlList.toList()))
                    }
                    4 -> {
                        val countList = t as ArrayList<Int>
                        countAdapter.value?.replaceItems(countList)
                    }
                    5 -> {
                        val mModel = t as AData
                        val fragment = ResultFragment()
                        val bundle = Bundle()
                        bundle.putParcelable("OBJECT", mModel)
                        fragment.arguments = bundle
                        // The AData model reaches ResultFragment through its arguments bundle
                        // under the OBJECT key.
                        UiUtil.showFragment(fragment, supportFragmentManager)
                    }
                    6 -> {
                        // The login dialog cannot be cancelled and is shown with no handler.
                        UiUtil.showCommonDialog(
                            supportFragmentManager,
                            CommonDialogModel(
                                title = getString(R.string.login_error),
                                subTitle = getString(R.string.need_to_login_to_make_bet),
                                positiveButtonLabel = getString(R.string.login),
                                negativeButtonLabel = getString(R.string.cancel),
                                isCancelable = false,
                            ),
                            null,
                        )
                    }
                    else -> {
                        // Any eventId outside 1 to 6 behaves like 0.
                        val intent = Intent(activityContext, SpinnerPickerActivity::class.java)
                        intent.putExtra("OBJECT", t as SpinnerModel)
                        startActivity(intent)
                    }
                }
            }
        }
    }
