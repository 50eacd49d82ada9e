/*
 * Defines a client that reports readiness, returns install referrer details and can disconnect.
 */
package app.referrer

import android.os.RemoteException

public abstract class ReferrerClient {
    public companion object;
    
    public abstract fun disconnect()
    
    /**
     * Callers must handle RemoteException from the remote call.
     */
    @Throws(RemoteException::class)
    public abstract fun getInstallReferrer() : ReferrerDetails2
    
    public abstract fun isReady() : Boolean
}
