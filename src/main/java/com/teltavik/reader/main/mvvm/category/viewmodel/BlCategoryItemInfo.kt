/*
 * One row of the category screen (CategoryFragment builds them from the tag groups): a group in the
 * left list (data true), a group's title in the right list (data null) or one of its tags (data the
 * tag). isLastInGroup is set for the tags shown with their cover, which take half a row.
 */
package com.teltavik.reader.main.mvvm.category.viewmodel

import com.teltavik.reader.main.data.book.BlTYCategoryTagItem

class BlCategoryItemInfo(
    val childName: String?,
    val groupName: String?,
    data: Any?,
    val isLastInGroup: Boolean
) {
    val isGroup: Boolean = data == true
    val tag: BlTYCategoryTagItem? = data as? BlTYCategoryTagItem
    val item: BlTYCategoryTagItem? get() = tag
}
