package app.util2;

/**
 * Utility class to help consolidate exceptions.
 */
public final class ExceptionHelper
{
	/**
	 * A singleton instance of a Throwable indicating a terminal state for exceptions.
	 */
	final public static TerminatedException TERMINATED = new TerminatedException("No further exceptions");

	static public NullPointerException nullPointer(String message) {
		return new NullPointerException(message.concat(" Null values are generally not allowed in 3.x operators and sources."));
	}

	static public RuntimeException wrapOrThrow(Throwable error) {
		if (error instanceof Error) {
			throw (Error)error;
		}
		if (error instanceof RuntimeException) {
			return ((RuntimeException)error);
		}
		return new RuntimeException(error);
	}

	final static public class TerminatedException extends Throwable
	{
		final static private long serialVersionUID = -4649703670690200604L;

		public TerminatedException(String message) {
			super(message);
		}

		@Override
		public Throwable fillInStackTrace() {
			// no stacktrace
			return this;
		}
	}
}
