/*
 * Builds a pull-to-refresh header with a title, an arrow, a spinner and a "last updated" line, and
 * ties them into the app's theme tinting and reader font. The two-argument (context, flag)
 * constructor inflates the layout, reads the classic header attributes and loads the last update
 * time. The public constructors then override texts from theme attributes, create the
 * BackgroundTintHelper and apply the default size, color and font. onStateChanged and onFinish
 * switch the title and arrow as the refresh layout moves between states. tint() later reapplies
 * background, text color and typeface.
 */
package com.teltavik.reader.main.mvvm.widget

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.datastore.preferences.protobuf.q1_2
import androidx.fragment.app.FragmentActivity
import classics.ClassicsHeaderStyleable
import com.teltavik.reader.bl.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dimens.DimenUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import loading.SpinnerDrawable
import app.refresh.ArrowIndicatorDrawable
import app.refresh.RefreshHeaderView
import refreshapi.RefreshHeader
import refreshapi.RefreshLayout
import player.flags.PlayerFlags
import refreshstate.RefreshState
import app.resources.ids.StyleableIds
import theming.getColor2
import theming.getReaderTypeface
import theming.isTintEnabled
import app.tint.BackgroundTintHelper
import app.tint.ThemeAppearanceHolder
import units.DpUtils

/**
 * Classics风格下拉刷新头部，支持主题着色和自定义字体
 */
class BlThemeClassicsHeader : RefreshHeaderView, ThemeAppearanceHolder, RefreshHeader {
  /**
   * Only decides the typeface together with isTintEnabled(): when either is true the reader
   * typeface is used, otherwise the system default.
   */
  private var useCustomFont: Boolean = false
  /**
   * 0 means "no color chosen yet"; applyTextColor does nothing while it stays 0, and setTextColor
   * only repaints when the resource id actually changes.
   */
  private var textColorRes: Int = 0

  /*记录当前字体，字体变化时才更新*/
  private var typeface: Typeface = Typeface.DEFAULT

  /**
   * Stays null while the base constructor runs and in edit mode, so the background overrides below
   * fall back to plain View behaviour in those cases.
   */
  private var themeDelegate: BackgroundTintHelper? = null
  private var pullingText: String? = null
  private var refreshingText: String? = null
  private var failedText: String? = null
  private var finishText: String? = null
  private var releaseText: String? = null
  private var secondaryText: String? = null
  private var updateFormat: String? = null
  /**
   * Created in the (context, flag) constructor before its first updateLastUpdate call, and
   * replaced when a theme update format is supplied.
   */
  private lateinit var dateFormatter: SimpleDateFormat
  /**
   * The constructor appends the context's class name, so each activity class keeps its own stored
   * time under a separate key.
   */
  private var lastUpdateKey = "LAST_UPDATE_TIME"
  private var showLastUpdate = true
  private lateinit var updateTextView: TextView
  private var lastUpdateTime: Date? = null
  private var loadingText: String? = null
  /**
   * Assigned only on the non-fragment path of the (context, flag) constructor; while null,
   * updateLastUpdate shows the time but stores nothing.
   */
  private var preferences: SharedPreferences? = null

  /**
   * Builds the layout through the (context, flag) constructor, then adds tinting and the default
   * style with no theme attributes; in edit mode the header keeps only the base setup.
   */
  constructor(context: Context?) : this(context, false) {
    if (!isInEditMode) {
      val tintManager = q1_2.g(context!!)
      themeDelegate = BackgroundTintHelper(
        this, tintManager
      )
      applyDefaultStyle()
    }
  }

  /**
   * Like the one-argument constructor, but first lets the ThemeClassicsHeader attributes override
   * the texts already set by the (context, flag) constructor.
   */
  constructor(context: Context?, attrs: AttributeSet?) : this(context, false) {
    if (!isInEditMode) {
      val tintManager = q1_2.g(context!!)
      val typedArray =
        context!!.obtainStyledAttributes(attrs, StyleableIds.ThemeClassicsHeader, 0, 0)
      setTextColor(typedArray.getResourceId(0, 0))
      val srlPullingText = typedArray.getString(3)
      val srlRefreshingText = typedArray.getString(4)
      val srlFailedText = typedArray.getString(1)
      val srlFinishText = typedArray.getString(2)
      val srlReleaseText = typedArray.getString(5)
      val srlSecondaryText = typedArray.getString(6)
      val srlUpdateFormat = typedArray.getString(7)
      // Empty or missing attribute strings leave the defaults from the (context, flag) constructor
      // in place, so only given texts replace them.
      if (!TextUtils.isEmpty(srlPullingText)) {
        pullingText = srlPullingText
      }
      if (!TextUtils.isEmpty(srlRefreshingText)) {
        refreshingText = srlRefreshingText
      }
      if (!TextUtils.isEmpty(srlFailedText)) {
        failedText = srlFailedText
      }
      if (!TextUtils.isEmpty(srlFinishText)) {
        finishText = srlFinishText
      }
      if (!TextUtils.isEmpty(srlReleaseText)) {
        releaseText = srlReleaseText
      }
      if (!TextUtils.isEmpty(srlSecondaryText)) {
        secondaryText = srlSecondaryText
      }
      // A new format rebuilds the formatter and immediately re-renders the stored time, so the
      // visible text matches the new pattern.
      if (!TextUtils.isEmpty(srlUpdateFormat)) {
        updateFormat = srlUpdateFormat
        dateFormatter = SimpleDateFormat(updateFormat, Locale.getDefault())
        updateLastUpdate(lastUpdateTime)
      }
      typedArray.recycle()
      // The helper is created only after the typed array is recycled; loadAttributes then reads
      // the background tint attributes from the same AttributeSet.
      themeDelegate = BackgroundTintHelper(this, tintManager)
      themeDelegate!!.loadAttributes(attrs, 0)
      applyDefaultStyle()
    }
  }

