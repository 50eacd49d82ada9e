package com.evneren.gdlottos.module.home.ui.activity

import android.os.Bundle
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.evneren.gdlottos.R
import com.evneren.gdlottos.common.eventbus.ActionEvent
import com.evneren.gdlottos.util.DisposeBag
import f5.CyraDexModel
import j5.behaviorSubject
import j5.behaviorSubjectOf
import j5.publishSubject
import kotlinx.android.synthetic.main.activity_bet_one_confirmation.*
import n4.CyraDexConfirmationInput
import o4.BetNumberAdapter
import o4.PoolAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import r4.CyraDexViewModel
import rg.j_2
import s3.BaseActivity
import w3.ActionEventType

class CyraDexConfirmationActivity : BaseActivity() {

    override fun hasBackNavigation(): Boolean = true

    override fun getLayoutResId(): Int = R.layout.activity_bet_one_confirmation

    override fun getTitleText(): String = getString(R.string.bet_now)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra or one that is not a CyraDexModel is skipped silently, so objectSubject
        // gets no value and setObjectInfo never runs.
        intent?.let {
            (it.getSerializableExtra("OBJECT") as? CyraDexModel)?.let { data ->
                objectSubject.h(data)
            }
        }

        poolRecyclerView.apply {
            layoutManager = GridLayoutManager(getActivityContext(), 1)
            // Stops one gesture from reaching two pool rows at once, so two rows can't be tapped
            // together.
            isMotionEventSplittingEnabled = false
            adapter = poolAdapter.n()
        }
        // Row taps arrive as positions and go through positionSubject into selectPosition.
        betNumberAdapter.h(
            BetNumberAdapter { position ->
                positionSubject.h(position)
            }
        )
        betNumberRecyclerView.apply {
            layoutManager = LinearLayoutManager(getActivityContext(), LinearLayoutManager.VERTICAL, false)
            isMotionEventSplittingEnabled = false
            adapter = betNumberAdapter.n()
        }

        registerViewModel(viewModel)
        val input = CyraDexConfirmationInput(this)
        // Hook the screen's subjects into the view model
        val disposeBag: DisposeBag = input.getDisposeBag()
        viewModel.disposeBagSubject.h(disposeBag)
        viewModel.bind(objectSubject) { viewModel.setObjectInfo(it) }
        viewModel.bind(createSubject) { viewModel.onScreenCreated() }
        viewModel.bind(removeSubject) { viewModel.removeNumber(it) }
        viewModel.bind(numberChangeSubject) { viewModel.changeNumber(it) }
        viewModel.bind(positionSubject) { viewModel.selectPosition(it) }
        viewModel.bind(input.refreshClicks()) { viewModel.refresh() }
        viewModel.bind(clearSubject) { viewModel.clearNumbers(it) }
        viewModel.bind(input.payClicks()) { viewModel.placeBet() }

        observe(viewModel.drawDateText) {
            drawDateTextView.text = it
        }
        observe(viewModel.getBalance) {
            walletAmountTextView.text = it
        }
        observe(viewModel.enablePae) {
            // A null value counts as false, so pay stays disabled until the view model says
            // otherwise.
            payButton.isEnabled = it == true
        }
        observe(viewModel.connectionError) {
            noInternetImageView.isVisible = it == true
        }
        observe(viewModel.numberCountText) {
            numberTextView.text = it
        }

        observe(viewModel.toastMessage) {
            // Empty messages are dropped rather than shown as a blank toast.
            if (it.isNotEmpty()) {
                Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            }
        }
        // Any value here closes the screen; the target itself is not read.
        observe(viewModel.navigateTo) {
            finish()
        }
        observe(viewModel.turnToContent) {
            // Goes through the same refresh click that input.refreshClicks() is bound to, so both
            // paths end in viewModel.refresh().
            refreshImageView.performClick()
        }
        observe(viewModel.betPlaceFinish) {
            if (it) {
                finish()
            }
        }
        // Emitted only after every bind and observe above is in place, so onScreenCreated receives
        // it.
        createSubject.h(Unit)
    }

    @j_2
    fun onEvent(event: ActionEvent) {
        when (event.action) {
            ActionEventType.REFRESH -> {
                // Outside REFRESH events use the same click path as tapping refresh.
                refreshImageView.performClick()
            }
            else -> {}
        }
    }

    private val viewModel: CyraDexViewModel by viewModel()
    private val objectSubject: io.reactivex.rxjava3.subjects.BehaviorSubject<CyraDexModel> = behaviorSubject()

    private val poolAdapter: io.reactivex.rxjava3.subjects.BehaviorSubject<PoolAdapter> = behaviorSubjectOf(PoolAdapter())
    private val betNumberAdapter: io.reactivex.rxjava3.subjects.BehaviorSubject<BetNumberAdapter> = behaviorSubject()
    private val numberChangeSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = publishSubject()
    private val positionSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = publishSubject()
    private val removeSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = publishSubject()
    private val clearSubject: io.reactivex.rxjava3.subjects.PublishSubject<Int> = publishSubject()


    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        betNumberAdapter.n()?.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Adapter state is written into the activity's own bundle, which onRestoreInstanceState
        // reads back.
        betNumberAdapter.n()?.onSaveInstanceState(outState)
    }


}
