/*
 * Provides static helpers for argument checks, Bundle unparcelling, app dialogs, Graph API batch
 * responses, text-field slicing, snapshot read observers, pager scrolling and binary mesh
 * decoding, plus three load callbacks that subclasses implement. Every dialog builder follows the
 * same order: create a ComponentDialog, inflate a binding, wire buttons that dismiss before
 * running their callback, set the content, call applyDialogLayout, then show. parseBatchResponse
 * parses the whole reply and passes each array entry to createGraphResponse, which builds a
 * FacebookRequestError from error bodies and may replace or clear the current access token.
 * runInSnapshot, prepareSnapshot and reuseSnapshot all work on the thread's current snapshot.
 * prepareSnapshot's result is handed back to reuseSnapshot to undo it. parseChunks checks a
 * header, optionally inflates the payload, and passes each matching chunk to parseChunk, which
 * decodes zig-zag delta indices from a bit stream.
 */
package android.support.v4.media.session

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.BadParcelableException
import android.os.Bundle
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.activity.ComponentDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.applovin.impl.y8_2
import com.facebook.appevents.cloudbridge.d_2
import com.facebook.appevents.j_2
import com.google.android.gms.ads.AdError
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlDialogConfirmViewBinding
import com.teltavik.reader.databinding.BlDialogInputViewBinding
import com.teltavik.reader.databinding.BlDialogSingleButtonBinding
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout
import com.teltavik.reader.main.mvvm.homepage.fragment.DebugInfoSupplier
import com.teltavik.reader.main.ui.viewpagerlayoutmanager.BlViewPagerLayoutManager

import app.util.AppUtils
import app.dialog2.ReadingActionCallback
import dialogs.InputDismissListener
import app.dialog3.NightModeBottomSheet


import colors.ColorUtils

import id.StringUtils








abstract class DialogUtils {
    companion object {
        /**
         * Throws NullPointerException with errorMessage when reference is null. It returns
         * nothing, so callers still need their own cast or smart cast after the check.
         */
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        /**
         * The message comes first and the condition second, the reverse of the usual order; a
         * false expression throws IllegalArgumentException carrying that message.
         */
        @JvmStatic
        fun checkArgument(errorMessage: kotlin.String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(errorMessage)
            }
        }

        /**
         * Returns the same Bundle with this class's loader set, or null when the input is null or
         * reading it throws BadParcelableException, which is logged under TAG.
         */
        @JvmStatic
        fun safeUnparcel(input: Bundle?): Bundle? {
            if (input == null) return null
            // The loader must be in place before the first access below, because the bundle
            // resolves its parcelled classes on that access.
            input.setClassLoader(DialogUtils::class.java.classLoader)
            try {
                // Touching the bundle forces it to unparcel its contents.
                input.isEmpty
            } catch (bpe: BadParcelableException) {
                Log.e(TAG, "Could not unparcel the data.")
                return null
            }
            return input
        }

        /**
         * Throws an IllegalArgumentException with no message for any negative value; zero and
         * positive values pass.
         */
        @JvmStatic
        fun checkNotNegative(value: Int) {
            if (value < 0) {
                throw java.lang.IllegalArgumentException()
            }
        }

        /**
         * Casts value to a byte after checking that it fits in 0..255.
         */
        @JvmStatic
        fun checkedToByte(value: Long): kotlin.Byte {
            // The condition passed to d_2.f is true only when no bits above the low eight are set:
            // 255 shr 8 is 0 and passes, 256 shr 8 is 1, and -1 shr 8 stays -1 because the sign
            // bits survive the shift.
            com.facebook.appevents.internal.d_2.f(value, value shr 8 == 0L, "out of range: %s")
            // toInt then toByte keeps the low eight bits, so 200 comes back as the signed byte -56
            // and 255 as -1.
            return value.toInt().toByte()
        }

