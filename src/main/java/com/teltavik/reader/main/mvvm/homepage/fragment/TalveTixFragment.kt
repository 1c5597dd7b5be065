/*
 * The book-mall tab of the home screen is TalvetixMainFragment; part of the code names it
 * TalveTixFragment.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

typealias TalveTixFragment = TalvetixMainFragment
