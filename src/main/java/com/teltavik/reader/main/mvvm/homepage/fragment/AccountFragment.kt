/*
 * Renders the account tab: profile, coin and book-coin balances, VIP header, activity grid and
 * reading-record strip, with each tappable row wired to an AccountClickListener. initialize sets
 * up the collapsing header, padding, click wiring and LiveData observers, and all of those
 * observers funnel into updateUserInfo. updateUserInfo repaints the profile fields and always ends
 * by calling updateVipState, so any caller also refreshes the VIP header. lazyLoad fills the
 * activity grid and requests task account info, whose LiveData then triggers another repaint. The
 * ad-compliance flag from AppEnvironment is read in three methods and hides the coin, function,
 * activity and level areas when set.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.b1_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import app.adapter.CampaignGridAdapter as BookArchiveAdapter
import app.core.AppEnvironment
import app.dialog3.FragmentHolder
import app.dispatch.DispatchingCallback
import app.ui.common.ImageLoader
import app.util.DateUtils
import app.vip.adapter.BenefitAdapter
import com.facebook.appevents.internal.d_2
import com.google.android.gms.internal.ads.gi
import com.gyf.immersionbar.f_2
import com.teltavik.reader.bl.R
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlFragmentAccountNewBinding
import com.teltavik.reader.libraries.account.response.BlMiTaskAccount
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.account.response.BlTYActivity
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMFragment
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlAccountViewModel
import id.StringUtils
import kotlinx.coroutines.launch

class AccountFragment  : BlBaseMVVMFragment() {

    /**
     * Built at construction with this fragment; viewModel resolves through it on first access, not
     * before.
     */
    private val storeHolder = FragmentHolder(this)
    val viewModel = lazy(AccountViewModelLazy(this, storeHolder))
    override val mViewModel: BlAccountViewModel by lazy { ViewModelProvider(this)[BlAccountViewModel::class.java] }
    /**
     * Stays null until lazyLoad first finds a non-empty activity list; after that it is reused,
     * and later lazyLoad calls only replace its source.
     */
    var adapter : BookArchiveAdapter? = null
    var helper: BenefitAdapter? = null
    /**
     * Assigned only in initialize, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var launcher: ActivityResultLauncher<*>

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ViewBinding {
        return BlFragmentAccountNewBinding.inflate(inflater,parent,false)
    }

    override fun initialize(savedInstanceState: Bundle?) {

        launcher = registerForActivityResult(b1_2(2), DispatchingCallback(this,21))

        f_2.o(this,(mViewBinding as BlFragmentAccountNewBinding).appBarLayout)

        // The bottom padding comes from f_2.d on the host activity and falls back to 0 when the
        // fragment is not attached, so the content still lays out while detached.
        (mViewBinding as BlFragmentAccountNewBinding).nsvContent.setPadding(0,
            0,0, if(activity==null) 0 else f_2.d(activity))

        // All sizes are converted to pixels once here and handed to AppBarOffsetListener together
        // with the fragment. The translation is half of 50dp, using integer division: if toPx(50f)
        // returns 125, the value passed is 62.
        val avatarSmallSize: Int = CommonProvider.getDisplayMetricsManager().dpToPx(76f)
        val avatarBigSize: Int = CommonProvider.getDisplayMetricsManager().dpToPx(44f)
        val avatarTranslation: Int = (CommonProvider.getDisplayMetricsManager().dpToPx(50f) / 2)
        val emptyHeightTranslation: Int = (CommonProvider.getDisplayMetricsManager().dpToPx(20f))
        (mViewBinding as BlFragmentAccountNewBinding).appBarLayout.addOnOffsetChangedListener(
            AppBarOffsetListener2(
                avatarSmallSize,
                avatarBigSize,
                avatarTranslation,
                this,
                emptyHeightTranslation
            ))


        // (The mission-center state collection of the first commit, whose branches are all empty, waits in AccountFragment.unreachable.txt.)

        // getAppViewModel() can return null, in which case none of these three observers is
        // attached and only onResume and the local view model trigger repaints; the fragment's
        // view, not the fragment itself, is the lifecycle owner.
        getAppViewModel()?.mMiRpAccountLiveData?.observe(viewLifecycleOwner) {
            updateUserInfo()
        }

        getAppViewModel()?.mMiTaskAccountLiveData?.observe(viewLifecycleOwner) {
            updateUserInfo()
        }

        getAppViewModel()?.mMiTaskAccountErrorLiveData?.observe(viewLifecycleOwner) {
            updateUserInfo()
        }
        // A charge-user change repaints the profile and then the VIP state; updateUserInfo already
        // ends with updateVipState, so the VIP header is refreshed twice per event.
        mViewModel.mChangeChargeUserLiveData.observe(viewLifecycleOwner) {
            updateUserInfo()
            updateVipState()
        }


        // Every view gets its own AccountClickListener built with this fragment and an integer
        // code; across this method, debug views included, each code from 0 to 21 is passed once.
        (mViewBinding as BlFragmentAccountNewBinding).llUserId.setOnClickListener(
            AccountClickListener(this, 15)
        )
        (mViewBinding as BlFragmentAccountNewBinding).llUserName.setOnClickListener(
            AccountClickListener(this, 16)
        )

        (mViewBinding as BlFragmentAccountNewBinding).nightMode.setOnClickListener(
            AccountClickListener(this, 17)
        )
        (mViewBinding as BlFragmentAccountNewBinding).setting.setOnClickListener(
            AccountClickListener(this, 18)
        )
        (mViewBinding as BlFragmentAccountNewBinding).mcCoinsView.setOnClickListener(
            AccountClickListener(this, 19)
        )
        (mViewBinding as BlFragmentAccountNewBinding).bookCoins.setOnClickListener(
            AccountClickListener(this, 20)
        )

        (mViewBinding as BlFragmentAccountNewBinding).bookCoinsRecharge.setOnClickListener(
            AccountClickListener(this, 3)
        )
        (mViewBinding as BlFragmentAccountNewBinding).readingRecordView.setOnClickListener(
            AccountClickListener(this, 4)
        )
        (mViewBinding as BlFragmentAccountNewBinding).genderGuide.setOnClickListener(
            AccountClickListener(this, 5)
        )
        (mViewBinding as BlFragmentAccountNewBinding).feedback.setOnClickListener(
            AccountClickListener(this, 6)
        )
        (mViewBinding as BlFragmentAccountNewBinding).messageCenter.setOnClickListener(
            AccountClickListener(this, 7)
        )
        (mViewBinding as BlFragmentAccountNewBinding).clearCache.setOnClickListener(
            AccountClickListener(this, 8)
        )
        (mViewBinding as BlFragmentAccountNewBinding).vipView.setOnClickListener(
            AccountClickListener(this, 9)
        )
        (mViewBinding as BlFragmentAccountNewBinding).vipButton.setOnClickListener(
            AccountClickListener(this, 10)
        )
        (mViewBinding as BlFragmentAccountNewBinding).checkUpdate.setOnClickListener(
            AccountClickListener(this, 11)
        )
        (mViewBinding as BlFragmentAccountNewBinding).cslUserInfo.setOnClickListener(
            AccountClickListener(this, 12)
        )
        (mViewBinding as BlFragmentAccountNewBinding).expLevel.setOnClickListener(
            AccountClickListener(this, 13)
        )
        (mViewBinding as BlFragmentAccountNewBinding).myLevel.setOnClickListener(
            AccountClickListener(this, 14)
        )

        // The reading-record strip scrolls horizontally, and its decoration is built from a 12dp
        // value converted to pixels.
        (mViewBinding as BlFragmentAccountNewBinding).rvReadingRecord.setLayoutManager(LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false))
        val readingRecordLeftMarginPx: Int = CommonProvider.getDisplayMetricsManager().dpToPx(12f)
        (mViewBinding as BlFragmentAccountNewBinding).rvReadingRecord.addItemDecoration(
            SpacingItemDecoration(readingRecordLeftMarginPx, -1))

        // When ad compliance is required, the second function row and the coins view are hidden;
        // lazyLoad and updateUserInfo read the same flag for the activity grid and the level
        // badge.
        val env = CommonProvider.getAppConfigManager() as AppEnvironment
        val isAdComplianceRequired: Boolean = env.isAdComplianceRequired
        (mViewBinding as BlFragmentAccountNewBinding).moreServiceView.visibility =
            (if (!isAdComplianceRequired) View.VISIBLE else View.GONE)
        (mViewBinding as BlFragmentAccountNewBinding).mcCoinsView.visibility =
            (if (!isAdComplianceRequired) View.VISIBLE else View.GONE)


        // Debug views, the guest-user observer and the debug listeners exist only in non-release
        // builds; in release builds debugView keeps its layout visibility and gets no listeners.
        if( (CommonProvider.getAppConfigManager() as AppEnvironment).isNonRelease){
            (mViewBinding as BlFragmentAccountNewBinding).testMode.visibility = View.VISIBLE

            getAppViewModel()?.mGenGuestUserLiveData?.observe(viewLifecycleOwner) {
                updateUserInfo()
            }

            (mViewBinding as BlFragmentAccountNewBinding).testMode.setOnClickListener(
                AccountClickListener(this, 21)
            )
            (mViewBinding as BlFragmentAccountNewBinding).adTest.setOnClickListener(
                AccountClickListener(this, 0)
            )
            (mViewBinding as BlFragmentAccountNewBinding).adUnion.setOnClickListener(
                AccountClickListener(this, 1)
            )
            (mViewBinding as BlFragmentAccountNewBinding).functionTest.setOnClickListener(
                AccountClickListener(this, 2)
            )
        }

        // Runs on every initialize, so a logged-out user triggers guest generation each time the
        // view is built.
        if (!AppProvider.getUserManager().isLoggedIn()) {
            AppProvider.getAppViewModel()?.genGuestUser()
        }
    }

    /**
     * Skips the activity grid entirely under ad compliance, but always requests task account info
     * at the end; the resulting LiveData update repaints through updateUserInfo.
     */
    override fun lazyLoad() {
        super.lazyLoad()
        val env = CommonProvider.getAppConfigManager() as AppEnvironment
        val isAdComplianceRequired: Boolean = env.isAdComplianceRequired
        if (!isAdComplianceRequired) {
            // Filtering goes through the iterator so entries can be removed mid-loop; removing
            // inside a for-each would throw ConcurrentModificationException.
            val data: MutableList<BlTYActivity> = AppProvider.getMiMissionManager().activities
            val iterator = data.iterator()
            while (iterator.hasNext()) {
                val activity = iterator.next()
                // An entry is dropped when it is an author activity, an inter-ad activity, or when
                // d_2.D returns true for its icon.
                if (activity.isAuthorActivity() || activity.isInterAdActivity() || d_2.D(
                        activity.getIcon()
                    )
                ) {
                    iterator.remove()
                } else {
                    getActivity()
                    activity.getTitle()
                }
            }
            // An empty list after filtering hides the whole activity section, and the adapter is
            // left as it was.
            if (data.isEmpty()) {
                (mViewBinding as BlFragmentAccountNewBinding).activitiesView.visibility = View.GONE
            } else {
                (mViewBinding as BlFragmentAccountNewBinding).activitiesView.visibility = View.VISIBLE
                // Column count is fixed only when the adapter is first created: 3 columns when
                // there are more than 2 items and size % 3 is not 1, otherwise 2. For example, 3
                // or 5 items give 3 columns, while 2, 4 or 7 give 2. A later change in list size
                // keeps the first count.
                if (adapter == null) {
                    adapter = BookArchiveAdapter()
                    adapter!!.setSource(ArrayList())
                    var numColumns = 2
                    if (data.size > 2 && data.size % 3 != 1) {
                        numColumns = 3
                    }
                    (mViewBinding as BlFragmentAccountNewBinding).activitiesGrid.setNumColumns(numColumns)
                    (mViewBinding as BlFragmentAccountNewBinding).activitiesGrid.setAdapter(adapter)
                    (mViewBinding as BlFragmentAccountNewBinding).activitiesGrid.setFocusable(false)
                    if (adapter != null) adapter!!.setArchiveBooks(
                        gi(this, 18)
                    )
                }
                // The filtered list replaces the source on every lazyLoad, and
                // notifyDataSetChanged redraws the whole grid.
                if (adapter != null) {
                    adapter!!.setSource(data)
                    adapter!!.notifyDataSetChanged()
                }
            }
        }
        getAppViewModel()?.getMiTaskAccountInfo()
    }

    /**
     * Repaints immediately from cached state, then refreshes books with a ReadingRecordTask
     * callback and asks for fresh RP account info; its LiveData observer repaints again when the
     * result is posted.
     */
    override fun onResume() {
        super.onResume()
        updateUserInfo()
        AppProvider.getMiBookManager().runTask(ReadingRecordTask(this, 0))
        getAppViewModel()?.getMiRpAccountInfo()
    }

    //更新用户信息
    fun updateUserInfo() {
        // A logged-in state with a null current user leaves every profile view unchanged, and only
        // the final updateVipState runs.
        if (AppProvider.getUserManager().isLoggedIn()) {
            val user: BlMiUser? = AppProvider.getAccountManager().getCurrentUser()
            if (user != null) {
                // The stored nickname is shown unless d_2.D returns true for it, in which case
                // R.string.nickname is used instead.
                if (!d_2.D(user.getNickname())) {
                    (mViewBinding as BlFragmentAccountNewBinding).tvUserNickname.setText(user.getNickname())
                } else {
                    (mViewBinding as BlFragmentAccountNewBinding).tvUserNickname.setText(getString(R.string.nickname))
                }
                // A user id equal to the literal "11" hides the user info block completely, so the
                // UID and login hint below are never shown for it.
                if ("11" == AppProvider.getUserManager().getUserId()) {
                    (mViewBinding as BlFragmentAccountNewBinding).cslUserInfo.visibility = View.GONE
                } else {
                    if (AppProvider.getUserManager().hasUser()) {
                        (mViewBinding as BlFragmentAccountNewBinding).tvUserLoginTips.visibility = View.GONE
                        (mViewBinding as BlFragmentAccountNewBinding).llUserIdView.visibility = View.VISIBLE
                        // The displayed UID is the id prefixed with "A"; for example, id 12345
                        // shows "A12345".
                        (mViewBinding as BlFragmentAccountNewBinding).tvUserId.text  = "A" + AppProvider.getUserManager().getUserId()
                    } else {
                        (mViewBinding as BlFragmentAccountNewBinding).llUserIdView.visibility = View.GONE
                        (mViewBinding as BlFragmentAccountNewBinding).tvUserLoginTips.visibility = View.VISIBLE
                        (mViewBinding as BlFragmentAccountNewBinding).tvUserLoginTips.text  = getString(R.string.login_click_guide)
                    }
                    (mViewBinding as BlFragmentAccountNewBinding).cslUserInfo.visibility = View.VISIBLE
                }
                ImageLoader.loadImageWithDefault(
                    (mViewBinding as BlFragmentAccountNewBinding).ivAvatar, user.getHeader(), 12)
                // This reads the LiveData's current value, not a new load, so it is null until a
                // task account has been posted; coins then show 0 and the level badge is hidden
                // below.
                val taskAccount: BlMiTaskAccount? = AppProvider.getUserManager()
                    .getTaskAccount()
                if (taskAccount != null) {
                    (mViewBinding as BlFragmentAccountNewBinding).mcCoins.setNumberText(taskAccount.getCoins())
                    (mViewBinding as BlFragmentAccountNewBinding).expLevel.setLevel((taskAccount.getExpLevel()))
                } else {
                    (mViewBinding as BlFragmentAccountNewBinding).mcCoins.setNumberText(0)
                }
                val env = CommonProvider.getAppConfigManager() as AppEnvironment
                val isAdComplianceRequired: Boolean = env.isAdComplianceRequired
                // The level badge needs both a task account and no ad-compliance requirement, so
                // it is hidden if either condition fails.
                (mViewBinding as BlFragmentAccountNewBinding).expLevel.visibility =
                    (if (taskAccount != null && !isAdComplianceRequired) View.VISIBLE else View.GONE)
                // With an RP account flag set but no account object, the book-coin count shows
                // "--" rather than hiding the layout.
                if (AppProvider.getUserManager().getRpAccount() != null) {
                    (mViewBinding as BlFragmentAccountNewBinding).bookCoinsView.visibility = (View.VISIBLE)
                    val account: MartianRPAccount? = AppProvider.getUserManager().getRpAccount()
                    if (account != null) {
                        (mViewBinding as BlFragmentAccountNewBinding).bookCoins.text = ("${account.getBookCoins()}")
                    } else {
                        (mViewBinding as BlFragmentAccountNewBinding).bookCoins.text = ("--")
                    }
                } else {
                    (mViewBinding as BlFragmentAccountNewBinding).bookCoinsView.visibility = (View.GONE)
                }
            }
        } else {
            // The logged-out branch resets every profile field to placeholders, so stale values
            // from a previous login are not left on screen.
            (mViewBinding as BlFragmentAccountNewBinding).tvUserNickname.setText(
                StringUtils.translate("点击登录"))
            (mViewBinding as BlFragmentAccountNewBinding).cslUserInfo.visibility = View.VISIBLE
            (mViewBinding as BlFragmentAccountNewBinding).llUserIdView.visibility = View.GONE
            (mViewBinding as BlFragmentAccountNewBinding).tvUserLoginTips.visibility = View.VISIBLE
            (mViewBinding as BlFragmentAccountNewBinding).tvUserLoginTips.text  = getString(R.string.login_slogan)
            (mViewBinding as BlFragmentAccountNewBinding).mcCoins.text  = "--"
            (mViewBinding as BlFragmentAccountNewBinding).ivAvatar.setImageResource(R.drawable.bl_common_icon_header_default)
            (mViewBinding as BlFragmentAccountNewBinding).bookCoins.text  = "--"
            (mViewBinding as BlFragmentAccountNewBinding).expLevel.visibility = View.GONE
        }
        // Runs on both the logged-in and logged-out paths, so the VIP header always tracks the
        // current user state.
        updateVipState()
    }

    fun updateVipState() {
        val isVip: Boolean = AppProvider.getUserManager().isVip()
        val isVipExpired: Boolean = AppProvider.getUserManager().isVipExpired()
        val expireTime: Long = AppProvider.getUserManager().getVipEndTime()
        var defaultBackgroundResId: Int = R.drawable.bl_account_vip_header_bg
        // VIP styling needs both isVip and not expired; an expired VIP gets the same views as a
        // non-VIP.
        val checkVip = isVip && !isVipExpired

        // Only a customized theme whose id is one of these three switches to the blue background;
        // every other case uses the default drawable.
        if (AppProvider.getThemeManager().isThemeCustomized()) {
            val existingTheme = AppProvider.getThemeManager().getCurrentTheme()
            val themeId: Int = existingTheme.themeId
            if (themeId == 10007 || themeId == 10015 || themeId == 10020) {
                defaultBackgroundResId = R.drawable.bl_account_vip_header_blue
            }
        }
        // The background is set on every call, so leaving one of those themes restores the default
        // drawable.
        (mViewBinding as BlFragmentAccountNewBinding).vipBg.setImageResource(defaultBackgroundResId)

        // With a positive expire time the description is the date in "yyyy.MM.dd" followed by the
        // translated suffix. An expire time of 0 or below falls back to the same translated text
        // the non-VIP branch shows.
        if (checkVip) {
            (mViewBinding as BlFragmentAccountNewBinding).vipDesc.text  = (if (expireTime > 0) DateUtils.formatDate(
                expireTime,"yyyy.MM.dd") + StringUtils.translate("到期") else StringUtils.translate(
                "10+权益"))
            (mViewBinding as BlFragmentAccountNewBinding).vipButton.text  = getString(R.string.renewal_vip)
            (mViewBinding as BlFragmentAccountNewBinding).feedbackDesc.text  = getString(R.string.vip_feedback)
            (mViewBinding as BlFragmentAccountNewBinding).feedbackIcon.setImageResource(R.drawable.bl_icon_account_feedback_vip)
            (mViewBinding as BlFragmentAccountNewBinding).vipTag.visibility = View.VISIBLE
        } else {
            (mViewBinding as BlFragmentAccountNewBinding).vipDesc.text  = (StringUtils.translate("10+权益"))
            (mViewBinding as BlFragmentAccountNewBinding).vipButton.text  = getString(R.string.active_vip)
            (mViewBinding as BlFragmentAccountNewBinding).feedbackDesc.text  = getString(R.string.feedback)
            (mViewBinding as BlFragmentAccountNewBinding).feedbackIcon.setImageResource(R.drawable.bl_icon_account_feedback)
            (mViewBinding as BlFragmentAccountNewBinding).vipTag.visibility = View.GONE
        }
    }

    override fun updateUiElements() {

        // The value comes from isDayMode(): true shows the day-mode drawable, false shows the
        // night-mode one.
        val isDarkMode: Boolean = AppProvider.getThemeManager().isDayMode()
        (mViewBinding as BlFragmentAccountNewBinding).nightMode.setImageResource(
            if (isDarkMode) R.drawable.bl_icon_account_day_mode else R.drawable.bl_icon_account_night_mode)

        // Refreshed here as well because the VIP background depends on the current theme, which
        // updateUiElements responds to.
        updateVipState()
    }

}
