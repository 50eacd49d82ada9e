/*
 * Implements the referrer client over a bound Android service. The inner ServiceConnection records
 * the binder interface, the connection and state 2 when connected, and clears the service and sets
 * state 0 when disconnected. isReady needs all three, so getInstallReferrer works only after a
 * successful connect. That call asks the service for a Bundle keyed by this app's package name.
 */
package app.referrer

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import com.miui.referrer.IGetAppsReferrerService
import app.util.Logger

internal class ReferrerClientImpl(context: Context): ReferrerClient() {
    private inner class ReferrerServiceConnection(private val stateListener: StateListener): ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            Logger.debug("GetApps Referrer service connected.")
            service = if (iBinder == null) {
                null
            } else {
                // A binder from the same process can return its local implementation directly;
                // otherwise Stub.asInterface wraps the binder in a proxy.
                val queryLocalInterface = iBinder.queryLocalInterface("com.miui.referrer.IGetAppsReferrerService")
                if (queryLocalInterface != null && queryLocalInterface is IGetAppsReferrerService) {
                    queryLocalInterface
                } else {
                    IGetAppsReferrerService.Stub.asInterface(iBinder)
                }
            }
            connection = this
            connectionState = 2
            // The listener is told setup finished with code 0 only after the fields are set, so
            // isReady is already true inside that callback.
            stateListener.onGetAppsReferrerSetupFinished(0)
        }
        
        override fun onServiceDisconnected(componentName: ComponentName) {
            Logger.warn("GetApps Referrer service disconnected.")
            service = null
            // The connection field is kept, but the null service keeps isReady false until the
            // service reconnects.
            connectionState = 0
            stateListener.onGetAppsServiceDisconnected()
        }
    }
    
    private val context: Context
    private var connection: ReferrerServiceConnection? = null
    private var connectionState = 0
    private var service: IGetAppsReferrerService? = null
    init {
        // Holding the application context keeps this client from retaining an Activity.
        this.context = context.applicationContext
    }
    
    public override fun disconnect() {
        // State 3 never satisfies isReady, so the client stays unusable after an explicit
        // disconnect.
        connectionState = 3
        if (connection != null) {
            Logger.debug("Unbinding from service.")
            context.unbindService(connection!!)
            connection = null
        }
        service = null
    }
    
    @Throws(RemoteException::class)
    public override fun getInstallReferrer(): ReferrerDetails2 {
        if (!isReady()) {
            throw IllegalStateException("Service not connected. Please start a connection before using the service.")
        }
        val bundle = Bundle()
        bundle.putString("package_name", context.packageName)
        try {
            return ReferrerDetails2(service!!.referrerBundle(bundle))
        } catch (e: RemoteException) {
            Logger.warn("RemoteException getting GetApps referrer information")
            // After a RemoteException, state 0 makes isReady false until the service connects
            // again, and the exception is rethrown to the caller.
            connectionState = 0
            throw e
        }
    }
    
    public override fun isReady(): Boolean {
        return (connectionState == 2 && service != null && connection != null)
    }

    companion object
}
