package app.bet.listener

import androidx.fragment.app.Fragment
import com.evneren.gdlottos.R

/** Builds page [page] of a tutorial: kind 0 how to bet (6 pages), kind 1 how to bet three (6 pages). */
class PageFragmentFactory(val page: Int, val kind: Int) : () -> Fragment {
    override fun invoke(): Fragment = when (kind) {
        0 -> TutorialPageFragment.newInstance(R.string.how_to_bet, page, 6)
        else -> TutorialPageFragment.newInstance(R.string.how_to_bet_three, page, 6)
    }
}
