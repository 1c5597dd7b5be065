/*
 * Maps each integer case id to a value that is produced only when invoke runs. Most cases return
 * log strings about ad configuration, orientation locking, playback state or preload cancellation.
 * The rest build objects: an Int-list serializer, the app view model, sort-order lists or
 * click-rule lists. Cases 14 to 25 first read a static field of a player, preloader or activity
 * class, so reading it initializes that class as a side effect. Ids outside 0 to 27 fall through
 * to the same view-model lookup as cases 10 and 28.
 */
package app.ads2;

import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.main.mvvm.book.activity.BlNewSearchBookActivity;
import com.teltavik.reader.main.mvvm.book.activity.BlSearchBookActivity;
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity;

import drama.preload.DramaPlayer;
import drama.preload.PreloadManager;

import java.util.concurrent.ScheduledExecutorService;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.IntSerializer;

// Shared supplier whose result is chosen by the case id.
public final class ConstantSupplier implements Function0 {
    /**
     * Chooses the branch in invoke and is fixed at construction, so one instance always returns
     * the same kind of result.
     */
    public final int caseId;

    public ConstantSupplier(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke() {
        // Cases 1, 2, 8, 26 and 27 create a new instance on every call, so repeated invokes of one
        // supplier do not hand back the same object.
        switch (this.caseId) {
            case 0:
                return "未找到第三方适配器";
            case 1:
                return new Object();
            case 3:
                return "请求广告服务间隔小于10s";
            case 4:
                return "设置Assets广告配置数据";
            case 5:
                return "设置本地广告配置数据";
            case 6:
                return "设置网络广告配置数据";
            case 7:
                return "notifyDataSetChanged";
            case 8:
                return new ArrayListSerializer(IntSerializer.INSTANCE);
            case 9:
                return "submitStatusState LandscapeMenu";
            case 10:
                return AppProvider.getAppViewModel();
            case 11:
                return "物理方向与锁定方向一致且稳定，解除锁定，恢复跟随系统";
            case 12:
                return "物理方向与锁定方向一致，但系统自动旋转关闭，保持锁定状态";
            case 13:
                return "解除屏幕锁定 (跟随系统)";
            case 15:
                Object exoPlayerImpl2 = DramaPlayer.exoPlayer;
                return "stopPlaybackForTeardown playWhenReady:false";
            case 16:
                Object exoPlayerImpl3 = DramaPlayer.exoPlayer;
                return "onHostHidden playWhenReady:false";
            case 17:
                Object exoPlayerImpl4 = DramaPlayer.exoPlayer;
                return "pauseByUser playWhenReady:false";
            case 18:
                // Each invoke builds another instance over the same cache directory and database
                // provider; nothing here keeps the first one.
                return new androidx.media3.datasource.cache.SimpleCache(DramaPlayer.videoCacheDir, new androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor(209715200L), DramaPlayer.databaseProvider);
            case 22:
                // Reading the executor field initializes PreloadManager before the cancel-all
                // message is returned.
                ScheduledExecutorService scheduledExecutorService = PreloadManager.executor;
                return "取消全部预加载";
            case 23:
                // Only the static read matters here; Unit is returned because there is no value to
                // supply.
                int readingRequestCode = BlReadingNewActivity.requestCode;
                return Unit.INSTANCE;
            case 24:
                int newSearchRequestCode = BlNewSearchBookActivity.requestCode;
                int preferenceType = AppProvider.getUserManager().getGender();
                // Preference type 2 orders 2 before 1 after the leading null; any other type, such
                // as 0 or 1, gives [null, 1, 2]. For example, getPreferenceType() returning 2
                // yields [null, 2, 1].
                return preferenceType == 2 ? CollectionsKt.listOf((Object[]) new Integer[]{null, 2, 1})
                        : CollectionsKt.listOf((Object[]) new Integer[]{null, 1, 2});
            case 25:
                int searchRequestCode = BlSearchBookActivity.requestCode;
                int preferenceType2 = AppProvider.getUserManager().getGender();
                // Same ordering rule as case 24, but the static read touches BlSearchBookActivity
                // instead of BlNewSearchBookActivity.
                return preferenceType2 == 2 ? CollectionsKt.listOf((Object[]) new Integer[]{null, 2, 1})
                        : CollectionsKt.listOf((Object[]) new Integer[]{null, 1, 2});
            case 28:
                return AppProvider.getAppViewModel();
            // Unknown ids are not rejected; they return the app view model just like case 10.
            default:
                return AppProvider.getAppViewModel();
        }
    }
}
