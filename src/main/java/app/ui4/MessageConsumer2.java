/*
 * Receives values from an Rx stream and forwards each to the activity's UI thread as a runnable,
 * with handling chosen by kind. Kind 0 treats the value as a String notice, kind 1 as a dialog
 * message model, and any other kind as an Integer. Values are cast without checks, so the stream's
 * element type must match kind.
 */
package app.ui4;

import com.evneren.gdlottos.base.DialogMessageModel;

import app.dispatch.SwitchRunnable;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Consumer that posts a message, a dialog model or a numeric notice to the activity's UI thread.
 */
public final class MessageConsumer2 implements Consumer
{
	public final int kind;

	public final BaseActivity fragment;

	public MessageConsumer2(BaseActivity baseActivity, int kind) {
		this.kind = kind;
		this.fragment = baseActivity;
	}

	@Override
	public void accept(Object object) {
		switch (kind) {
			case 0:
				String str = (String)object;
				BaseActivity fragment = this.fragment;
				// Null and empty strings are dropped, so no notice runnable is posted for them.
				if (str != null && str.length() != 0) {
					fragment.runOnUiThread(new NoticeRunnable(fragment, str, 0));
				}
				break;
			case 1:
				DialogMessageModel dialogMessageModel = (DialogMessageModel)object;
				BaseActivity fragment2 = this.fragment;

				fragment2.runOnUiThread(new SwitchRunnable(7, fragment2, dialogMessageModel));
				break;
			default:
				Integer it = (Integer)object;
				BaseActivity fragment3 = this.fragment;
				// A null Integer is likewise dropped instead of being posted.
				if (it != null) {
					fragment3.runOnUiThread(new MessageRunnable2(fragment3, it, 0));
				}
				break;
		}
	}
}
