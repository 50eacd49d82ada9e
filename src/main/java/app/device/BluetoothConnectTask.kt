/*
 * Connects to the device at index in owner.devices over RFCOMM and stores the device, socket and
 * both streams on the owner. connected is set only after connect returns without throwing.
 */
package app.device

import java.io.IOException
import java.util.UUID
import java.util.concurrent.Callable

class BluetoothConnectTask(
    @JvmField val owner: BluetoothPrinterManager,
    @JvmField val index: Int
): Callable<Unit> {
    @Throws(IOException::class)
    override fun call() {
        owner.device = owner.devices.get(index)

        // Serial Port Profile service UUID
        val uuid = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
        owner.socket = owner.device!!.createRfcommSocketToServiceRecord(uuid)
        owner.socket?.connect()
        owner.outputStream = owner.socket?.outputStream
        owner.inputStream = owner.socket?.inputStream
        owner.connected = true
    }
}