        /**
         * Builds and shows a two-button dialog and returns it, or returns null when setting
         * content, layout or showing throws. Both buttons dismiss first and then run their
         * optional callback, and onDismissListener also runs for these button dismissals, not only
         * for back or outside taps.
         */
        @JvmStatic
        fun showConfirmDialog(
            context: Context,
            title: String,
            message: Spanned,
            negativeButtonText: String,
            positiveButtonText: String,
            onNegativeClick: (() -> Unit)?,
            onPositiveClick: (() -> Unit)?,
            onDismissListener: ((DialogInterface) -> Unit)?,
            cancelable: Boolean
        ): ComponentDialog? {
            val dialog = ComponentDialog(context, 0)
            // One flag drives both back-key cancel and outside-touch cancel, so a non-cancelable
            // dialog ignores both.
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)

            val binding = BlDialogConfirmViewBinding.inflate(LayoutInflater.from(context), null, false)

            // An empty title or message hides its view with GONE instead of leaving blank space;
            // the message test uses the Spanned's plain text, so markup that renders to nothing
            // also hides it.
            if (title.isNotEmpty()) {
                binding.tvTitle.text = StringUtils.convert(title)
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                binding.tvTitle.visibility = View.GONE
            }

            if (message.toString().isNotEmpty()) {
                binding.tvContent.text = message
                binding.tvContent.visibility = View.VISIBLE
            } else {
                binding.tvContent.visibility = View.GONE
            }

            val cancelView = binding.tvCancel
            val confirmView = binding.tvConfirm

            cancelView.text = StringUtils.convert(negativeButtonText)
            confirmView.text = StringUtils.convert(positiveButtonText)

            binding.tvCancel.setOnClickListener {
                dialog.dismiss()
                onNegativeClick?.invoke()
            }

            confirmView.setOnClickListener {
                dialog.dismiss()
                onPositiveClick?.invoke()
            }

