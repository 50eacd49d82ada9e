package app.cyradex

import android.app.Application
import android.os.CountDownTimer
import app.device.ActionEventBus
import app.device.SessionManager
import app.ui4.BaseViewModel
import app.ui4.ViewState
import app.util.DateFormatUtil
import app.util.RxViewUtil
import app.util.TextFormatUtil
import app.util.f
import app.util.k
import com.evneren.gdlottos.base.PoolProviderModel
import com.evneren.gdlottos.base.SpinnerModel
import com.evneren.gdlottos.base.SpinnerProviderModel
import com.evneren.gdlottos.common.model.Num
import com.evneren.gdlottos.module.bet.model.CyraDexModel
import com.evneren.gdlottos.module.home.model.NumberSetModel
import com.evneren.gdlottos.server.body.CustomPlaceBetParam
import com.evneren.gdlottos.server.response.AData
import com.evneren.gdlottos.server.response.CyraDexMasterDataCover
import com.evneren.gdlottos.server.response.Pool
import com.evneren.gdlottos.server.response.Provider
import com.evneren.gdlottos.server.response.RoundData
import app.repository.BetRepository
import app.repository.WalletRepository
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.subjects.PublishSubject
import app.enums.BetChoice
import app.enums.SelectionState

class CyraDexViewModel2(application: Application, val betRepository: BetRepository, walletRepo: WalletRepository, val sessionManager: SessionManager, val eventSubscribeManager: ActionEventBus) : BaseViewModel(application) {



    val walletRepository = walletRepo
    val selectionType: BehaviorSubject<BetChoice> = RxViewUtil.create()
    val numberInput: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val numberSet: BehaviorSubject<NumberSetModel> = RxViewUtil.create()
    val rounds: BehaviorSubject<ArrayList<RoundData?>> = RxViewUtil.createDefault(ArrayList())
    val selectedIndex: BehaviorSubject<Int> = RxViewUtil.create()
    val rvState: BehaviorSubject<SelectionState> = RxViewUtil.createDefault(SelectionState.DISABLE)
    val boxState: BehaviorSubject<SelectionState> = RxViewUtil.createDefault(SelectionState.DISABLE)
    val iboxState: BehaviorSubject<SelectionState> = RxViewUtil.createDefault(SelectionState.DISABLE)
    val betModel: BehaviorSubject<CyraDexModel> = RxViewUtil.createDefault(CyraDexModel(null, null, null))
    val balanceText: BehaviorSubject<String> = RxViewUtil.create()
    val countDownTimer: BehaviorSubject<CountDownTimer> = RxViewUtil.create()
    val bigInput: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val smallInput: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val a1Input: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val a2Input: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val a3Input: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val a4Input: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val a5Input: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val a6Input: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val abcInput: BehaviorSubject<String> = RxViewUtil.createDefault("")
    val subTotal: BehaviorSubject<Double> = RxViewUtil.create()
    /**
     * Holds the number of distinct orderings of the current number, used by totalAmount when box
     * is selected.
     */
    val multiplier: BehaviorSubject<Int> = RxViewUtil.createDefault(1)
    val masterData: BehaviorSubject<CyraDexMasterDataCover> = RxViewUtil.create()
    val drawDate: BehaviorSubject<String> = RxViewUtil.create()
    val categoryIndex: BehaviorSubject<Int> = RxViewUtil.create()
    val selectedProvider: BehaviorSubject<Provider> = RxViewUtil.create()
    val providerList: BehaviorSubject<ArrayList<Provider>> = RxViewUtil.create()
    val poolList: BehaviorSubject<ArrayList<Pool?>> = RxViewUtil.create()
    val changedPoolIndex: BehaviorSubject<Int> = RxViewUtil.create()
    val numberTypes: BehaviorSubject<ArrayList<Int?>> = RxViewUtil.create()
    val selectedCount: BehaviorSubject<Int> = RxViewUtil.create()
    val numberLength: BehaviorSubject<Int> = RxViewUtil.create()
    val balanceLeft: BehaviorSubject<Double> = RxViewUtil.create()
    val betSlipVisible: PublishSubject<Boolean> = RxViewUtil.createEvent()
    val aDataEvent: PublishSubject<AData> = RxViewUtil.createEvent()
    val resetEvent: PublishSubject<Unit> = RxViewUtil.createEvent()
    val messageResEvent: PublishSubject<Int> = RxViewUtil.createEvent()
    val navigateEvent: PublishSubject<Unit> = RxViewUtil.createEvent()
    val firstSpinnerEvent: PublishSubject<SpinnerModel> = RxViewUtil.createEvent()
    val secondSpinnerEvent: PublishSubject<SpinnerModel> = RxViewUtil.createEvent()
    val providerSpinnerEvent: PublishSubject<SpinnerProviderModel> = RxViewUtil.createEvent()
    val placeBetEvent: PublishSubject<CustomPlaceBetParam> = RxViewUtil.createEvent()
    val clearEvent: PublishSubject<Unit> = RxViewUtil.createEvent()
    val enableEvent: PublishSubject<Boolean> = RxViewUtil.createEvent()
    val selectionEnabled: BehaviorSubject<Boolean> = RxViewUtil.createDefault(true)
    val submitEvent: PublishSubject<Unit> = RxViewUtil.createEvent()
    val editMode: BehaviorSubject<Boolean> = RxViewUtil.createDefault(false)
    /** The message stream under the name the click handler writes. */
    val errorResId get() = errorMessageId

