/*
 * Builds one of two UI objects when invoked, chosen by kind: kind 0 yields an ArticleListFragment
 * whose arguments carry a category key and a parcelable list, and any other kind yields a looping
 * Lottie animation view for a LottieAnimatorSwipeRefreshLayout. The first and second constructor
 * values are cast to match kind, so a caller must pass the right pair or invoke fails with a
 * ClassCastException.
 */
package app.ui.callbacks

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.ViewGroup
import app.article.ui.ArticleListFragment
import com.airbnb.lottie.LottieAnimationView
import com.evneren.gdlottos.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottos.module.main.ui.activity.BlogActivity
import com.evneren.gdlottos.server.response.Category

class ComponentFactory(val kind: Int, val first: Any?, val second: Any?) : Function0<Any?> {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // A null category or list is allowed; the bundle then holds null under that key.
            val category = first as Category?
            val parcels = second as ArrayList<Parcelable>?
            BlogActivity.INITIAL_VALUE
            ArticleListFragment().apply {
                arguments = Bundle().apply {
                    putString("STRING", category?.key)
                    putParcelableArrayList("LIST", parcels)
                }
            }
        }
        else -> {
            val context = first as Context
            val refreshLayout = second as LottieAnimatorSwipeRefreshLayout
            LottieAnimatorSwipeRefreshLayout.DEFAULT_VALUE
            LottieAnimationView(context).apply {
                val r = refreshLayout.resourceId
                // A resource id of -1 means the layout has no animation to play, so no view can be
                // built and the call fails.
                if (r == -1) throw IllegalStateException("Could not resolve an animation for your pull to refresh layout")
                setAnimation(r)
                repeatCount = -1
                // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 36dp becomes 72 pixels at density 2.0,
                // and that one size is used for both width and height.
                val size = TypedValue.applyDimension(1, 36.0f, context.resources.displayMetrics).toInt()
                layoutParams = ViewGroup.LayoutParams(size, size)
                val density = context.resources.displayMetrics.density
                // White circular background behind the animation, raised by 4dp
                val drawable = ShapeDrawable(OvalShape()).apply {
                    paint.color = -0x1
                }
                androidx.core.view.ViewCompat.setElevation(this, density * 4.0f)
                background = drawable
            }
        }
    }
}
