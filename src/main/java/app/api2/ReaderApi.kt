package app.api2

import com.teltavik.reader.libraries.account.response.BlBonus
import com.teltavik.reader.libraries.account.response.BlBonusPool
import com.teltavik.reader.libraries.account.response.BlBookAdsInfo
import com.teltavik.reader.libraries.account.response.BlBooksUpdateInfo
import com.teltavik.reader.libraries.account.response.BlCheckinResult
import com.teltavik.reader.libraries.account.response.BlExchangeMoney
import com.teltavik.reader.libraries.account.response.BlExtraBonus
import com.teltavik.reader.libraries.account.response.BlHistoryDurationList
import com.teltavik.reader.libraries.account.response.BlHistoryMoneyList
import com.teltavik.reader.libraries.account.response.BlIntervalBonus
import com.teltavik.reader.libraries.account.response.BlMiHistoryBookCoinsList
import com.teltavik.reader.libraries.account.response.BlMiRechargeOrder
import com.teltavik.reader.libraries.account.response.BlMiTaskAccount
import com.teltavik.reader.libraries.account.response.BlMiUser
import com.teltavik.reader.libraries.account.response.BlMissionBonusList
import com.teltavik.reader.libraries.account.response.BlPhoneCodeCaptchaResponse
import com.teltavik.reader.libraries.account.response.BlPhoneCodeResponse
import com.teltavik.reader.libraries.account.response.BlTYActivityList
import com.teltavik.reader.libraries.account.response.BlTYBonus
import com.teltavik.reader.libraries.account.response.BlTYChapterContent
import com.teltavik.reader.libraries.account.response.BlTYCommissionList
import com.teltavik.reader.libraries.account.response.BlUserDetail
import com.teltavik.reader.libraries.account.response.BlWithdrawRankList
import com.teltavik.reader.libraries.model.data.ChapterPrice
import com.teltavik.reader.libraries.model.data.MiBookShelfItemList
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.data.TYSearchBookList
import com.teltavik.reader.libraries.rpauth.response.MartianRPAccount
import com.teltavik.reader.libraries.support.libcomm.parser.BlHttpResult
import com.teltavik.reader.main.data.BlMiOptions
import com.teltavik.reader.main.data.BlTYInitialBook
import com.teltavik.reader.main.data.BlTYInitialBookList
import com.teltavik.reader.main.data.BlUnlockQuota
import com.teltavik.reader.main.data.BlYWFreeTypeList
import com.teltavik.reader.main.data.book.BlChapterComment
import com.teltavik.reader.main.data.book.BlMiBookCommentItemList
import com.teltavik.reader.main.data.book.BlMiBookGetCommentByScoreItemList
import com.teltavik.reader.main.data.book.BlMiBookGetCommentByTimeItemList
import com.teltavik.reader.main.data.book.BlReadingInfo
import com.teltavik.reader.main.data.book.BlTYCategoryTagGroup
import com.teltavik.reader.main.data.book.BlTYSearchRecommendInfo
import com.teltavik.reader.main.data.book.BlVoteResult
import com.teltavik.reader.main.data.book.BlYWCategoryBookList
import com.teltavik.reader.main.data.book.BlYWChannelBookList
import com.teltavik.reader.main.model.BlBookEvent
import com.teltavik.reader.main.model.BlNormalEvent
import com.teltavik.reader.main.mvvm.ralbera.data.BlRalbeRaProductsInfo
import com.teltavik.reader.main.mvvm.talvetix.model.BlYWTalveTix
import com.teltavik.reader.main.mvvm.drama.data.DramaWithChapter
import com.teltavik.reader.main.mvvm.net.result.BlSearchBooksResult
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser
import com.teltavik.reader.main.mvvm.payment.data.BlPeriodRechargeInfo
import com.teltavik.reader.main.mvvm.payment.data.BlVipInfo
import com.teltavik.reader.main.mvvm.read.comment.BlComment
import com.teltavik.reader.main.mvvm.read.comment.BlCommentDetail
import com.teltavik.reader.main.mvvm.read.comment.BlCommentReply