    fun loadBetData(dateMode: Boolean) {
        viewState.f(ViewState.LOADING)
        request(betRepository.apiService.getBetMasterData(), CyraDexDataHandler(this, dateMode), CyraDexErrorHandler(this, 0))
    }

    fun updateSubmitState() {
        val hasSelectedPools =
            poolList.k()?.any { pool -> pool?.isSelected == true } == true
        val canPlace = hasSelectedPools && rounds.k()!!.size > 0

        selectionEnabled.f(!canPlace)
    }

    fun updateBalance() {
        val balance = sessionManager.getUser()?.balance?.toDouble()

        val total = (rounds.k() ?: emptyList()).sumOf { it?.subTotal?.toDouble() ?: 0.0 }

        val poolCountValue = poolList.k()?.count { pool -> pool?.isSelected == true } ?: 0

        // The round total is charged once per selected pool. For example, round subtotals of 10
        // and 5 with 3 pools selected cost 45, so a balance of 100 leaves 55.
        val amount = total * poolCountValue

        val remaining = balance?.minus(amount)

        // Without a logged-in user balanceLeft falls back to 0.0.
        balanceLeft.f(remaining ?: 0.0)
        balanceText.f(
            remaining?.let { TextFormatUtil.formatDecimal(sessionManager.getCurrency(), 14, it) }
                     ?: ""
        )
        subTotal.f(amount)
    }

    fun clearEditState() {
        // Only acts in edit mode, and numberInput is left as it is. editMode is cleared before
        // updateButtonStates so that buttons return to their default states rather than the saved
        // ones.
        if (editMode.k() == true) {
            bigInput.f("")
            smallInput.f("")
            a1Input.f("")
            a2Input.f("")
            a3Input.f("")
            a4Input.f("")
            a5Input.f("")
            a6Input.f("")
            abcInput.f("")
            editMode.f(false)
            betModel.f(CyraDexModel(null, null, null))
            updateButtonStates()
        }
    }

