/*
 * Zero-argument Kotlin function that pushes Unit onto one of three subjects of a target, so a
 * Kotlin callback site can fire a stream event. Kind selects the target type: 0 is an activity, 1
 * a bottom sheet, 2 a screen fragment, and any other value a binding fragment. Within each type,
 * first wins over second, and when both are false the third subject fires. The target is cast
 * unchecked, so it must match kind.
 */
package app.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Emits a unit event on one of three subjects of the target, chosen by the two flags.
 */
public final class ViewEventFunction implements Function0
{
	public final int kind;

	public final boolean first;
	public final boolean second;

	public final Object target;

	/**
	 * Kind comes before the target here, unlike the target-first constructors of the runnables.
	 * For example, (2, screen, false, true) emits on the screen fragment's closeSignal.
	 */
	public ViewEventFunction(int kind, Object object, boolean first, boolean second) {
		this.kind = kind;
		this.first = first;
		this.target = object;
		this.second = second;
	}

	@Override
	public Object invoke() {
		switch (kind) {
			case 0:
				BaseActivity fragment = (BaseActivity)target;
				if (first) {
					fragment.getShowErrorSignal().onNext(Unit.INSTANCE);
				}
				else if (second) {
					fragment.getNavigateSignal().onNext(Unit.INSTANCE);
				}
				else {
					fragment.getShowLoadingSignal().onNext(Unit.INSTANCE);
				}
				// Function0 must return a value, so every branch returns Unit.INSTANCE after
				// emitting.
				return Unit.INSTANCE;
			case 1:
				BaseBottomSheetFragment fragment2 = (BaseBottomSheetFragment)this.target;
				if (first) {
					fragment2.clickSignal.onNext(Unit.INSTANCE);
				}
				else if (second) {
					fragment2.retrySignal.onNext(Unit.INSTANCE);
				}
				else {
					fragment2.reloadSignal.onNext(Unit.INSTANCE);
				}
				return Unit.INSTANCE;
			case 2:
				BaseScreenFragment fragment3 = (BaseScreenFragment)this.target;
				if (first) {
					fragment3.refreshSignal.onNext(Unit.INSTANCE);
				}
				else if (second) {
					fragment3.closeSignal.onNext(Unit.INSTANCE);
				}
				else {
					fragment3.retrySignal.onNext(Unit.INSTANCE);
				}
				return Unit.INSTANCE;

			default:
				BaseBindingFragment fragment4 = (BaseBindingFragment)target;
				if (first) {
					fragment4.errorSubject.onNext(Unit.INSTANCE);
				}
				else if (second) {
					fragment4.successSubject.onNext(Unit.INSTANCE);
				}
				else {
					fragment4.loadingSubject.onNext(Unit.INSTANCE);
				}
				return Unit.INSTANCE;
		}
	}
}
