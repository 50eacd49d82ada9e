/*
 * Shows one image in a fragment, with its source string read from the fragment arguments in
 * `onCreate` and applied in `onViewCreated`, after the binding exists.
 */
package app.ui3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.ImageHeaderBinding
import app.ui4.BaseBindingFragment

class ImageFragment : BaseBindingFragment<ImageHeaderBinding>() {

    /**
     * Stays null when no arguments or no "STRING" entry were supplied.
     */
    var imageUrl: String? = null

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ImageHeaderBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            imageUrl = getString("STRING")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // `!!` throws if the base class has not set the binding by this point.
        binding!!.imageView.setImageURI(imageUrl)
    }

}
