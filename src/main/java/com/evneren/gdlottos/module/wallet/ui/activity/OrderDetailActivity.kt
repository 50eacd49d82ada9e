/*
 * Shows the details of one bet order, whose data arrives as a single intent extra, and links the
 * screen to BetDetailViewModel and its printer manager through Rx subjects. In onCreate,
 * screen-side sources are routed into view model inputs: intent payloads, view clicks, menu
 * clicks, printer states and permission results. View model outputs are then subscribed to update
 * views, menu visibility, toasts, navigation and the Bluetooth permission request. The
 * view-created signal is sent only after all of that wiring. Menu items are kept in subjects
 * because visibility changes may arrive before or after the menu exists.
 */
package com.evneren.gdlottos.module.wallet.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.view.isVisible
import app.lottery.adapter.BannerAdapter
import app.main2.CallbackDispatcher
import app.main2.CallbackHandler
import app.ui.binding.DetailCardBinding
import app.ui4.BaseActivity
import app.util.addTo
import app.util.behaviorSubject
import app.util.behaviorSubjectOf
import app.util.publishSubject
import app.util.throttleClicks
import app.deposit.OrderDetailActionHandler
import app.deposit.OrderDetailEventHandler
import app.viewmodel.BetDetailViewModel
import com.evneren.gdlottos.R
import com.evneren.gdlottos.server.response.BetCover
import com.evneren.gdlottos.server.response.BetTwoData
import com.evneren.gdlottos.server.response.HistoryData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrderDetailActivity : BaseActivity() {

    private lateinit var binding: DetailCardBinding

    val viewModel: BetDetailViewModel by viewModel()

    /**
     * The payload is pushed at the top of onCreate, before it is linked to the view model near the
     * bottom, so these subjects must hand their latest value to a later subscriber.
     */
    private val historyDataRelay = behaviorSubject<HistoryData>()
    private val betCoverRelay = behaviorSubject<BetCover>()

    private val betTwoDataRelay = behaviorSubject<BetTwoData>()

    /**
     * One adapter lives for the whole screen: onCreate attaches it to the list, and the bet list
     * subscription swaps its items in place.
     */
    private val adapterRelay = behaviorSubjectOf(BannerAdapter())

    /**
     * Remembered visibility of the print and history menu items, seeded as visible.
     * onCreateOptionsMenu reads these because the view model may decide visibility before the menu
     * has been inflated.
     */
    val firstMenuItemVisibleRelay = behaviorSubjectOf(true)
    val secondMenuItemVisibleRelay = behaviorSubjectOf(true)

    /**
     * Hold the inflated menu items so a later visibility emission can toggle them directly. They
     * stay empty until the menu is first created, which is why the writes go through value?.
     */
    private val firstMenuItemRelay = behaviorSubject<MenuItem>()
    private val secondMenuItemRelay = behaviorSubject<MenuItem>()

    private val secondMenuClickRelay = publishSubject<Unit>()
    private val thirdMenuClickRelay = publishSubject<Unit>()
    private val firstMenuClickRelay = publishSubject<Unit>()
    val printClickRelay = publishSubject<Unit>()
    private val extraClickRelay = publishSubject<Unit>()
    private val homeClickRelay = publishSubject<Unit>()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun showHomeAsUp(): Boolean {
        return true
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.bet_details)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The same "OBJECT" key is read as each of the three payload types, and each non-null
        // result is pushed into its own relay. Whichever kind of record the caller passed feeds
        // the matching view model input.
        intent?.let {
            it.getObjectExtra<HistoryData>("OBJECT")?.let {
                historyDataRelay.onNext(it)
            }
            it.getObjectExtra<BetCover>("OBJECT")?.let {
                betCoverRelay.onNext(it)
            }
            it.getObjectExtra<BetTwoData>("OBJECT")?.let {
                betTwoDataRelay.onNext(it)
            }
        }

        binding = DetailCardBinding.inflate(layoutInflater)
        binding.apply {
            recyclerView.adapter = adapterRelay.value
        }

        bindLayout(binding)
        observeViewModel(viewModel)
        viewModel.apply {
            // The view model and the printer work with the screen's dispose bag
            val disposeBag = this@OrderDetailActivity.disposeBag
            disposeBagRelay.onNext(disposeBag)
            printerManager.disposeBag = disposeBag

            observe(historyDataRelay, onNext = onDrawHistoryDetailRelay)

            observe(viewCreatedRelay, onNext = onViewCreatedRelay)

            observe(printerManager.scanStateTrigger, onNext = onScanStateRelay)

            observe(printerManager.printStateTrigger, onNext = onPrintStateRelay)

            observe(betCoverRelay, onNext = onDrawBetCoverRelay)

            observe(betTwoDataRelay, onNext = onShowBetTwoDataRelay)

            observe(secondMenuClickRelay, onNext = onHistoryRelay)

            observe(thirdMenuClickRelay, onNext = goToBetRelay)

            // The print menu click reaches the view model here. Through the subscription in the
            // last block it is also re-emitted on printClickRelay, which calls
            // printerManager.print() directly.
            observe(firstMenuClickRelay, onNext = onPrintRelay)

            observe(binding.cardA.throttleClicks(500), onNext = onBetScriptClickRelay)

            observe(binding.cardB.throttleClicks(500), onNext = onBetTwoScriptClickRelay)

            observe(printClickRelay, onNext = {
                printerManager.print()
            })

            observe(binding.iconImage.throttleClicks(500), onNext = onPrinterClickRelay)

            observe(permissionGranted, onNext = onPermissionGrantedRelay)

            observe(errorManager.errorRelay, onNext = onErrorResponseRelay)

            observe(binding.layoutC.throttleClicks(500), onNext = onCancelClickRelay)

            observe(binding.layoutD.throttleClicks(500), onNext = onRebuyClickRelay)

            observe(cancelConfirmRelay, OrderDetailEventHandler(this@OrderDetailActivity, 0))

            observe(reBetRelay, OrderDetailActionHandler(this@OrderDetailActivity, 2))

            observe(betTwoRelay, OrderDetailEventHandler(this@OrderDetailActivity, 4))

            observe(betScriptRelay, CallbackDispatcher(binding, 4))

            observe(betTwoScriptRelay, CallbackHandler(binding, 3))

            // printText is read at the moment of each share click, so the current text is passed
            // on rather than the text present when onCreate ran.
            observe(extraClickRelay.map { printerManager.printText }, OrderDetailActionHandler(this@OrderDetailActivity, 3))

            observe(homeClickRelay, OrderDetailEventHandler(this@OrderDetailActivity, 3))

        }

        viewModel.apply {
            // The ArrayList copy gives the adapter its own list. An empty list hides the recycler
            // view instead of showing it blank.
            subscribe2(betListRelay) {
                binding.recyclerView.isVisible = it.isNotEmpty()
                adapterRelay.value?.replaceItems(ArrayList(it))
            }
            // A connection change enables or disables the printer icon and invalidates the options
            // menu. That makes onCreateOptionsMenu run again and reapply the remembered item
            // visibility.
            subscribe2(printerConnectedRelay) {
                binding.iconImage.isEnabled = it
                invalidateOptionsMenu()
            }
            // The flag is remembered for the next menu inflation and also applied now if the item
            // already exists.
            subscribe2(printMenuVisibleRelay) {
                firstMenuItemVisibleRelay.onNext(it)
                firstMenuItemRelay.value?.isVisible = it
            }
            subscribe2(historyMenuVisibleRelay) {
                secondMenuItemVisibleRelay.onNext(it)
                secondMenuItemRelay.value?.isVisible = it
            }
            subscribe2(betScriptVisibleRelay) { binding.cardA.isVisible = it }
            subscribe2(betTwoScriptVisibleRelay) { binding.cardB.isVisible = it }
            subscribe2(orderIdRelay) { binding.textA.textValue = it }
            subscribe2(amountRelay) { binding.textD.textValue = it }
            subscribe2(statusRelay) { binding.textE.textValue = it }
            subscribe2(cancelVisibleRelay) { binding.layoutC.isVisible = it }
            subscribe2(rebuyVisibleRelay) { binding.layoutD.isVisible = it }
        }

        viewModel.apply {
            // Request code 1 is the value onRequestPermissionsResult checks for.
            subscribe2(requestBluetoothPermissionRelay) {
                ActivityCompat.requestPermissions(
                    this@OrderDetailActivity,
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT),
                    1
                )
            }
            subscribe2(printCompleteRelay) { }
            subscribe2(startActivityRelay) { startActivity(it) }
            subscribe2(messageRelay) {
                Toast.makeText(this@OrderDetailActivity, it, Toast.LENGTH_SHORT).show()
            }
            subscribe2(bluetoothSettingsRelay) { startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS)) }
            subscribe2(settingsDialogRelay) { showSettingsDialog(it) }
            subscribe2(finishRelay) { finish() }
            subscribe2(firstMenuClickRelay) { printClickRelay.onNext(Unit) }
            subscribe2(errorMessageRelay) {
                Toast.makeText(this@OrderDetailActivity, it, Toast.LENGTH_LONG).show()
            }
        }
        // Sent last, after every subscription above, so outputs the view model produces on view
        // creation already have listeners.
        viewModel.viewCreatedRelay.onNext(Unit)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_print_history, menu)

        val item1 = menu.findItem(R.id.printItem)
        // Store the reference to the first item in a class-level variable
        firstMenuItemRelay.onNext(item1)
        // The comparison with true treats an empty flag subject as hidden.
        firstMenuItemRelay.value?.isVisible =
            firstMenuItemVisibleRelay.value == true

        val item2 = menu.findItem(R.id.history)
        // Store the reference to the second item in a class-level variable
        secondMenuItemRelay.onNext(item2)
        secondMenuItemRelay.value?.isVisible =
            secondMenuItemVisibleRelay.value == true

        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        printerManager.apply {
            // disconnect runs on the io scheduler. Its return value is only logged, and a failure
            // is logged rather than rethrown.
            Single.fromCallable { disconnect() }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(
                    { Log.i("printerManager", "connected = $it") }, { Log.e("printerManager", "${it.message}") }
                ).addTo(disposeBag)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Each handled item only emits a signal. Every item, handled or not, still goes to super,
        // whose result is returned, so unmatched ids reach only super.
        when (item.itemId) {
            R.id.printItem -> {
                firstMenuClickRelay.onNext(Unit)
            }

            R.id.history -> {
                secondMenuClickRelay.onNext(Unit)

            }

            R.id.ticketVerification -> {
                thirdMenuClickRelay.onNext(Unit)
            }

            R.id.share -> extraClickRelay.onNext(Unit)

            R.id.backHome -> homeClickRelay.onNext(Unit)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Traces: granted fires permissionGranted. A cancelled request with empty results does
        // nothing. Denied with a rationale shows the permission dialog. Denied without one, as
        // after "Don't ask again", shows the settings dialog.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted by the user
                viewModel.permissionGranted.onNext(Unit)
            } else {
                // Permission denied by the user
                grantResults.firstOrNull()?.let { result ->
                    if (result == PackageManager.PERMISSION_DENIED) {
                        // Check whether a rationale should be shown for the permission
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.BLUETOOTH_CONNECT)) {
                            // On versions below Android 12 (S) the rationale case shows nothing.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                showPermissionDialog(
                                    getString(R.string.enable_permission, getString(R.string.device)),
                                    getString(R.string.connect_bluetooth_permission_rationale),
                                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
                                )
                            }

                        } else {
                            // Permission denied (including "Don't ask again" checked)
                            showSettingsDialog(getString(R.string.enable_permission, getString(R.string.device)))
                        }
                    }
                }
            }
        }
    }

    // Reads an extra of the given type, falling back to null when the type does not match
    @Suppress("DEPRECATION")
    private inline fun <reified T : Any> Intent.getObjectExtra(key: String): T? {
        // Basic types never give null when missing: an Int, Double or Boolean comes back as 0, 0.0
        // or false. A missing String comes back as null. Any other T is read only if it is
        // Parcelable; otherwise the result is null without touching the intent.
        val value: Any? = when (T::class) {
            String::class -> getStringExtra(key)
            Int::class -> getIntExtra(key, 0)
            Double::class -> getDoubleExtra(key, 0.0)
            Boolean::class -> getBooleanExtra(key, false)
            else -> if (Parcelable::class.java.isAssignableFrom(T::class.java)) {
                // API 33 adds the typed getParcelableExtra. Older versions read an untyped
                // Parcelable and cast it, giving null when the stored object is not a T.
                if (Build.VERSION.SDK_INT >= 33) {
                    getParcelableExtra(key, T::class.java)
                } else {
                    getParcelableExtra<Parcelable>(key) as? T
                }
            } else {
                null
            }
        }
        return value as? T
    }
}
