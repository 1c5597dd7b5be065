/*
 * Handles two seek bars, chosen by kind. With kind 0, owner is the reading activity and target its
 * BlReadMenu: dragging previews chapter titles, touch start pushes a snapshot of the current
 * reading position onto the activity's recordHistory, and release jumps to the chosen chapter.
 * With any other kind, owner is the auto-read settings binding and target the
 * ReadBottomControlHelper: dragging shows the computed speed on the thumb, and release applies the
 * new speed to the running timer.
 */
package app.reader.ui;

import android.os.SystemClock;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.facebook.appevents.m_2;
import com.teltavik.reader.databinding.BlLayoutReadingAutoReadSettingBinding;
import com.teltavik.reader.libraries.model.data.MiReadingRecord;
import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.main.application.ReadingPreferences;
import com.teltavik.reader.main.mvvm.base.BlBaseMVVMActivity;
import com.teltavik.reader.main.mvvm.read.activity.BlReadingNewActivity;
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel;
import com.teltavik.reader.main.mvvm.read.widget.BlReadMenu;

import app.reader.tts.ReadBottomControlHelper;
import app.ui.common.TipDialog;

import java.util.ArrayList;

import kotlin.ranges.RangesKt;

public final class ReadingSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object owner;
    public final Object target;

    public ReadingSeekBarListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.target = obj2;
    }

    private final void ignoreSeek(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int i = this.kind;
        Object arg = this.target;
        Object listener = this.owner;
        switch (i) {
            case 0:
                BlBaseMVVMActivity BlBaseMVVMActivity = (BlReadingNewActivity) listener;
                ChapterList miChapterList = ((BlReadingViewModel) BlBaseMVVMActivity.getMViewModel()).getChapterList();
                // The title preview needs a chapter list with at least one entry. Otherwise the
                // user only gets a toast asking them to wait for data.
                if (miChapterList != null && miChapterList.getCount() > 0) {
                    ((BlReadMenu) arg).setReadingChapterTitleAndNumberText(progress, miChapterList);
                    return;
                }
                TipDialog.showSystemToast(BlBaseMVVMActivity, "请等待数据加载完毕");
                return;
            default:
                break;
        }
        // The speed path skips a null SeekBar because it needs getMax. The chapter path uses only
        // the progress argument and never checks it.
        if (seekBar != null) {
            int max = seekBar.getMax();
            BlLayoutReadingAutoReadSettingBinding binding = (BlLayoutReadingAutoReadSettingBinding) listener;
            // The thumb shows calcSpeedValue(max, progress), so the label matches the speed that
            // release will store.
            String string = String.valueOf(((ReadBottomControlHelper) arg).calcSpeedValue(max, progress));
            binding.seekBar.setThumbText(string);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Object obj = this.owner;
        switch (this.kind) {
            case 0:
                BlReadingNewActivity BlReadingNewActivity = (BlReadingNewActivity) obj;
                BlReadMenu menu = (BlReadMenu) this.target;
                // If the chapter seek tip is not showing, this drag starts a new session, so
                // earlier history is cleared before the tip is shown.
                if (!menu.isVisibleReadingChapterSeek()) {
                    ArrayList miRecordList = BlReadingNewActivity.recordHistory;
                    if (miRecordList != null) {
                        miRecordList.clear();
                    }
                }
                menu.setVisibleReadingChapterSeek(0);
                // Created lazily, because the clear above is skipped when the list is null.
                if (BlReadingNewActivity.recordHistory == null) {
                    BlReadingNewActivity.recordHistory = new ArrayList();
                }
                // Copies chapter index, content position, length and record type from the view
                // model's current record, re-reading the record for each field. When there is no
                // record, the fields are null and type defaults to 0.
                MiReadingRecord miReadingRecord = new MiReadingRecord();
                MiReadingRecord indexRecord = BlReadingNewActivity.getMViewModel().getRecord();
                miReadingRecord.setChapterIndex(indexRecord != null ? Integer.valueOf(indexRecord.getChapterIndex()) : null);
                MiReadingRecord posRecord = BlReadingNewActivity.getMViewModel().getRecord();
                miReadingRecord.setContentPos(posRecord != null ? posRecord.getContentPos() : null);
                MiReadingRecord lengthRecord = BlReadingNewActivity.getMViewModel().getRecord();
                miReadingRecord.setContentLength(lengthRecord != null ? lengthRecord.getContentLength() : null);
                MiReadingRecord typeRecord = BlReadingNewActivity.getMViewModel().getRecord();
                miReadingRecord.setRecordType(typeRecord != null ? typeRecord.getRecordType() : 0);
                ArrayList miRecordList3 = BlReadingNewActivity.recordHistory;
                if (miRecordList3 != null) {
                    // Inserting at index 0 keeps the newest snapshot first.
                    miRecordList3.add(0, miReadingRecord);
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i = this.kind;
        Object listener = this.owner;
        Object obj = this.target;
        switch (i) {
            case 0:
                BlReadMenu menu = (BlReadMenu) obj;
                BlReadingNewActivity activity = (BlReadingNewActivity) listener;
                // A jump needs both a loaded book and a chapter list. If either is missing, the
                // user gets a toast and the position is unchanged.
                if (activity.getCurrentBook() == null || activity.getMViewModel().getChapterList() == null) {
                    TipDialog.showSystemToast(activity, "请等待数据加载完毕");
                } else {
                    if (seekBar != null) {
                        // The bar's progress is converted to a chapter index by the menu, then the
                        // activity jumps there and updates its saved progress.
                        activity.jumpToChapter(0, menu.getChapterIndex(seekBar.getProgress()), 0);
                        activity.updateReadProgress();
                    }
                    // The tip status is refreshed even when the SeekBar is null and no jump
                    // happened.
                    menu.refreshReadingChapterSeekTipStatus();
                }
                return;
            default:
                ReadBottomControlHelper controlHelper = (ReadBottomControlHelper) obj;
                if (seekBar != null) {
                    int progress = seekBar.getProgress();
                    int speedValue = controlHelper.calcSpeedValue(seekBar.getMax(), progress);
                    ReadingPreferences config = ReadingPreferences.getInstance();
                    FragmentActivity hostActivity = controlHelper.getActivity();
                    // The new speed is stored in AppConfig.pageStyleCache and also passed to m_2.u
                    // under the key PREF_AUTO_READ_SPEED.
                    config.pageStyleCache = speedValue;
                    m_2.u(hostActivity, speedValue, "PREF_AUTO_READ_SPEED");
                    // elapsed time is read before the duration is recomputed
                    long elapsedMs = controlHelper.getElapsedMs();
                    int textLength = controlHelper.getCallback().getChapterCharCount();
                    // The duration is recomputed from the current text length at the new speed.
                    controlHelper.setDurationMs(controlHelper.computeDuration(textLength));
                    // Elapsed time is capped at the new duration. For example, 50000 ms elapsed
                    // against a new 30000 ms duration becomes 30000 ms.
                    controlHelper.elapsedMs = RangesKt.coerceAtMost(elapsedMs, controlHelper.getDurationMs());
                    if (!controlHelper.isPaused()) {
                        // While running, the resume point is moved back by the capped elapsed
                        // time, so the timer continues from the same spot instead of restarting.
                        controlHelper.setResumeTime(SystemClock.elapsedRealtime() - controlHelper.getElapsedMs());
                    }
                    // The current progress value is set again so the display reflects the new
                    // duration.
                    controlHelper.setProgressValue(controlHelper.getProgressValue());
                    // The timer refresh and countdown restart only when auto-read is not paused. A
                    // paused reader keeps the new values until it resumes.
                    if (!controlHelper.isPaused()) {
                        controlHelper.startTimerRefresh();
                        controlHelper.startCountdown();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
