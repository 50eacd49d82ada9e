/*
 * Acts as one callback object for three kinds of completion, and what its three untyped fields
 * hold depends on which callback is expected to run. An upload response is logged and turned into
 * a status record that is dispatched. The outcome is then handed to a waiting thread through an
 * AtomicReference. An HTTP response is forwarded to an upload client. A task completion removes a
 * URL from a shared pending map and cancels its scheduled follow-up.
 */
package app.task;

import app.timeout.TaskMap;

import com.google.android.gms.measurement.internal.zzae;
import com.google.android.gms.measurement.internal.zzon;
import com.google.android.gms.measurement.internal.zzp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicReference;

public final class InputFragment implements ResponseListener, ResponseHandler, OnCompleteListener {

    /**
     * Each callback casts these fields differently: onUploadResponse expects a host, an
     * AtomicReference and a row, while onComplete expects a TaskMap, a URL and a ScheduledFuture,
     * so a mismatch throws ClassCastException.
     */
    public Object target;
    public Object state;
    public Object payload;

    public InputFragment(){}

    public InputFragment(Object subject, String origin, Comparable threshold){
        this.target = subject;
        this.state = origin;
        this.payload = threshold;
    }

    @Override
    public void onUploadResponse(int statusCode, Throwable throwable, byte[] body) {
        final ServiceHost SrH = (ServiceHost) target;
        final AtomicReference outcome = (AtomicReference) state;
        final zzon row = (zzon) payload;
        SrH.checkThread();
        // Only 200, 204 and 304 with no throwable count as success, so a 201 or any exception is
        // recorded as failure.
        final boolean successful = (statusCode == 200 || statusCode == 204 || statusCode == 304) && throwable == null;
        if (successful) {
            SrH.getLog().debug.log("[sgtm] Upload succeeded for row_id", row.a);
        } else {
            SrH.getLog().warning.logTriple("[sgtm] Upload failed for row_id. response, exception", row.a, statusCode, throwable);
        }

        final ActionDispatcher dispatcher = SrH.runtime.dispatcher();
        // The status code is 1 on success and 2 on failure.
        zzae statusRecord = new zzae(row.a, row.f, successful ? 1 : 2);
        dispatcher.checkThread();
        dispatcher.checkInitialized();
        zzp metadata = dispatcher.buildMetadata(true);
        StatusTask et = new StatusTask(4);
        et.dispatcher = dispatcher;
        et.metadata = metadata;
        et.entry = statusRecord;
        dispatcher.dispatch(et);
        SrH.getLog().debug.logPair("[sgtm] Updated status for row_id", row.a, successful ? "SUCCESS" : "FAILURE");

        // The lock is held while setting so that notifyAll can wake every thread waiting on this
        // reference.
        synchronized (outcome) {
            outcome.set(successful);
            outcome.notifyAll();
        }
    }

    @Override
    public void onHttpResponse(String url, int status, Throwable error, byte[] body, Map headers) {
        ((UploadClient) payload).handleResponse(true, status, error, body, (String) state, (ArrayList) target);
    }

    @Override
    public void onComplete(Task task) {
        final TaskMap taskMap = (TaskMap) this.target;
        final String url = (String) this.state;
        Future<?> previewTask = (ScheduledFuture<?>) this.payload;
        synchronized (taskMap.pending) {
            // The URL is removed under the map's lock, so concurrent users of pending see a
            // consistent map.
            taskMap.pending.remove(url);
        }
        // Passing false leaves a follow-up that is already running uninterrupted and stops only
        // one that has not started.
        previewTask.cancel(false);

    }
}
