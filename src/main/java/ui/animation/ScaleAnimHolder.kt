/*
 * Holds an event product row and pulses its animated view in an endless scaling loop. Both scale
 * animations last half a second and pivot on the view's center. One grows from 0.8 to 1.1 and the
 * other shrinks back, and each one's end listener installs and starts the other.
 */
package ui.animation

import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import app.ui.binding.EventProductBinding
import app.ui4.BaseViewHolder

class ScaleAnimHolder(

	val binding: EventProductBinding

) : BaseViewHolder(binding) {

	companion object {
		const val VIEW_TYPE = 0
	}

	/**
	 * This is a getter, so it rereads the inherited settings store on every access.
	 */
	val appHelper get() = settingsStore

	fun accountStore() = accountStore

	fun b() = bindingAdapterPosition

	fun startScaleAnimation()
	{
		val scaleAnimation = ScaleAnimation(
			0.8f, 1.1f,
			0.8f, 1.1f,
			Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f
		)
		scaleAnimation.duration = 500L


		val scaleAnimation1 = ScaleAnimation(
			1.1f, 0.8f,
			1.1f, 0.8f,
			Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f
		)
		scaleAnimation1.duration = 500L


		binding.animatedView.animation = scaleAnimation

		scaleAnimation.start()

		// Add listener to handle animation end
		scaleAnimation.setAnimationListener(object : Animation.AnimationListener {
			override fun onAnimationStart(animation: Animation) {}
			override fun onAnimationRepeat(animation: Animation) {}
			// When growing ends, shrinking starts, and its own end listener restarts growing, so
			// the cycle repeats indefinitely.
			override fun onAnimationEnd(animation: Animation) {
				binding.animatedView.animation = scaleAnimation1
				scaleAnimation1.start()
			}
		})

		scaleAnimation1.setAnimationListener(object : Animation.AnimationListener{

			override fun onAnimationRepeat(animation: Animation) {
			}

			override fun onAnimationStart(animation: Animation) {
			}

			override fun onAnimationEnd(animation: Animation) {
				binding.animatedView.animation = scaleAnimation
				scaleAnimation.start()

			}
		})
	}
}
