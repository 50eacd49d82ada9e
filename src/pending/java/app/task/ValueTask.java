/*
 * Runs one unit of work chosen by mode. Modes 0 and 1 build metadata through the host's dispatcher
 * and queue a task that carries the shared result reference, so that task fills the result later,
 * not run() itself. Every other mode reads a config value keyed by the host's id straight into
 * result and wakes one waiting thread.
 */
package app.task;

import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzop;
import com.google.android.gms.measurement.internal.zzp;

import java.util.concurrent.atomic.AtomicReference;

public final class ValueTask implements Runnable {

    // Selects the work done by run(): 0 and 1 dispatch a task, the others read a config value into result.
    public final int mode;
    /**
     * Every mode other than 0 and 1 synchronizes on this reference, so it must be non-null before
     * run() is called.
     */
    public AtomicReference result;
    public ServiceHost owner;

    /**
     * Leaves result and owner null, so they must be assigned before run(), or it throws
     * NullPointerException.
     */
    public ValueTask(int what){
        this.mode = what;
    }

    public ValueTask(ServiceHost subject, AtomicReference target, int what){
        this.mode = what;
        this.result = target;
        this.owner = subject;
    }

    @Override
    public void run() {
        switch (mode) {

            case 0:
                final AppHost AH = owner;
                final AtomicReference rDC = result;
                final Bundle paramsDC = AH.storage().parameters.get();
                final ActionDispatcher dispatcher = AH.runtime.dispatcher();
                dispatcher.checkThread();
                dispatcher.checkInitialized();
                final zzp metadata = dispatcher.buildMetadata(false);
                // The flag only picks the task type, and both types receive the same dispatcher,
                // result, metadata and parameters bundle.
                if (dispatcher.runtime.config.isEnabled(null, Flags.ACTION_TASK_DISPATCH)) {
                    ActionTask et = new ActionTask();
                    et.dispatcher = dispatcher;
                    et.result = rDC;
                    et.metadata = metadata;
                    et.parameters = paramsDC;
                    dispatcher.dispatch(et);
                } else {
                    QueryTask et = new QueryTask(dispatcher, rDC, metadata, paramsDC);
                    dispatcher.dispatch(et);
                }
                break;

            case 1:
                final AppHost sAH = owner;
                final AtomicReference rAL = result;
                final ActionDispatcher sdispatcher = sAH.runtime.dispatcher();
                final zzop uid = zzop.t0(4);
                sdispatcher.checkThread();
                sdispatcher.checkInitialized();
                final zzp smetadata = sdispatcher.buildMetadata(false);
                // Unlike mode 0, this task gets an argument instead of a parameters bundle and is
                // built with the constant 2.
                QueryTask et = new QueryTask(2);
                et.dispatcher = sdispatcher;
                et.result = rAL;
                et.metadata = smetadata;
                et.argument = uid;
                sdispatcher.dispatch(et);
                break;

            case 2:
                synchronized (result) {
                    try {
                        result.set(owner.runtime.config.getString(owner.runtime.idProvider().getId(), Flags.STRING_VALUE));
                    } finally {
                        // Calling notify in finally wakes a waiter even when the config read
                        // throws, though it wakes only one thread, not all of them.
                        result.notify();
                    }

                    return;
                }

            case 3:
                synchronized (result) {
                    try {
                        result.set(owner.runtime.config.getLong(owner.runtime.idProvider().getId(), Flags.LONG_VALUE));
                    } finally {
                        result.notify();
                    }

                    return;
                }

            // Any mode outside 0 to 3, negatives included, reads the boolean value.
            default:
                synchronized (result) {
                    try {
                        result.set(owner.runtime.config.getBoolean(owner.runtime.idProvider().getId(), Flags.BOOLEAN_VALUE));
                    } finally {
                        result.notify();
                    }

                    return;
                }
        }
    }

}
