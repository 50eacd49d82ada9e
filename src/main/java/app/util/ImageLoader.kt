package app.util

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the picture at [url] into this view with Glide; a null or failing url leaves it empty.
 */
fun ImageView.loadBingUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}