  /**
   * Runs last in both public constructors; because it copies refreshingText into finishText, a
   * successful refresh shows the refreshing text for the 50 ms finish duration.
   */
  fun applyDefaultStyle() {
    arrowView!!.layoutParams.height = DimenUtils.dp(18)
    arrowView!!.layoutParams.width = DimenUtils.dp(15)
    finishText = refreshingText
    finishDuration = 50
    // Overrides any text color set earlier from attributes, since setTextColor only compares with
    // the last stored id.
    setTextColor(R.color.theme_color_text_thirdly)
    applyTypeface()
  }

  fun applyTextColor() {
    if (textColorRes != 0) {
      val v: Int = getColor2(textColorRes, context)
      titleView?.setTextColor(v)
      updateTextView.setTextColor(v)
      arrowDrawable!!.setPaintColor(v)
    }
  }

  fun applyTypeface() {
    // Example: useCustomFont false and tint disabled gives Typeface.DEFAULT; either flag true
    // tries the reader typeface and falls back to DEFAULT when it returns null.
    val nextTypeface: Typeface = if (!useCustomFont && !isTintEnabled()) {
      Typeface.DEFAULT
    } else {
      getReaderTypeface() ?: Typeface.DEFAULT
    }
    // Comparing with the cached typeface avoids re-setting both TextViews and requesting a
    // relayout on every tint() pass.
    if (typeface != nextTypeface) {
      typeface = nextTypeface
      titleView?.let {
        it.typeface = typeface
        // Font padding stays on only for the system default, so a custom reader font is laid out
        // without the extra top and bottom padding.
        it.includeFontPadding = typeface == Typeface.DEFAULT
      }
      updateTextView.let {
        it.typeface = typeface
        it.includeFontPadding = typeface == Typeface.DEFAULT
      }
    }
  }

  fun setTextColor(colorRes: Int) {
    if (textColorRes != colorRes) {
      textColorRes = colorRes
      applyTextColor()
    }
  }

  fun setUseCustomFont(use: Boolean) {
    useCustomFont = use
    applyTypeface()
  }

  override fun onStateChanged(
    refreshLayout: SmartRefreshLayout,
    oldState: RefreshState,
    newState: RefreshState
  ) {
    // Branches are keyed by the RefreshState ordinal values; states not listed keep the current
    // title and arrow.
    val arrowView = arrowView
    // 按状态序号更新标题、箭头和时间文本
    when (newState.ordinal) {
      0 -> {
        // When showLastUpdate is false the time line is removed from layout instead of just being
        // hidden.
        updateTextView.visibility = if (showLastUpdate) VISIBLE else GONE
        titleView.text = pullingText
        arrowView.visibility = VISIBLE
        arrowView.animate().rotation(0f)
      }

      1 -> {
        titleView.text = pullingText
        arrowView.visibility = VISIBLE
        arrowView.animate().rotation(0f)
      }

      // Both ordinals show the refreshing text and hide the arrow; the time line keeps whatever
      // visibility it had.
      9, 11 -> {
        titleView.text = refreshingText
        arrowView.visibility = GONE
      }

      12 -> {
        arrowView.visibility = GONE
        // INVISIBLE keeps the time line's space so the title does not shift, while GONE is used
        // when the time is turned off.
        updateTextView.visibility =
          if (showLastUpdate) INVISIBLE else GONE
        titleView.text = loadingText
      }

      5 -> {
        titleView.text = releaseText
        // The arrow turns half a circle here; the pulling branches animate it back to 0 degrees.
        arrowView.animate().rotation(180f)
      }

      7 -> {
        titleView.text = secondaryText
        arrowView.animate().rotation(0f)
      }

      else -> Unit
    }
  }

