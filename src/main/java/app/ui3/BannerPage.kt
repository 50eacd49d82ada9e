package app.ui3

import android.os.Bundle
import androidx.fragment.app.Fragment

/** A home banner page: an [ImageFragment] showing [banner] (its "STRING" argument). */
class BannerPage(val banner: String?, val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = ImageFragment().apply {
        arguments = Bundle().apply { putString("STRING", banner) }
    }
}

/** The page shown when the home has no banners: an [ImageFragment] without an image. */
class EmptyPage(val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = ImageFragment().apply { arguments = Bundle() }
}