    fun selectRound(index: Int) {
        selectedIndex.f(index)
        // Throws if index is outside the rounds list, because the list is read with get.
        val round = rounds.k()?.get(index)

        // numberLength must be set before numberSet is built so the set reflects the round's
        // length.
        round?.number?.let { numberLength.f(it.length) }
        round?.number?.let { numberInput.f(it) }
        numberSet.f(NumberSetModel(numberInput.k(), numberLength.k()))
        bigInput.f(TextFormatUtil.orDefault(round?.betType?.big, ""))
        smallInput.f(TextFormatUtil.orDefault(round?.betType?.small, ""))
        round?.betType?.a?.let { aData ->
            a1Input.f(TextFormatUtil.orDefault(aData.a1, ""))
            a2Input.f(TextFormatUtil.orDefault(aData.a2, ""))
            a3Input.f(TextFormatUtil.orDefault(aData.a3, ""))
            a4Input.f(TextFormatUtil.orDefault(aData.a4, ""))
            a5Input.f(TextFormatUtil.orDefault(aData.a5, ""))
            a6Input.f(TextFormatUtil.orDefault(aData.a6, ""))
            abcInput.f(TextFormatUtil.orDefault(aData.abc, ""))
        }
        // Button states must be reset here before the round's flags are applied, because this call
        // sets rv, box and ibox back to ENABLE or DISABLE and would overwrite SELECTED if it came
        // later.
        updateButtonStates()
        if (round?.rv == true) {
            rvState.f(SelectionState.SELECTED)
        }
        if (round?.box == true) {
            boxState.f(SelectionState.SELECTED)
        }
        if (round?.ibox == true) {
            iboxState.f(SelectionState.SELECTED)
        }
        updateBalance()
        selectionType.f(BetChoice.NUMBER_SET)
        betSlipVisible.f(true)
    }

    fun totalAmount(): Double {
        var total = 0.0
        listOf(
            bigInput,
            smallInput,
            a1Input,
            a2Input,
            a3Input,
            a4Input,
            a5Input,
            a6Input,
            abcInput
        ).forEach { entry ->
            entry.k()?.takeIf { input -> input.isNotEmpty() }
             ?.let { amount ->
                 total += amount.toDouble()
             }
        }
        // Example: big "1" and small "2" give 3, rv doubles it to 6, and box with number "123"
        // (multiplier 6) makes it 36.
        if (rvState.k() == SelectionState.SELECTED) total *= 2
        if (boxState.k() == SelectionState.SELECTED) total *= multiplier.k() ?: 1
        return total
    }

    fun onNumberKey(number: String) {
        if (selectionType.k() == BetChoice.NONE) return
        when (selectionType.k()) {
            BetChoice.NUMBER_SET -> {
                // Digits are only appended while the number is shorter than numberLength, so extra
                // keys are ignored once it is full.
                if (numberLength.k() != numberInput.k()?.length) {
                    numberInput.f(numberInput.k() + number)
                    numberSet.f(NumberSetModel(numberInput.k(), numberLength.k()))
                    updateButtonStates()
                }
            }

            BetChoice.BIG -> {
                // A null result from appendNumber means the key is refused, and the input stays
                // unchanged.
                bigInput.k()?.let { appendNumber(it, number) }?.let {
                    bigInput.f(it)
                }

            }

            BetChoice.SMALL -> {
                smallInput.k()?.let { appendNumber(it, number) }?.let {
                    smallInput.f(it)
                }
            }

            BetChoice.A1 -> {
                a1Input.k()?.let { appendNumber(it, number) }?.let {
                    a1Input.f(it)
                }
            }

            BetChoice.A2 -> {
                a2Input.k()?.let { appendNumber(it, number) }?.let {
                    a2Input.f(it)
                }
            }

            BetChoice.A3 -> {
                a3Input.k()?.let { appendNumber(it, number) }?.let {
                    a3Input.f(it)
                }
            }

            BetChoice.A4 -> {
                a4Input.k()?.let { appendNumber(it, number) }?.let {
                    a4Input.f(it)
                }
            }

            BetChoice.A5 -> {
                a5Input.k()?.let { appendNumber(it, number) }?.let {
                    a5Input.f(it)
                }
            }

            BetChoice.A6 -> {
                a6Input.k()?.let { appendNumber(it, number) }?.let {
                    a6Input.f(it)
                }
            }

            BetChoice.ABC -> {
                abcInput.k()?.let { appendNumber(it, number) }?.let {
                    abcInput.f(it)
                }
            }

            else -> {}
        }
    }

