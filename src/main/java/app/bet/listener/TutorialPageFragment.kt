package app.bet.listener

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.evneren.gdlottos.R
import com.google.android.material.textview.MaterialTextView

/**
 * One page of a tutorial (how to bet, bet two, bet three, how to earn): the tutorial's title and
 * which step of how many it is. The tutorials' art is not in this repository.
 */
class TutorialPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        return MaterialTextView(requireContext()).apply {
            gravity = Gravity.CENTER
            text = getString(R.string.tutorial_page, getString(args.getInt("TITLE")), args.getInt("PAGE") + 1, args.getInt("COUNT"))
        }
    }

    companion object {
        fun newInstance(titleId: Int, page: Int, count: Int) = TutorialPageFragment().apply {
            arguments = Bundle().apply {
                putInt("TITLE", titleId)
                putInt("PAGE", page)
                putInt("COUNT", count)
            }
        }
    }
}
