package tutorial

import androidx.fragment.app.Fragment
import app.bet.listener.TutorialPageFragment
import com.evneren.gdlottos.R

/** Builds page [page] of a tutorial: kind 0 how to bet two (9 pages), kind 1 how to win (3 pages). */
class TutorialPageFactory(val page: Int, val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = when (kind) {
        0 -> TutorialPageFragment.newInstance(R.string.how_to_bet_two, page, 9)
        else -> TutorialPageFragment.newInstance(R.string.how_to_win, page, 3)
    }
}