import api.HttpResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 阅读相关API接口
 */
interface ReaderApi {
    
    /**
     * 获取频道图书列表
     */
    @GET("book_mall/channel_books")
    suspend fun getChannelBooks(
        @QueryMap param: Map<String, String>
    ): BlHttpResult<BlYWChannelBookList>
    
    /**
     * 充值账户
     */
    @FormUrlEncoded
    @POST("auth/account/charge_user")
    suspend fun chargeAccount(
        @Field("chargeUser") chargeUser: Int
    ): BlHttpResult<Boolean>
    
    /**
     * 获取阅读推荐图书
     */
    @GET("authopt/ty/reader/recommend_books")
    suspend fun getReaderRecommendBooks(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("seed") seed: Int?
    ): BlHttpResult<TYSearchBookList>
    
    /**
     * 获取所有分类
     */
    @GET("ty/all_categories")
    suspend fun getAllCategories(): BlHttpResult<BlYWFreeTypeList>
    
    /**
     * 设置归因
     */
    @POST("gg_attr")
    fun postAttribution(@Body utm: String): Call<HttpResponse<Any>>
    
    /**
     * 获取最新红包
     */
    @GET("auth/grab_fresh_redpaper")
    suspend fun grabFreshRedPaper(): BlHttpResult<BlExchangeMoney>
    
    /**
     * 获取设备动作
     */
    @GET("promote/device_actions")
    suspend fun getDeviceActions(
        @Query("actions") action: String
    ): BlHttpResult<List<String>>
    
