/*
 * How the refresh header's spinner moves with the content: SmartRefreshLayout's spinner styles under
 * the names this package's callers use.
 */
package refreshconstant

import com.scwang.smart.refresh.layout.constant.SpinnerStyle

object SpinnerMode {
    @JvmField val TRANSLATE: SpinnerStyle = SpinnerStyle.Translate
    @JvmField val FIXED_BEHIND: SpinnerStyle = SpinnerStyle.FixedBehind
}
