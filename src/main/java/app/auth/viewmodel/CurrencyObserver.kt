/*
 * Keeps the registration screen's currency in step with the session's master data, as an RxJava
 * consumer whose constructor index picks one of three jobs. Index 0 matches the session's currency
 * code against the master-data currency list, or takes the first entry when the session has none,
 * and passes the match to the view model's currencies.f. Index 1 builds the country spinner from
 * that same list. Any other index handles the spinner's selection event and saves the chosen
 * entry's currency code in the session. The spinner rows are built in currencyList order, so the
 * selected position indexes back into that list.
 */
package app.auth.viewmodel

import android.os.Build
import android.os.Parcelable
import app.device.ActionType
import app.model.SpinnerType
import app.util.f
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerModelListData
import com.evneren.gdlottos.base.SpinnerOutputModel
import com.evneren.gdlottos.manager.ActionEvent
import kotlin.reflect.KClass

class CurrencyObserver(
    private val viewModel: RegisterSocialViewModel,
    private val idx: Int,
) : io.reactivex.rxjava3.functions.Consumer<Any> {

    override fun accept(it: Any) {
        // idx is fixed at construction, so an instance always runs the same branch; branches 0 and
        // 1 ignore the value passed to accept.
        when (idx) {
            0 -> {
                val sessionManager = viewModel.sessionManager
                val currencies = viewModel.currencies
                with (sessionManager) {
                    // With no currency in the session, the first master-data entry is offered as
                    // the default; if master data or its list is null or empty, nothing is passed
                    // on.
                    if (getCurrency().isEmpty()) {
                        getMasterData()?.currencyList?.firstOrNull()?.let {
                            currencies.f(it)
                        }
                    } else {
                        getMasterData()?.currencyList?.let { currencyList ->
                            for (i in currencyList) {
                                // Entries are matched by currency code. Every matching entry is
                                // passed on, so a code listed twice reaches currencies.f twice,
                                // and an unmatched code passes nothing.
                                if (getCurrency() == i?.currency) {
                                    currencies.f(i)
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val spinnerData = ArrayList<SpinnerModelListData?>()
                // Null master data gives an empty spinner. Rows keep list order, and a null item
                // becomes a row with null country and flag, so row n still stands for
                // currencyList[n].
                val currencies = viewModel.sessionManager.getMasterData()?.currencyList ?: arrayListOf()
                for (item in currencies) {
                    spinnerData.add(
                        SpinnerModelListData(
                            item?.country,
                            item?.flag
                        )
                    )
                }
                viewModel.spinnerItems.f(SpinnerModel(2131820751, SpinnerType.COUNTRY_CODE, spinnerData))
            }
            else -> {
                val sessionManager = viewModel.sessionManager
                // The remaining branch expects an ActionEvent; any other value throws
                // ClassCastException here, and actions other than SPINNER_SELECTION are ignored.
                val event = it as ActionEvent
                when (event.action) {
                    ActionType.SPINNER_SELECTION -> {
                        // Reads the selected spinner item passed back under "OBJECT".
                        val rv = event.intent?.let { intent ->
                            val modelClass: KClass<*> = SpinnerOutputModel::class
                            // modelClass is always SpinnerOutputModel::class, so the else arm
                            // decides. From API 33 the typed getParcelableExtra is used, and below
                            // that the untyped one with a safe cast. A missing or mistyped extra
                            // yields null, and then nothing is saved.
                            val extra: Any? = when (modelClass) {
                                String::class -> intent.getStringExtra("OBJECT")
                                Int::class -> intent.getIntExtra("OBJECT", 0)
                                Double::class -> intent.getDoubleExtra("OBJECT", 0.0)
                                Boolean::class -> intent.getBooleanExtra("OBJECT", false)
                                else -> if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                                    } else {
                                        intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                                    }
                                } else {
                                    null
                                }
                            }
                            extra as? SpinnerOutputModel
                        }
                        rv?.let { data ->
                            if (data.dropDownType == SpinnerType.COUNTRY_CODE) {
                                // positionSelected is used as an index into currencyList, so it
                                // relies on the spinner rows having been built from this list in
                                // this order. Only COUNTRY_CODE selections are saved, and a null
                                // currency code is stored as an empty string.
                                sessionManager.getMasterData()?.currencyList?.get(data.positionSelected)?.let { currency ->
                                    sessionManager.setCurrency(currency.currency.orEmpty())
                                }
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
