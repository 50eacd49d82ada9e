/*
 * Accumulates errors in an atomic reference until it holds the shared TERMINATED marker. The first
 * error is stored as is, and later ones are combined with the previous value in a
 * CompositeException. Once terminated, new errors go to ErrorHooks and false is returned.
 */
package app.util2;

import java.util.concurrent.atomic.AtomicReference;

import exceptions.CompositeException;
import hooks.ErrorHooks;

final public class AtomicThrowable extends AtomicReference<Throwable>
{
	final static private long serialVersionUID = 3949248817947090603L;

	public boolean addThrowable(Throwable exception) {
		ExceptionHelper.TerminatedException terminate = ExceptionHelper.TERMINATED;
		for (;;) {
			Throwable o = get();
			if (o == terminate) {
				// already terminated: report the error instead of storing it
				ErrorHooks.onError(exception);
				return false;
			}

			Throwable n;
			if (o == null) {
				n = exception;
			}
			else {
				n = new CompositeException(o, exception);
			}

			// If another thread changed the value between get and compareAndSet, the loop rereads
			// it and rebuilds n, so no error is dropped.
			if (compareAndSet(o, n)) {
				return true;
			}
		}
	}
}