            // Content, window layout and dismiss listener are all set before show, since
            // applyDialogLayout reads dialog.window. Any exception in this block is printed and
            // turns into a null return.
            try {
                dialog.setContentView(binding.root)
                applyDialogLayout(dialog, context)
                dialog.setOnDismissListener { onDismissListener?.invoke(it) }
                dialog.show()
                return dialog
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        /**
         * Every AdError made here carries the same fixed domain string, so callers can tell these
         * errors apart only by code and message.
         */
        @JvmStatic
        fun createAdError(code: Int, message: String?): AdError {
            return AdError(code, message, "com.google.ads.mediation.inmobi")
        }

        /**
         * Delegates with the view's context and its class's canonical name; that name is null for
         * anonymous and local classes.
         */
        @JvmStatic
        fun getRequiredThemeValue(attr: Int, view: View): Int {
            return AppUtils.getRequiredThemeValue(view.context, attr, view.javaClass.canonicalName)
        }

        @JvmStatic
        fun blendColorWithAlpha(alpha: kotlin.Float, backgroundColor: kotlin.Int, foregroundColor: kotlin.Int): kotlin.Int {
            // Scales the foreground's own alpha by the factor, keeps its RGB, then composites it
            // over backgroundColor. For example, a foreground alpha of 200 with factor 0.5 rounds
            // to alpha 100 before compositing. Note the argument order: factor, then background,
            // then foreground.
            val alpha2 = Color.alpha(foregroundColor)
            val adjustedAlpha = Math.round(alpha2 * alpha)

            val adjustedColor = ColorUtils.setAlphaComponent(foregroundColor, adjustedAlpha)

            return ColorUtils.compositeColors(adjustedColor, backgroundColor)
        }

        /**
         * Scrolls by the distance from the current offset to the target page: page times interval
         * minus offset, negated for reverse layout, times getDistanceRatio(). For example, page 3,
         * interval 400, offset 500 and ratio 1.0 give 1200 - 500 = 700 pixels. The result is
         * truncated toward zero, and orientation chooses the y or x axis.
         */
        @JvmStatic
        fun smoothScrollToPage(recyclerView: RecyclerView, layoutManager: BlViewPagerLayoutManager, page: Int) {
            val i = page * if (!layoutManager.shouldReverseLayout) layoutManager.interval else -layoutManager.interval
            val j = i - if (!layoutManager.shouldReverseLayout) layoutManager.offset else -layoutManager.offset
            var f = layoutManager.getDistanceRatio() * j

            val i_ = f.toInt()
            if (layoutManager.orientation == RecyclerView.VERTICAL) {
                recyclerView.smoothScrollBy(0, i_)
            } else {
                recyclerView.smoothScrollBy(i_, 0)
            }
        }

        @JvmField
        var enabled: kotlin.Boolean? = null

        /**
         * Shows a cancelable dialog with one text field, and returns without showing when activity
         * is null or j_2.m reports true for it. The confirm click goes to y8_2, which receives the
         * binding, context, listener and dialog; the cancel click only dismisses.
         */
        @JvmStatic
        fun showInputDialog(
            activity: Activity?,
            title: String?,
            hint: String,
            isPassword: Boolean,
            isNumber: Boolean,

            listener: kotlin.Function1<DialogInterface?, kotlin.Unit>
        ) {
            if (activity == null) {
                return
            }
            val context = if (j_2.m(activity)) null else activity

            if (context == null) {
                return
            }

            val titleText = title ?: ""

            val dialog = ComponentDialog(context, 0)
            dialog.setCancelable(true)
            dialog.setCanceledOnTouchOutside(true)

            val binding = BlDialogInputViewBinding.inflate(LayoutInflater.from(context), null, false)

            if (titleText.isNotEmpty()) {
                binding.tvTitle.text = StringUtils.convert(titleText)
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                binding.tvTitle.visibility = View.GONE
            }

            val editView = binding.editView
            val confirmView = binding.tvConfirm
            val cancelView = binding.tvCancel


            editView.hint = StringUtils.convert(hint)
            if (isPassword) {
                editView.transformationMethod = PasswordTransformationMethod.getInstance()
            }
            if (isNumber) {
                editView.inputType = InputType.TYPE_CLASS_NUMBER
                // Number mode accepts digits only and at most four of them, so a fifth typed digit
                // is dropped.
                editView.filters = arrayOf(InputFilter.LengthFilter(4))
            }



            // Button labels are fixed here; unlike showConfirmDialog, callers cannot change them.
            cancelView.text = StringUtils.convert("取消")
            confirmView.text = StringUtils.convert("确定")


            binding.tvCancel.setOnClickListener {
                dialog.dismiss()
            }

            binding.tvConfirm.setOnClickListener(y8_2(binding, context, listener, dialog))

            try {
                dialog.setContentView(binding.root)
                val window = dialog.window
                if (window != null) {
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets this window work with the soft keyboard
                    // that the delayed showSoftInput below requests.
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
                applyDialogLayout(dialog, context)
                dialog.setOnDismissListener(InputDismissListener(dialog))
                dialog.show()

                // Focus and the keyboard are requested 200 ms after show rather than at once;
                // SHOW_IMPLICIT marks it as a request the system may decline.
                editView.postDelayed({
                    editView.apply {
                        requestFocus()
                        val imm = getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
                    }
                }, 200)


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Bit flags override the arguments: 0x10 drops the negative callback, and 0x80 makes the
         * dialog non-cancelable. For example, flags 0x90 gives no negative callback and no cancel.
         * The message is converted and parsed as HTML, and nothing is shown when the fragment has
         * no context or d_2.n reports true for it.
         */
        @JvmStatic
        fun showFragmentConfirmDialog(fragment: Fragment, title: String?, message: String?, onNegativeClick: DebugInfoSupplier?, onPositiveClick: (() -> kotlin.Unit)?, flags: Int): Unit
        {
            val negativeCallback: (() -> Unit)? = if ((flags and 0x00000010) != 0) null else onNegativeClick?.let { cb -> { cb() } }
            val cancelable = (flags and 0x00000080) == 0
            var context = fragment.context
            if (d_2.n(context)) {
                context = null
            }
            if (context == null) {
                return
            }
            showConfirmDialog(context, title ?: "", Html.fromHtml(StringUtils.convert(message ?: "")), "取消", "确定", negativeCallback, onPositiveClick,
             null, cancelable)
        }


        /**
         * Bits 0x04 and 0x08 replace the left and right texts with fixed labels, 0x10 drops the
         * negative callback, and 0x80 forces cancelable to false; without 0x80 the caller's
         * cancelable is kept. For example, flags 0x0C replaces both texts but keeps both
         * callbacks.
         */
        @JvmStatic
        fun showHtmlDialogWithDefaults(activity: Activity?,
                                             titleMsg: String?,
                                             contentMsg: String?,
                                             leftButtonText: String,
                                             rightButtonText: String,
                                             onNegativeClick: (() -> kotlin.Unit)?,
                                             onPositiveClick: (() -> kotlin.Unit)?,
                                             cancelable: Boolean,
                                             flags: Int
        ): ComponentDialog? {
            return showHtmlDialog(activity, titleMsg, contentMsg,
                if ((flags and 0x00000004) != 0) "取消" else leftButtonText, if ((flags and 0x00000008) != 0) "确定" else rightButtonText,
                if ((flags and 0x00000010) != 0) null else onNegativeClick, onPositiveClick,
                null, if ((flags and 0x00000080) == 0) cancelable else false
            )

        }


        /**
         * Returns null when activity is null or j_2.m reports true for it. Otherwise it parses the
         * converted content as HTML and returns whatever showConfirmDialog returns, including its
         * null on failure. A null title becomes empty, which hides the title view.
         */
        @JvmStatic
        fun showHtmlDialog(activity: Activity?,
                           titleMsg: String?,
                           contentMsg: String?,
                           negativeText: String,
                           positiveText: String,
                           onNegativeClick: (() -> kotlin.Unit)?,
                           onPositiveClick: (() -> kotlin.Unit)?,
                           onDismissListener: ((DialogInterface) -> Unit)?,
                           cancelable: Boolean
        ): ComponentDialog? {

            if (activity == null) {
                return null
            }

            val context = if (j_2.m(activity)) null else activity
            if (context == null) {
                return null
            }
            val title = titleMsg ?: ""
            val message = Html.fromHtml(StringUtils.convert(contentMsg ?: ""))
            return showConfirmDialog(context, title, message, negativeText, positiveText, onNegativeClick, onPositiveClick, onDismissListener, cancelable)
        }

        /**
         * Bits 0x08 and 0x10 drop the confirm and close callbacks. Unlike the other builders,
         * cancelling must be switched on with bit 0x40, so flags 0 gives a dialog that ignores
         * back presses and outside taps. Both controls dismiss before running their callback.
         */
        @JvmStatic
        fun showSingleButtonDialog(activity: Activity?,
                                   titleMsg: String?,
                                   content: String,
                                   positiveText: String,
                                   onPositiveClick: (() -> kotlin.Unit)?,
                                   onCloseClick: ReadingActionCallback?,
                                   flags: Int
        )
        {
            val positiveCallback = if ((flags and 0x00000008) != 0) null else onPositiveClick
            val closeCallback = if ((flags and 0x00000010) != 0) null else onCloseClick
            val cancelable = (flags and 0x00000040) != 0
            if (activity == null) {
                return
            }
            val context = if (j_2.m(activity)) null else activity
            if (context == null) {
                return
            }
            val title = titleMsg ?: ""
            val dialog = ComponentDialog(context, 0)
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)

            val binding = BlDialogSingleButtonBinding.inflate(LayoutInflater.from(context), null, false)

            if (title.isNotEmpty()) {
                binding.tvTitle.text = StringUtils.convert(title)
                binding.tvTitle.visibility = View.VISIBLE
            } else {
                binding.tvTitle.visibility = View.GONE
            }

            val contentView = binding.tvContent
            val closeView = binding.ivClose
            val confirmView = binding.tvConfirm

            contentView.text = StringUtils.convert(content)
            confirmView.text = StringUtils.convert(positiveText)

            // The close icon is always visible, so this dialog can be closed even when it is not
            // cancelable.
            closeView.visibility = View.VISIBLE
            closeView.setOnClickListener {
                dialog.dismiss()
                closeCallback?.invoke()
            }

            confirmView.setOnClickListener {
                dialog.dismiss()
                positiveCallback?.invoke()
            }

            try {
                dialog.setContentView(binding.root)
                val window = dialog.window
                if (window != null) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                }
                applyDialogLayout(dialog, context)
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Returns null for a null activity or when j_2.m reports true for it. Otherwise the sheet
         * is always returned, even if setup threw, in which case it may not be showing. modifyView
         * runs before the content is set, and the delegate's x() runs before the
         * design_bottom_sheet frame is looked up.
         */
        @JvmStatic
        fun createBottomSheet(activity: Activity?, contentView: BlThemeLinearLayout, modifyView: (NightModeBottomSheet) -> Unit): NightModeBottomSheet? {
            if (activity == null) {
                return null
            }

            val context = if (j_2.m(activity)) null else activity

            if (context == null) {
                return null
            }
            val mBottomSheetDialog = NightModeBottomSheet(context)
            mBottomSheetDialog.setCancelable(true)
            mBottomSheetDialog.setCanceledOnTouchOutside(true)
            try {
                modifyView(mBottomSheetDialog)
                mBottomSheetDialog.setContentView(contentView)
                val jBottomSheetBehavior = mBottomSheetDialog.delegate
                // A transparent frame lets the supplied layout's own background show in place of
                // the frame's background.
                jBottomSheetBehavior.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT)
                mBottomSheetDialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }


            return mBottomSheetDialog
        }

        /**
         * Log tag used only by safeUnparcel's failure message.
         */
        private const val TAG = "MediaSessionCompat"

        /**
         * Sizes the window to the screen width in portrait and the screen height otherwise, with
         * height -2 (WRAP_CONTENT). It also makes the window background transparent so the
         * inflated layout supplies what is seen, and does nothing when the dialog has no window.
         */
        @JvmStatic
        fun applyDialogLayout(dialog: ComponentDialog, context: Context) {
            val window = dialog.window
            if (window != null) {
                window.setLayout(
                    if (context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                        CommonProvider.getDisplayMetricsManager().getScreenWidth()
                    } else {
                        CommonProvider.getDisplayMetricsManager().getScreenHeight()
                    },
                    -2
                )
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        /**
         * Shows a cancelable confirm dialog with a fixed title, a fixed HTML message and fixed
         * button labels. It does nothing for a null layout, a null context, or when d_2.n reports
         * true for the context.
         */
        @JvmStatic
        fun showDayNightSwitchDialog(layout: FrameLayout?, onNegativeClick: (() -> Unit)?, onPositiveClick: (() -> Unit)?) {
            if (layout != null) {
                val context = layout.context
                if (context != null) {
                    val dialogContext = if (d_2.n(context)) null else context
                    if (dialogContext != null) {
                        val message = Html.fromHtml(StringUtils.convert("手动切换将关闭「日夜间跟随系统」功能，可点击“阅读器-日夜间”重新打开"))
                        showConfirmDialog(dialogContext, "切换日夜间模式", message, "取消", "确定",
                            onNegativeClick, onPositiveClick, null, true)
                    }
                }
            }
        }

    }

    /**
     * Subclasses must handle a failed load, and errorResult may be null.
     */
    abstract fun onLoadError(errorResult: BlErrorResult?)
    /**
     * Subclasses must handle changed items; the list is untyped and may be null.
     */
    abstract fun onItemsChanged(loadedItems: List<*>?)
    /**
     * Optional hook with an empty default, so subclasses override it only when they need the
     * loaded items.
     */
    open fun onItemsLoaded(loadedItems: List<*>?) {}
}
