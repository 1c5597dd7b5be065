/*
 * Other names the callers use for the navigator types: the same types under each name.
 */
package ui.navigator

typealias IPagerIndicator = PagerIndicator

typealias IPagerTitleView = PagerTitleView

typealias NavigatorAdapter = CommonNavigatorAdapter

typealias ColorTitleView = SimplePagerTitleView2

typealias TabTitleTextView = BlSimplePagerTitleView

typealias TabSelectHelper = ArcProgressView
