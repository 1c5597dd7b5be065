/*
 * The book mall header's clicks; the mall names HomepageClickListener so: 0 to 2 search with the
 * search tip, 3 (its get-VIP view) the temporary-VIP video of the home screen's ad session.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

typealias TalvetixMainClickListener = HomepageClickListener