    fun updateButtonStates() {
        if ((numberInput.k()?.length ?: 0) < (numberLength.k() ?: 0)) {
            rvState.f(SelectionState.DISABLE)
            boxState.f(SelectionState.DISABLE)
            iboxState.f(SelectionState.DISABLE)
            return
        }
        // The multiplier is computed before the length check, so a complete number always
        // refreshes it.
        multiplier.f(countPermutations(numberInput.k() ?: ""))
        // Three-digit numbers allow rv and box, two-digit numbers allow none, five or six digits
        // allow rv only, and every other length, including an unset length, allows all three.
        when (numberLength.k()) {
            3 -> {
                // In edit mode the saved choices from betModel are restored instead of enabling. A
                // null field leaves that button's current state unchanged.
                if (editMode.k() == true) {
                    betModel.k()?.rv?.let { rvState.f(it) }
                    betModel.k()?.box?.let { boxState.f(it) }
                } else {
                    rvState.f(SelectionState.ENABLE)
                    boxState.f(SelectionState.ENABLE)
                }
                iboxState.f(SelectionState.DISABLE)

            }

            2 -> {
                rvState.f(SelectionState.DISABLE)
                boxState.f(SelectionState.DISABLE)
                iboxState.f(SelectionState.DISABLE)

            }

            5, 6 -> {
                if (editMode.k() == true) {
                    betModel.k()?.rv?.let { rvState.f(it) }
                } else {
                    rvState.f(SelectionState.ENABLE)
                }
                boxState.f(SelectionState.DISABLE)
                iboxState.f(SelectionState.DISABLE)

            }

            else -> {
                if (editMode.k() == true) {
                    betModel.k()?.rv?.let { rvState.f(it) }
                    betModel.k()?.box?.let { boxState.f(it) }
                    betModel.k()?.ibox?.let { iboxState.f(it) }
                } else {
                    rvState.f(SelectionState.ENABLE)
                    boxState.f(SelectionState.ENABLE)
                    iboxState.f(SelectionState.ENABLE)
                }
            }
        }
    }

    /**
     * Counts distinct orderings, so "123" gives 6, "112" gives 3 and "111" gives 1, while an empty
     * string gives 0. All n! strings are built before duplicates are removed, so six digits
     * produce 720.
     */
    fun countPermutations(numberStr: String): Int {
        val results = ArrayList<String>()
        permute(numberStr.toCharArray(), numberStr.length, results)
        return ArrayList(HashSet(results)).size
    }

    // Adds every ordering of the first [size] characters to [results], restoring the array after each swap.
    fun permute(chars: CharArray, size: Int, results: ArrayList<String>) {
        // A size of 0 adds nothing, which is why an empty number yields no orderings at all.
        if (size == 1) {
            results.add(String(chars)); return
        }
        for (i in 0 until size) {
            val last = size - 1
            val tmp = chars[i]; chars[i] = chars[last]; chars[last] = tmp
            permute(chars, last, results)
            val back = chars[i]; chars[i] = chars[last]; chars[last] = back
        }
    }

    fun loadNumberTypes() {
        val grouped = masterData.k()?.numberTypeByCategory
        val numeric = grouped?.firstOrNull {
            // Picks the category whose key matches the selected provider. If there is no match,
            // the result is an empty list.
            selectedProvider.k()?.key == it?.key
        }?.numberType ?: arrayListOf()
        val typeList = ArrayList<Int?>()
        for (n in numeric) {
            typeList.add(n?.toInt())
        }
        numberTypes.f(ArrayList(typeList))
    }

    fun getPoolsForProvider(provider: Provider?): ArrayList<PoolProviderModel> {
        val result = ArrayList<PoolProviderModel>()
        val allPools = masterData.k()?.poolList ?: arrayListOf()
        for (pool in allPools) {
            val drawDateFormatted =
                DateFormatUtil.formatDate(pool?.drawDate, "yyyy-MM-dd")
            // drawDate is compared as a string, so it has to hold the same "yyyy-MM-dd" form.
            if (provider?.key == pool?.category && drawDate.k() == drawDateFormatted) {
                result.add(
                    PoolProviderModel(
                        pool?.imgUrl,
                        pool?.drawDate?.toLong(),
                        pool?.category
                    )
                )
            }
        }
        return result
    }

