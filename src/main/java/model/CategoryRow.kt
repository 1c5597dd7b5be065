package model

/** The category screen's row under the name CategoryFragment uses. */
typealias CategoryRow = com.teltavik.reader.main.mvvm.category.viewmodel.BlCategoryItemInfo
