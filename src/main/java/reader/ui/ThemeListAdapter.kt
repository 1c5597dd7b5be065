/*
 * Lists reader themes through an AsyncListDiffer and draws each one as a card with a name, a
 * preview, a status line and a selection border. Callers update the list through getDiffer().
 * Binding casts every item to ReaderTheme, so only themes should be submitted. Each bind compares
 * the item with the theme manager's current theme to decide the border and status text, and uses
 * isVipLocked to choose between trial and normal wording. Custom themes with an image path show a
 * loaded preview image, and all others show their badge resource.
 */
package reader.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.theme2.ReaderTheme
import app.theme3.CustomTheme
import talvetix.adapter.MultiTypeDiffCallback
import com.teltavik.reader.bl.R
import com.teltavik.reader.databinding.BlItemVipThemeBinding
import com.teltavik.reader.main.data.theme.BlReaderThemeType
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.read.widget.BlReaderVipThemeLayoutCreateThemeSelectListener1

class ThemeListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var themeSelectListener: BlReaderVipThemeLayoutCreateThemeSelectListener1? = null

    companion object {
        /**
         * A theme counts as locked only when it is marked locked and the user manager reports the
         * user is not VIP; for VIP users this is always false.
         */
        @JvmStatic
        fun isVipLocked(readingTheme: ReaderTheme): Boolean {
            return readingTheme.isLocked() && !AppProvider.getUserManager().isVip()
        }
    }

    /**
     * Item count and binding both read differ.currentList, so what is submitted through
     * getDiffer() is exactly what the list shows.
     */
    private val differ = AsyncListDiffer<Any>(this, MultiTypeDiffCallback(11))
    fun getDiffer(): AsyncListDiffer<Any> {
        return differ
    }
    override fun getItemCount(): Int = differ.currentList.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val themeHolder = holder as ThemeViewHolder
        val readingTheme = differ.currentList[position] as ReaderTheme
        val context = themeHolder.context
        val binding = themeHolder.binding
        val appConfig = AppProvider.getThemeManager()

        val currentTheme = appConfig.getCurrentTheme()
        val isVipLocked = isVipLocked(readingTheme)

        // Text colours follow the item theme's own dark-mode flag rather than the current theme.
        if (readingTheme.darkMode) {
            binding.themeName.setTextColorById(
                R.color.night_color_text_primary
            )
            binding.themeStatus.setTextColorById(
                R.color.night_color_text_secondary
            )
        } else {
            binding.themeName.setTextColorById(
                R.color.day_color_text_primary
            )
            binding.themeStatus.setTextColorById(
                R.color.day_color_text_secondary
            )
        }

        val themeName = binding.themeName
        val root = binding.rootView
        val customTheme = binding.customBackground
        val themeStatus = binding.themeStatus

        themeName.setText(readingTheme.themeName)
        if (readingTheme.isCustom()) {
            // Only a CustomTheme with a non-null image path gets the image preview; a custom theme
            // without one falls back to the badge, as built-in themes do.
            if (readingTheme is CustomTheme
                && ((readingTheme as? CustomTheme)?.getImagePath() != null)
            ) {
                customTheme.setVisibility(View.VISIBLE)
                binding.backgroundImage.setBackground(readingTheme.loadPreview(context))
            } else {
                binding.themePreview.setBackgroundResource(readingTheme.getBadgeType())
                customTheme.setVisibility(View.GONE)
            }
        } else {
            binding.themePreview.setBackgroundResource(readingTheme.getBadgeType())
            customTheme.setVisibility(View.GONE)
        }

        // A row is marked as in use when the ids match and the current theme is either an
        // available downloaded VIP theme or a custom theme. For example, an unavailable VIP theme
        // with the same id is not marked and shows the try-out or use wording instead.
        if (currentTheme!!.themeId == readingTheme.themeId && (
                    (currentTheme.getThemeType() == BlReaderThemeType.THEME_VIP_DOWNLOADED &&
                            currentTheme.isAvailable()
                            ) || currentTheme.isCustom()
                    )
        ) {
            root.setRoundingBorderColor(
                AppProvider.getThemeManager().getItemPrimaryColor(
                    null
                )
            )
            // A locked theme that is in use is shown as on trial; otherwise it is shown as in use.
            if (isVipLocked) {
                themeStatus.setText(context.getString(R.string.on_trial))
            } else {
                themeStatus.setText(context.getString(R.string.in_use))
            }
        } else {
            // A border colour of 0 clears the outline left on a recycled row.
            root.setRoundingBorderColor(0)
            if (readingTheme.isCustom()) {
                if (readingTheme is CustomTheme
                    && ((readingTheme as? CustomTheme)?.getImagePath() != null)
                ) {
                    // A custom theme with an image always offers long-press editing, whether or
                    // not it is locked.
                    themeStatus.setText(context.getString(R.string.long_press_to_edit))
                } else {
                    if (isVipLocked) {
                        themeStatus.setText(context.getString(R.string.immediate_try_out))
                    } else {
                        themeStatus.setText(context.getString(R.string.immediate_use))
                    }
                }
            } else {
                if (isVipLocked) {
                    themeStatus.setText(context.getString(R.string.immediate_try_out))
                } else {
                    themeStatus.setText(context.getString(R.string.immediate_use))
                }
            }
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = BlItemVipThemeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ThemeViewHolder(this, binding)
    }
}