    fun updatePoolSelection() {
        val result = ArrayList<Pool?>()
        val filtered = ArrayList<Pool?>()
        masterData.k()?.poolList?.forEach {
            val formatted = it?.drawDate?.let { DateFormatUtil.formatDate(it, "yyyy-MM-dd") }
            if (drawDate.k() == formatted && selectedProvider.k()?.key == it?.category) {
                filtered.add(it)
            }
        }
        result.addAll(filtered)
        var counter = 0
        for (pool in result) {
            // Indexes are 1-based, and every matching pool is deselected. The pool objects are the
            // same ones held in masterData, so their fields change there too.
            counter++
            pool?.index = Num(counter)
            pool?.isSelected = false
        }
        poolList.f(ArrayList(result))
        // Clearing the selection changes the pool count, so the submit state and balance are
        // recomputed.
        updateSubmitState()
        updateBalance()
    }

    fun loadProviders() {
        providerList.f(ArrayList())
        // Only providers with at least one pool on the current draw date are listed. If none
        // qualify, selectedProvider keeps its previous value.
        for (provider in (masterData.k()?.providerList ?: arrayListOf())) {
            if (getPoolsForProvider(provider).size > 0) {
                providerList.k()?.add(provider)
            }
        }
        providerList.k()?.firstOrNull()?.let { selectedProvider.f(it) }
        updatePoolSelection()
    }

    fun resetBetState() {
        betSlipVisible.f(false)
        selectionType.f(BetChoice.NONE)
        // numberInput is cleared before numberSet is rebuilt from it.
        numberInput.f("")
        numberSet.f(NumberSetModel(numberInput.k(), numberLength.k()))
        rvState.f(SelectionState.DISABLE)
        boxState.f(SelectionState.DISABLE)
        iboxState.f(SelectionState.DISABLE)
        bigInput.f("")
        smallInput.f("")
        a1Input.f("")
        a2Input.f("")
        a3Input.f("")
        a4Input.f("")
        a5Input.f("")
        a6Input.f("")
        abcInput.f("")
        editMode.f(false)
        betModel.f(CyraDexModel(null, null, null))
        updateBalance()
    }

    companion object {
        /**
         * When the button can be enabled, a press toggles between ENABLE and SELECTED. When it
         * cannot, SELECTED falls back to ENABLE. DISABLE and null always stay DISABLE.
         */
        fun resolveButtonState(
            previous: SelectionState?,
            canEnable: Boolean
        ): SelectionState {
            return if (canEnable) {
                when (previous) {
                    SelectionState.SELECTED -> SelectionState.ENABLE
                    SelectionState.ENABLE -> SelectionState.SELECTED
                    else -> SelectionState.DISABLE
                }
            } else {
                when (previous) {
                    SelectionState.ENABLE, SelectionState.SELECTED -> SelectionState.ENABLE
                    else -> SelectionState.DISABLE
                }
            }
        }

        // Returns the appended amount, or null when the key would make it an invalid bet amount.
        fun appendNumber(existing: String, digits: String): String? {
            val newValue = existing + digits
            // A leading dot is refused, "0" only accepts a dot after it, and "200" accepts nothing
            // more, not even a dot.
            if (newValue.startsWith(".") || (existing == "0" && !digits.contains(".")) || existing == "200") return null
            if (existing.contains(".")) {
                if (digits.contains(".")) return null
                // The integer part cannot change once a dot is present, so these checks limit the
                // decimal digit by the integer part: one integer digit forbids 0, and two integer
                // digits allow only 0 or 5.
                if (newValue.split(".").first().length == 1 && digits == "0") return null
                if (newValue.split(".")
                        .first().length > 1 && digits.toInt() % 5 != 0
                ) return null
                if (newValue.split(".").first().length > 2) return null
            } else {
                // Whole amounts stop at 200, and the check only applies once the value has three
                // or more characters.
                if (!digits.contains(".") && newValue.length > 2 && newValue.toInt() > 200) return null
            }
            return newValue
        }
    }

}
