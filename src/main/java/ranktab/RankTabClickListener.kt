/*
 * What the rank tab list (the tab adapter, which keeps this in its listener) knows of its page: the
 * rank list fragment, which a tapped tab (ClickHandler kind 25) loads again for the tab's ranking.
 */
package ranktab

import ranklist.RankListFragment

class RankTabClickListener(val fragment: RankListFragment)
