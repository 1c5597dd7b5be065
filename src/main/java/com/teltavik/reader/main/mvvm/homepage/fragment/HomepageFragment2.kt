/*
 * The mission center's coins page; part of the code names HomeFragment HomepageFragment2.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

typealias HomepageFragment2 = HomeFragment