  override fun onFinish(layout: RefreshLayout, success: Boolean): Int {
    if (success) {
      titleView.text = finishText
      // The shown time moves to "now" only when a time was already recorded, so a header without a
      // loaded time stays blank.
      if (lastUpdateTime != null) {
        updateLastUpdate(Date())
      }
    } else {
      titleView.text = failedText
    }
    return super.onFinish(layout, success)
  }

  override fun setAccentColor(accentColor: Int) {
    // The mask keeps the accent's RGB channels and replaces its alpha byte with a fixed value
    // before the base class uses the full accent color.
    updateTextView.setTextColor(accentColor and 0x00ffffff or -0x34000000)
    super.setAccentColor(accentColor)
  }

  override fun setBackgroundColor(color: Int) {
    super.setBackgroundColor(color)
    themeDelegate?.setBackgroundColorTinted(color)
  }

  @Deprecated("Deprecated in Java")
  override fun setBackgroundDrawable(background: Drawable?) {
    super.setBackgroundDrawable(background)
    themeDelegate?.setUntintedBackground(background)
  }

  /**
   * With a helper present, the helper applies the tinted resource and super is skipped; before the
   * helper exists, the call goes straight to View.
   */
  override fun setBackgroundResource(resId: Int) {
    val helper = themeDelegate
    if (helper != null) {
      helper.setBackgroundResourceTinted(resId)
      return
    }
    super.setBackgroundResource(resId)
  }

  fun setBackgroundTintList(tintResId: Int) {
    themeDelegate?.setTintResourceId(tintResId)
  }

  override fun tint() {
    themeDelegate?.reapplyBackground()
    applyTextColor()
    applyTypeface()
  }

  /**
   * The header exposes no appearance id: the getter always returns null and the setter ignores its
   * value.
   */
  override fun getThemeAppearance(): Int? =
      null
  override fun setThemeAppearance(value: Int?) {}

  /**
   * Invalidating the background makes a state-dependent (tinted) background redraw for the new
   * drawable state.
   */
  override fun drawableStateChanged() {
    super.drawableStateChanged()
    background?.let { invalidateDrawable(it) }
  }

  /**
   * 更新最近刷新时间的显示，并保存到SharedPreferences
   */
  fun updateLastUpdate(time: Date?) {
    lastUpdateTime = time
    // The calendar is reset on every call, so the text follows the current default time zone and
    // locale rather than those captured when the formatter was built.
    dateFormatter.calendar = Calendar.getInstance(
      TimeZone.getDefault(),
      Locale.getDefault()
    )
    val timeText = dateFormatter.format(time)
    updateTextView.text = timeText
    if (preferences == null || isInEditMode) return
    // The time is stored as epoch milliseconds under lastUpdateKey; the constructor reads it back
    // with the same key.
    preferences!!.edit().putLong(lastUpdateKey, time?.time!!).apply()
  }

