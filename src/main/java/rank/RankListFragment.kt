/*
 * BookRankFragment names the rank page rank.RankListFragment: the same page as ranklist's.
 */
package rank

typealias RankListFragment = ranklist.RankListFragment
