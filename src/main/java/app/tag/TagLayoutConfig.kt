/*
 * How TagAdapter lays out and styles its tags: spacing between tags, padding inside a tag, text
 * size (px), text colour and background resources, and whether tags can be selected or collapse to
 * a few lines. The screens name the same settings in several ways, so the other names are kept as
 * aliases of the fields the adapter reads.
 */
package app.tag

import com.teltavik.reader.bl.R

class TagLayoutConfig {
    var horizontalSpacing = 0
    var verticalSpacing = 0
    var horizontalPadding = 0
    var verticalPadding = 0
    var textSize = 0f
    var textColor = R.color.theme_color_text_secondary
    var backgroundRes = R.drawable.bl_theme_shape_input_background_100dp
    var selectedTextColor = R.color.day_color_text_primary
    var selectedBackground = R.drawable.bl_theme_shape_primary_color_6dp
    var selectable = false
    var selectedBold = false
    var collapsible = false
    var applyTextTransform = false

    var enabled = true
    var clickable = true
    var clickEffect = true
    var singleLine = false
    var ellipsize = false
    var showRankColor = false
    var limitWidth = false
    var breakLine = false
    var fixWidthEnabled = false
    var autoHorizontalSpacing = false
    var needAddItemIcon = false

    var itemSpacing by ::horizontalSpacing
    var tagHorizontalSpacing by ::horizontalSpacing
    var marginEnd by ::horizontalSpacing
    var lineSpacing by ::verticalSpacing
    var tagVerticalSpacing by ::verticalSpacing
    var marginBottom by ::verticalSpacing
    var paddingHorizontal by ::horizontalPadding
    var paddingVertical by ::verticalPadding
    var minPaddingHorizontal by ::horizontalPadding
    var minHeight by ::verticalPadding
    var minTextSize by ::textSize
    var textColorRes by ::textColor
    var textColorResId by ::textColor
    var checkable by ::selectable
    var boldText by ::selectedBold
}