  /**
   * Does the shared setup: inflates the classic header layout, finds its four views, reads
   * ClassicsHeaderStyleable with no AttributeSet (so only theme defaults apply), sets texts and
   * drawables, then loads the last update time.
   */
  constructor(context: Context?, flag: Boolean) : super(context) {
    var context = context
    View.inflate(context, R.layout.srl_classics_header, this)
    arrowView = findViewById<View>(R.id.srl_classics_arrow) as ImageView
    updateTextView = findViewById(R.id.srl_classics_update)
    loadingView = findViewById<View>(R.id.srl_classics_progress) as ImageView
    titleView = findViewById(R.id.srl_classics_title)
    val ta = context!!.obtainStyledAttributes(null, ClassicsHeaderStyleable.styleable)
    val arrowLp = arrowView!!.layoutParams as RelativeLayout.LayoutParams
    val progressLp = loadingView!!.layoutParams as RelativeLayout.LayoutParams
    val updateLp = updateTextView.layoutParams as LinearLayout.LayoutParams
    updateLp.topMargin = ta.getDimensionPixelSize(
      20,
      DpUtils.toPx(0f)
    )
    progressLp.rightMargin = ta.getDimensionPixelSize(
      4,
      DpUtils.toPx(20f)
    )
    // The arrow always takes the progress view's right margin, so both icons sit at the same
    // distance from the title.
    arrowLp.rightMargin = progressLp.rightMargin
    arrowLp.width = ta.getLayoutDimension(
      3,
      arrowLp.width
    )
    arrowLp.height = ta.getLayoutDimension(
      3,
      arrowLp.height
    )
    progressLp.width = ta.getLayoutDimension(
      6,
      progressLp.width
    )
    progressLp.height = ta.getLayoutDimension(
      6,
      progressLp.height
    )
    // Index 7 is read after indexes 3 and 6, so when it is present it sets one size for both the
    // arrow and the progress icon.
    arrowLp.width = ta.getLayoutDimension(
      7,
      arrowLp.width
    )
    arrowLp.height = ta.getLayoutDimension(
      7,
      arrowLp.height
    )
    progressLp.width = ta.getLayoutDimension(
      7,
      progressLp.width
    )
    progressLp.height = ta.getLayoutDimension(
      7,
      progressLp.height
    )
    finishDuration = ta.getInt(
      9,
      finishDuration
    )
    showLastUpdate = ta.getBoolean(
      8,
      true
    )
    // The stored integer is used as an index into PlayerFlags.VALUES; without the attribute, the
    // current spinnerStyle's code maps back to the same entry.
    flags = PlayerFlags.VALUES[ta.getInt(
      1,
      flags.code
    )]
    if (ta.hasValue(2)) {
      arrowView!!.setImageDrawable(
        ta.getDrawable(
          2
        )
      )
    } else {
      // The default arrow drawable is created only when neither the attribute nor the inflated
      // layout supplied an image.
      if (arrowView!!.drawable == null) {
        arrowDrawable = ArrowIndicatorDrawable()
        arrowDrawable!!.setPaintColor(-0x99999a)
        arrowView!!.setImageDrawable(arrowDrawable)
      }
    }
    if (ta.hasValue(5)) {
      loadingView!!.setImageDrawable(
        ta.getDrawable(
          5
        )
      )
    } else {
      if (loadingView!!.drawable == null) {
        progressDrawable = SpinnerDrawable()
        progressDrawable!!.setPaintColor(-0x99999a)
        loadingView!!.setImageDrawable(progressDrawable)
      }
    }
    if (ta.hasValue(19)) {
      titleView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        ta.getDimensionPixelSize(
          19,
          DpUtils.toPx(16f)
        ).toFloat()
      )
    }
    if (ta.hasValue(18)) {
      updateTextView.setTextSize(
        TypedValue.COMPLEX_UNIT_PX,
        ta.getDimensionPixelSize(
          18,
          DpUtils.toPx(12f)
        ).toFloat()
      )
    }
    if (ta.hasValue(10)) {
      val color = ta.getColor(10, 0)
      settingColors = true
      primaryColor = color
      kernel?.requestDrawBackgroundFor(this, color)
    }
    if (ta.hasValue(0)) {
      setAccentColor(ta.getColor(0, 0))
    }
    // Each text uses the theme attribute when present, otherwise the library's default string
    // resource.
    pullingText =
      if (ta.hasValue(14)) ta.getString(
        14
      ) else context!!.getString(R.string.srl_header_pulling)
    loadingText =
      if (ta.hasValue(13)) ta.getString(
        13
      ) else context!!.getString(R.string.srl_header_loading)
    releaseText =
      if (ta.hasValue(16)) ta.getString(
        16
      ) else context!!.getString(R.string.srl_header_release)
    finishText =
      if (ta.hasValue(12)) ta.getString(
        12
      ) else context!!.getString(R.string.srl_header_finish)
    failedText =
      if (ta.hasValue(11)) ta.getString(
        11
      ) else context!!.getString(R.string.srl_header_failed)
    secondaryText =
      if (ta.hasValue(17)) ta.getString(
        17
      ) else context!!.getString(R.string.srl_header_secondary)
    refreshingText =
      if (ta.hasValue(15)) ta.getString(
        15
      ) else context!!.getString(R.string.srl_header_refreshing)
    updateFormat =
      if (ta.hasValue(21)) ta.getString(
        21
      ) else context!!.getString(R.string.srl_header_update)
    dateFormatter = SimpleDateFormat(updateFormat, Locale.getDefault())
    ta.recycle()
    loadingView!!.animate().interpolator = null
    updateTextView.visibility = if (showLastUpdate) VISIBLE else GONE
    // Edit mode shows the refreshing look (spinner visible, arrow hidden); at run time the pulling
    // look is shown with the spinner hidden.
    titleView.text = if (isInEditMode) refreshingText else pullingText
    if (isInEditMode) {
      arrowView!!.visibility = GONE
    } else {
      loadingView!!.visibility = GONE
    }
    try {
      // A FragmentActivity that already holds fragments just shows the current time and returns,
      // so preferences stay null and nothing is persisted for this header.
      if (context is FragmentActivity) {
        if ((context as FragmentActivity).supportFragmentManager.fragments.size > 0) {
          updateLastUpdate(Date())
          return
        }
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    // Example: an activity class named a.B gets the key "LAST_UPDATE_TIMEa.B".
    lastUpdateKey = lastUpdateKey + context!!.javaClass.name
    preferences =
      context.getSharedPreferences("ClassicsHeader", 0)
    // With no stored value the current time is shown and saved, because updateLastUpdate writes
    // back once preferences is set.
    updateLastUpdate(Date(preferences!!.getLong(lastUpdateKey, System.currentTimeMillis())))
  }
}
