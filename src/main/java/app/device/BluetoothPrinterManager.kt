package app.device

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothSocket
import android.content.Context
import app.ui4.ViewState
import app.util.LifecycleDisposable
import app.util.RxViewUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import java.io.InputStream
import java.io.OutputStream

/**
 * The Bluetooth receipt printer, reached over the serial port profile (see BluetoothConnectTask).
 * It lists the paired devices, connects to one, and writes [printText] to it. Under Robolectric the
 * platform's Bluetooth shadows stand in for the device.
 */
class BluetoothPrinterManager(@JvmField val context: Context) {
    /** The screen's dispose bag; the screen sets it before it uses the printer. */
    var disposeBag: LifecycleDisposable? = null

    val viewState: PublishSubject<ViewState> = RxViewUtil.createPublishSubject()
    /** A string resource id to show. */
    val message: PublishSubject<Int> = RxViewUtil.createPublishSubject()
    /** The names of the paired devices, after [scan]. */
    val scanStateTrigger: PublishSubject<ArrayList<String>> = RxViewUtil.createPublishSubject()
    /** Whether a printer is connected, after each connect attempt. */
    val printStateTrigger: PublishSubject<Boolean> = RxViewUtil.createPublishSubject()

    var devices: ArrayList<BluetoothDevice> = arrayListOf()
    var device: BluetoothDevice? = null
    var socket: BluetoothSocket? = null
    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null
    var connected: Boolean = false

    /** The receipt text the next [print] writes. */
    var printText: String = ""

    private val adapter: BluetoothAdapter?
        get() = (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?)?.adapter

    /** Lists the paired devices into [devices] and announces their names. */
    fun scan() {
        devices = ArrayList(adapter?.bondedDevices.orEmpty())
        scanStateTrigger.onNext(ArrayList(devices.map { it.name ?: it.address }))
    }

    /** Connects to devices[index] off the main thread; failures clear the connection. */
    fun connect(index: Int) {
        Observable.fromCallable(BluetoothConnectTask(this, index))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ViewStateConsumer(this, 0))
            .subscribe({
                viewState.onNext(ViewState.SUCCESS)
                printStateTrigger.onNext(connected)
            }, {
                ViewStateConsumer(this, 2).accept(it)
                viewState.onNext(ViewState.SUCCESS)
                printStateTrigger.onNext(false)
            })
            .also { RxViewUtil.addTo(it, disposeBag) }
    }

    /**
     * Prints when connected; otherwise lists the paired devices to pick from. A device without
     * Bluetooth gets the coming-soon message.
     */
    fun print() {
        when {
            adapter == null -> ActionConsumer(this, 1).accept(Unit)
            connected -> ActionConsumer(this, 0).accept(Unit)
            else -> scan()
        }
    }

    /** Writes [printText] to the printer; runs off the main thread. */
    fun printReceipt(): String {
        val stream = outputStream ?: throw IllegalStateException("printer not connected")
        stream.write(printText.toByteArray(Charsets.UTF_8))
        stream.write("\n\n\n".toByteArray())
        stream.flush()
        return printText
    }

    /** Closes the connection; returns whether one is still open (false). */
    fun disconnect(): Boolean {
        try {
            inputStream?.close()
            outputStream?.close()
            socket?.close()
        } finally {
            inputStream = null
            outputStream = null
            socket = null
            device = null
            connected = false
        }
        return connected
    }
}
