/*
 * The book-mall tab fragment (TalvetixMainFragment) under the name the home screen's coroutine
 * dispatcher casts its case-17 target to.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

typealias HomepageListFragment = TalvetixMainFragment