    /**
     * 获取搜索提示
     */
    @GET("book_mall/search_tips")
    suspend fun getSearchTips(
        @Query("ctype") ctype: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BlHttpResult<List<String>>
    
    /**
     * 开始额外任务
     */
    @GET("auth/start_extra_task.do")
    suspend fun startExtraTask(
        @Query("extraId") extraId: Long
    ): BlHttpResult<Boolean>
    
    /**
     * 获取图书广告
     */
    @GET("ty/book_ads")
    suspend fun getBookAds(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String
    ): BlHttpResult<BlBookAdsInfo>
    
    /**
     * 绑定手机号
     */
    @GET("auth/bind_phone.do")
    suspend fun bindPhone(
        @Query("phone") phone: String,
        @Query("code") code: String
    ): BlHttpResult<BlTYBonus>
    
    /**
     * 获取阅读记录
     */
    @GET("auth/reading_records")
    suspend fun getReadingRecords(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BlHttpResult<BlYWChannelBookList>
    
    /**
     * 获取充值订单
     */
    @GET("auth/recharge_order.do")
    suspend fun getRechargeOrder(
        @Query("roid") roid: Int?
    ): BlHttpResult<BlMiRechargeOrder>
    
    /**
     * 搜索图书
     */
    @GET("authopt/ty/search_books")
    suspend fun searchBooks(
        @QueryMap params: Map<String, String>
    ): BlHttpResult<BlSearchBooksResult>
    
    /**
     * 获取初始图书列表
     */
    @GET("book_mall/initial_books")
    suspend fun getInitialBooks(
        @Query("ctype") ctype: Int,
        @Query("newUser") newUser: Boolean,
        @Query("promoteChannel") promoteChannel: String
    ): BlHttpResult<BlTYInitialBookList>
    
    /**
     * 同步图书架
     */
    @FormUrlEncoded
    @POST("auth/sync_book_shelf")
    suspend fun syncBookShelf(
        @Field("book_shelf_ops") bookShelfOps: String
    ): BlHttpResult<MiBookShelfItemList>
    
    /**
     * 获取账户信息
     */
    @GET("auth/account.do")
    suspend fun getAccount(): BlHttpResult<MartianRPAccount>
    
    /**
     * 获取图书商城
     */
    @GET("authopt/book_mall")
    suspend fun getTalveTix(@QueryMap param: Map<String, String>): BlHttpResult<BlYWTalveTix>
    
    /**
     * 获取用户顶级图书
     */
    @GET("authopt/get_top_user_books")
    suspend fun getTopUserBooks(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String,
        @Query("cuid") cuid: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BlHttpResult<List<TYBookItem>>
    
    /**
     * 获取阅读图书
     */
    @GET("ty/reader_book")
    suspend fun getReaderBook(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String
    ): BlHttpResult<BlReadingInfo>
    
    /**
     * 根据评分获取评论
     */
    @GET("get_comments_by_score.do")
    suspend fun getCommentsByScore(
        @QueryMap param: Map<String, String>
    ): BlHttpResult<BlMiBookGetCommentByScoreItemList>
    
    /**
     * 结束额外任务
     */
    @GET("auth/finish_extra_task.do")
    suspend fun finishExtraTask(
        @Query("extraId") extraId: Long
    ): BlHttpResult<BlExtraBonus>
    
    /**
     * Guest登录接口
     */
    @GET("guest_user_login")
    suspend fun guestLogin(): BlHttpResult<BlMiUser>
    
    /**
     * 微信注册接口
     */
    @GET("wx_register.do")
    suspend fun registerWx(
        @Query("wx_code") wxCode: String,
        @Query("wx_appid") wxAppid: String,
        @Query("phone") phone: String
    ): BlHttpResult<BlMiUser>
    
    /**
     * 完成奖励视频
     */
    @GET("auth/finish_reward_video")
    suspend fun finishRewardVideo(
        @Query("extra") extra: String,
        @Query("vendor") vendor: String,
        @Query("c") c: String
    ): BlHttpResult<Boolean>
    
    /**
     * 上传图书架
     */
    @FormUrlEncoded
    @POST("auth/upload_book_shelf")
    suspend fun uploadBookShelf(
        @Field("book_shelf_ops") bookShelfOps: String
    ): BlHttpResult<Boolean>
    
    /**
     * 获取图书的Top用户
     */
    @GET("authopt/get_book_top_users")
    suspend fun getBookTopUsers(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("seed") seed: Int?,
        @Query("scene") scene: Int?
    ): BlHttpResult<List<BlTYBookTopUser>>
    
    /**
     * 获取奖金池
     */
    @GET("authopt/bonus_pool")
    suspend fun getBonusPool(): BlHttpResult<BlBonusPool>
    
    /**
     * 为评论点赞/取消点赞
     */
    @GET("auth/up_comment.do")
    suspend fun upComment(
        @Query("cid") cid: Int,
        @Query("rid") rid: Int?,
        @Query("cancel") cancel: Boolean
    ): BlHttpResult<BlVoteResult>
    
    /**
     * 获取推荐剧集
     */
    @GET("authopt/get_recommend_dramas")
    suspend fun getRecommendDramas(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int,
        @Query("seed") seed: Int?
    ): BlHttpResult<List<DramaWithChapter>>
    
    /**
     * 获取历史图书金币列表
     */
    @GET("auth/history_book_coins_list")
    suspend fun getHistoryBookCoinsList(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BlHttpResult<BlMiHistoryBookCoinsList>
    
    /**
     * 发送图书事件
     */
    @POST("authopt/stat/book_events")
    fun postBookEvents(
        @Body events: List<BlBookEvent>
    ): Call<HttpResponse<Any>>
    
    /**
     * 获取图书币产品信息
     */
    @GET("authopt/book_coin_products")
    suspend fun getRalbeRaProducts(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String
    ): BlHttpResult<BlRalbeRaProductsInfo>
    
    /**
     * 获取间隔奖励
     */
    @GET("auth/acquire_interval_bonus.do")
    suspend fun acquireIntervalBonus(): BlHttpResult<BlIntervalBonus>
    
    /**
     * 注册推送通知
     */
    @FormUrlEncoded
    @POST("regIds")
    suspend fun registerPush(
        @Field("pushChannel") pushChannel: String,
        @Field("regId") regId: String
    ): BlHttpResult<Boolean>
    
    /**
     * 获取图书
     */
    @FormUrlEncoded
    @POST("ty/books")
    suspend fun getTyBooks(
        @Field("sourceStrings") sourceStrings: String
    ): BlHttpResult<List<TYBookItem>>
    
    /**
     * 添加反馈
     */
    @FormUrlEncoded
    @POST("authopt/feedback/add")
    suspend fun addFeedback(
        @Field("categoryId") categoryId: Int,
        @Field("subCategoryId") subCategoryId: Int,
        @Field("subject") subject: String,
        @Field("ext") ext: String
    ): BlHttpResult<Int>
    
    /**
     * 获取分类标签列表
     */
    @GET("authopt/category_tag_list")
    suspend fun getCategoryTagList(
        @Query("freeType") freeType: Int
    ): BlHttpResult<List<BlTYCategoryTagGroup>>
    
    /**
     * 获取VIP章节
     */
    @GET("auth/ty/vbuy_chapter")
    suspend fun getVbuyChapter(
        @QueryMap param: Map<String, String>
    ): BlHttpResult<ChapterPrice>
    
    /**
     * 获取历史金额
     */
    @GET("auth/history_moneys.do")
    suspend fun getHistoryMoneys(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BlHttpResult<BlHistoryMoneyList>
    
    /**
     * 获取图书评分和热门评论
     */
    @GET("get_book_scores_and_top_comments.do")
    suspend fun getBookScoresAndTopComments(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String
    ): BlHttpResult<BlMiBookCommentItemList>
    
    /**
     * 获取任务账户
     */
    @GET("auth/task_account.do")
    suspend fun getTaskAccount(): BlHttpResult<BlMiTaskAccount>
    
    /**
     * 获取活动
     */
    @GET("authopt/activities")
    suspend fun getActivities(): BlHttpResult<BlTYActivityList>
    
    /**
     * 获取MiOptions
     */
    @GET("public/mioptions")
    suspend fun getMiOptions(): BlMiOptions
    
    /**
     * 获取VIP信息
     */
    @GET("authopt/vip_info")
    suspend fun getVipInfo(
        @Query("source") source: String?,
        @Query("ptype") ptype: Int
    ): BlHttpResult<BlVipInfo>
    
    /**
     * 检查活跃状态
     */
    @GET("authopt/active.do")
    suspend fun checkActive(
        @Query("fromBack") fromBack: Boolean
    ): BlHttpResult<Boolean>
    
    /**
     * 创建定期充值
     */
    @FormUrlEncoded
    @POST("auth/period_recharge")
    suspend fun createPeriodRecharge(
        @Field("uid") uid: Long?
    ): BlHttpResult<BlPeriodRechargeInfo>
    
    /**
     * 申请用户信息
     */
    @FormUrlEncoded
    @POST("auth/feedback/apply_user_info")
    suspend fun applyUserInfo(
        @Field("mail") mail: String
    ): BlHttpResult<Int>
    
    /**
     * 更新签到通知
     */
    @GET("auth/update_checkin_notify")
    suspend fun updateCheckinNotify(
        @Query("enable") enable: Boolean
    ): BlHttpResult<Boolean>
    
    /**
     * 签到
     */
    @GET("auth/bonus_pool/checkin")
    suspend fun checkIn(): BlHttpResult<BlCheckinResult>
    
    /**
     * 获取搜索推荐
     */
    @GET("authopt/search_recommend")
    suspend fun getSearchRecommend(
        @Query("ctype") ctype: Int
    ): BlHttpResult<BlTYSearchRecommendInfo>
    
    /**
     * Facebook绑定
     */
    @GET("auth/facebook_bind")
    suspend fun bindFacebook(
        @Query("nickname") nickname: String,
        @Query("header") header: String,
        @Query("fbid") fbid: Long?
    ): BlHttpResult<BlUserDetail>
    
    /**
     * 获取用户评论数量
     */
    @GET("authopt/get_user_comment_count")
    suspend fun getUserCommentCount(
        @Query("s") s: String,
        @Query("sec") sec: Int
    ): BlHttpResult<Int>
    
    /**
     * 获取间隔奖励
     */
    @GET("auth/interval_bonus.do")
    suspend fun getIntervalBonus(): BlHttpResult<BlIntervalBonus>
    
    /**
     * Google预付款充值
     */
    @GET("auth/google_prepay_recharge")
    suspend fun prepayGoogleRecharge(
        @Query("productId") productId: String?,
        @Query("money") money: Int?,
        @Query("extra") extra: String?
    ): BlHttpResult<BlMiRechargeOrder>
    
    /**
     * 验证Google收据
     */
    @FormUrlEncoded
    @POST("auth/google_receipt")
    suspend fun verifyGoogleReceipt(
        @Field("roid") roid: Int?,
        @Field("productId") productId: String,
        @Field("purchaseToken") purchaseToken: String
    ): BlHttpResult<BlMiRechargeOrder>
    
    /**
     * 获取评论详情
     */
    @GET("authopt/get_comment_detail.do")
    suspend fun getCommentDetail(
        @Query("cid") cid: Int,
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BlHttpResult<BlCommentDetail>
    
    /**
     * 获取提现排名
     */
    @GET("withdraw_rank")
    suspend fun getWithdrawRank(
        @QueryMap params: Map<String, String>
    ): BlHttpResult<BlWithdrawRankList>
    
    /**
     * 请求手机验证码
     */
    @GET("request_phone_code.do")
    suspend fun requestPhoneCode(
        @Query("phone") phone: String,
        @Query("captcha") captcha: String
    ): BlHttpResult<BlPhoneCodeResponse>
    
    /**
     * 发送普通事件
     */
    @POST("events")
    fun postEvents(
        @Body events: List<BlNormalEvent>
    ): Call<HttpResponse<Any>>
    
    /**
     * 兑换时长
     */
    @GET("auth/exchange_duration.do")
    suspend fun exchangeDuration(
        @Query("coins") coins: Int?,
        @Query("money") money: Int?
    ): BlHttpResult<BlExchangeMoney>
    
    /**
     * 获取图书排名
     */
    @GET("book_mall/book_rank")
    suspend fun getBookRank(
        @QueryMap param: Map<String, String>
    ): BlHttpResult<BlYWChannelBookList>
    
    /**
     * 获取RT奖励
     */
    @GET("auth/v3/rt.do")
    suspend fun getRtBonus(@QueryMap param: Map<String, String>): BlHttpResult<BlBonus>
    
    /**
     * 按分类搜索
     */
    @GET("ty/search_by_category")
    suspend fun searchByCategory(
        @QueryMap param: Map<String, String>
    ): BlHttpResult<BlYWCategoryBookList>
    
    /**
     * 获取推广图书
     */
    @GET("authopt/get_promote_book")
    suspend fun getPromoteBooks(
        @Query("ctype") ctype: Int,
        @Query("promoteChannel") promoteChannel: String
    ): BlHttpResult<List<BlTYInitialBook>>
    
    /**
     * 获取评论计数
     */
    @GET("authopt/comment_counts.do")
    suspend fun getCommentCounts(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String,
        @Query("chapterIds") chapterIds: String
    ): BlHttpResult<BlChapterComment>
    
    /**
     * 请求手机验证码验证码
     */
    @GET("request_phone_code_captcha.do")
    suspend fun requestPhoneCodeCaptcha(
        @Query("phone") phone: String
    ): BlHttpResult<BlPhoneCodeCaptchaResponse>
    
    /**
     * 回复评论
     */
    @GET("auth/reply_to_comment.do")
    suspend fun replyToComment(
        @Query("content") content: String,
        @Query("cid") cid: Int?,
        @Query("rid") rid: Int?
    ): BlHttpResult<BlCommentReply>
    
    /**
     * 提交5星评价
     */
    @GET("auth/five_star.do")
    suspend fun submitFiveStar(): BlHttpResult<BlTYBonus>
    
    /**
     * 更新图书信息
     */
    @FormUrlEncoded
    @POST("ty/books/update_info")
    suspend fun updateBooksInfo(
        @Field("sourceStrings") sourceStrings: String
    ): BlHttpResult<List<BlBooksUpdateInfo>>
    
    /**
     * 获取推荐图书
     */
    @GET("authopt/ty/recommend_books")
    suspend fun getRecommendBooks(
        @QueryMap param: Map<String, String>
    ): BlHttpResult<TYSearchBookList>
    
    /**
     * 发表评论
     */
    @GET("auth/post_comment.do")
    suspend fun postComment(
        @Query("type") type: Int,
        @Query("content") content: String,
        @Query("score") score: Int?,
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String,
        @Query("chapterId") chapterId: String,
        @Query("chapterName") chapterName: String,
        @Query("paragraphIdx") paragraphIdx: Int?,
        @Query("paragraphDesc") paragraphDesc: String
    ): BlHttpResult<BlComment>
    
    /**
     * 取消定期充值
     */
    @FormUrlEncoded
    @POST("auth/period_recharge/cancel")
    suspend fun cancelPeriodRecharge(
        @Field("prid") prid: Int?
    ): BlHttpResult<Boolean>
    
    /**
     * 获取历史时长记录
     */
    @GET("auth/history_durations.do")
    suspend fun getHistoryDurations(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BlHttpResult<BlHistoryDurationList>
    
    /**
     * 获取章节内容
     */
    @GET("authopt/ty/chapter_content")
    suspend fun getChapterContent(
        @Query("sourceName") sourceName: String,
        @Query("sourceId") sourceId: String,
        @Query("chapterId") chapterId: String
    ): BlHttpResult<BlTYChapterContent>
    
    /**
     * 添加解锁配额
     */
    @FormUrlEncoded
    @POST("auth/v3/add_unlock_quota")
    suspend fun addUnlockQuota(
        @Field("type") type: Int
    ): BlHttpResult<BlUnlockQuota>
    
    /**
     * 通过手机号登录
     */
    @GET("phone_login.do")
    suspend fun loginByPhone(
        @Query("phone") phone: String,
        @Query("code") code: String
    ): BlHttpResult<BlMiUser>
    
    /**
     * 获取任务奖励列表
     */
    @GET("authopt/mission_bonus")
    suspend fun getMissionBonus(): BlHttpResult<BlMissionBonusList>
    
    /**
     * 发送深度链接归因
     */
    @POST("deeplink_attr")
    suspend fun postDeeplinkAttribution(
        @Body body: Map<String, String>
    ): BlHttpResult<Boolean>
    
    /**
     * 根据时间获取评论
     */
    @GET("get_comments_by_time.do")
    suspend fun getCommentsByTime(
        @QueryMap param: Map<String, String>
    ): BlHttpResult<BlMiBookGetCommentByTimeItemList>
    
    /**
     * 获取历史佣金
     */
    @GET("auth/history_commissions.do")
    suspend fun getHistoryCommissions(
        @Query("page") page: Int,
        @Query("pageSize") pageSize: Int
    ): BlHttpResult<BlTYCommissionList>
    
    /**
     * 尝试绑定微信V2
     */
    @GET("auth/try_wx_bind_v2")
    suspend fun tryBindWx(
        @Query("wx_code") wxCode: String,
        @Query("wx_appid") wxAppid: String
    ): BlHttpResult<BlUserDetail>
}
