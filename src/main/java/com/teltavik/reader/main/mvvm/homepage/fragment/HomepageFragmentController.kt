/*
 * The bookshelf page; part of the code names HomepageFragment HomepageFragmentController.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

typealias HomepageFragmentController = HomepageFragment
