package app.tint

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat
import com.teltavik.reader.main.application.BookParserDelegate
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity
import com.teltavik.reader.main.mvvm.mine.activity.BlTXSCommissionRecordActivity
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSCommissionRecordViewModel
import dialogs.LoadingDialog
import parsers.BookParser
import refreshapi.RefreshLayoutHandle
import refreshlistener.RefreshLoadListener
import java.util.Hashtable

public class MultiListener public constructor(public var target: Any?, public val kind: Int) :
    DrawableTarget, RefreshLoadListener {

    constructor(context: Context, listener: BookParserDelegate?) : this(
        Hashtable<String, BookParser?>()
            .also { it["txt"] = BookParser(listener) },
        7
    )

    public override fun onRefresh(refreshLayout: RefreshLayoutHandle) {
        when (kind) {
            13 -> {
                val tXSCommissionRecordActivity =
                    target as BlTXSCommissionRecordActivity
                (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel).pageIndex =
                    0
                (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel)
                    .getHistoryCommissionsList(
                        (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel)
                            .pageIndex,
                        15
                    )
            }
        }
    }

    public override fun onLoadMore(refreshLayout: RefreshLayoutHandle) {
        when (kind) {
            13 -> {
                val tXSCommissionRecordActivity =
                    target as BlTXSCommissionRecordActivity
                (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel)
                    .getHistoryCommissionsList(
                        (tXSCommissionRecordActivity.mViewModel as BlTXSCommissionRecordViewModel)
                            .pageIndex,
                        15
                    )
            }
        }
    }

    public fun showLoading(it: Boolean) {
        if (it) {
            LoadingDialog.show(
                (target as BlLoginActivity).activityRef.get() as FragmentActivity?,
                "登录中…"
            )
        } else {
            LoadingDialog.dismiss()
        }
    }

    public override fun setTrackDrawable(drawable: Drawable?) {
        (target as BlThemeSwitchCompat).trackDrawable = drawable
    }

    public override fun getTrackDrawable(): Drawable? {
        return (target as BlThemeSwitchCompat).trackDrawable
    }

    public fun getByExtension(extension: String?): BookParser? {
        if (!TextUtils.isEmpty(extension)) {
            val parsers = target as Hashtable<String, BookParser?>?
            if (parsers != null && !parsers.isEmpty) {
                return (target as Hashtable<String, BookParser?>)[extension]
            }
        }
        return null
    }

    public override fun toString(): String = when (kind) {
        else -> super.toString()
    }
}
