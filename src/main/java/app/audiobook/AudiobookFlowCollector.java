/*
 * Pushes audiobook playback updates into the activity's views, with the kind fixed at construction
 * choosing which flow is handled. Kinds 0 and 1 forward media events and playback states to
 * observers the activity holds in lazy fields. Kind 2 treats its value only as a signal and reads
 * the shared PlaybackState2 fields to refresh the title, the spoken text excerpt and the progress
 * bar. Kind 3 sets the sleep timer label, and the default kind shows the remaining listening time.
 * Every branch returns Unit without suspending.
 */
package app.audiobook;

import android.view.View;

import androidx.lifecycle.Observer;

import app.media.MediaEvent;
import app.media.PlaybackState;
import app.media.PlaybackState2;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.databinding.BlActivityAudioBookBinding;
import com.teltavik.reader.libraries.model.data.abs.ChapterContent;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.tts.activity.BlAudiobookActivity;

import id.StringUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.FlowCollector;

import logging.LogBuilder;

public final class AudiobookFlowCollector implements FlowCollector {
    // Selects which flow this collector handles.
    public final int kind;
    public final BlAudiobookActivity activity;

    public AudiobookFlowCollector(BlAudiobookActivity blAudiobookActivity, int kind) {
        this.kind = kind;
        this.activity = blAudiobookActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        BlAudiobookActivity blAudiobookActivity = this.activity;
        switch (i) {
            // The observer is fetched through getValue, so it is created on first use; an emitted
            // value that is not a MediaEvent makes the cast throw.
            case 0:
                ((Observer) blAudiobookActivity.mediaEventObserver.getValue()).onChanged((MediaEvent) obj);
                return Unit.INSTANCE;
            // Same pattern as kind 0, for PlaybackState values and the playback state observer.
            case 1:
                ((Observer) blAudiobookActivity.playbackStateObserver.getValue()).onChanged((PlaybackState) obj);
                return Unit.INSTANCE;
            case 2:
                // The emitted Unit only signals a change; all displayed data comes from
                // PlaybackState2.
                Unit unit = (Unit) obj;
                String chapterTitle = PlaybackState2.INSTANCE.getChapterTitle();
                String desc = null;
                // A present title is trimmed before StringUtils.convert; a null chapter title
                // reaches convert as null.
                String title = StringUtils.convert(chapterTitle != null ? StringsKt.trim(chapterTitle).toString() : null);
                ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvChapter.setText(title);
                ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).llContent.setVisibility(View.VISIBLE);
                ChapterContent k2 = PlaybackState2.chapterContent;
                // A missing chapter counts as length 0, which later sets progress to 0 and leaves
                // the bar's max unchanged.
                int contentLength = k2 != null ? k2.getContentLength() : 0;
                // readProgress selects the display mode: 2 only sets progress to the content
                // length, 0 shows the title as the content text, and any other value shows the
                // excerpt between minPosition and the current position.
                if (PlaybackState2.readProgress == 2) {
                    ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).seekBar.setProgress(contentLength);
                } else {
                    if (PlaybackState2.readProgress == 0) {
                        ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvContent.setText(title);
                    } else {
                        ChapterContent chapter = PlaybackState2.chapterContent;
                        int length = chapter != null ? chapter.getContentLength() : 1;
                        // Both excerpt bounds are clamped to 0..length-1, and an empty chapter requests
                        // none; for length 500, minPosition -3 and position 620, characters 0 to 499
                        // are requested.
                        int maxInclusive = length - 1;
                        ChapterContent k3 = PlaybackState2.chapterContent;
                        if (k3 != null && length > 0) {
                            String content = k3.getContent(RangesKt.coerceIn(PlaybackState2.minPosition, 0, maxInclusive),
                                    RangesKt.coerceIn(PlaybackState2.INSTANCE.getPosition(), 0, maxInclusive));
                            if (content != null) {
                                desc = StringsKt.trim(content).toString();
                            }
                        }
                        ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvContent.setText(StringUtils.convert(desc));
                    }
                    // With content, the bar's max becomes the length and its progress is
                    // minPosition floored at 0, so length 500 and minPosition 120 shows 120 of
                    // 500.
                    if (contentLength == 0) {
                        ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).seekBar.setProgress(0);
                    } else {
                        ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).seekBar.setMax(contentLength);
                        ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).seekBar.setProgress(Math.max(PlaybackState2.minPosition, 0));
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // The value is formatted only when sleepTimer is neither 0 nor 1 and the value is
                // positive; zero or negative values fall back to the clock label.
                long v = ((Number) obj).longValue();
                if (PlaybackState2.sleepTimer == 0) {
                    ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvPlayerTimer.setText(blAudiobookActivity.getString(R.string.ting_shu_clock));
                } else if (PlaybackState2.sleepTimer == 1) {
                    ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvPlayerTimer.setText(blAudiobookActivity.getString(R.string.listened_current_chapter));
                } else if (v > 0) {
                    ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvPlayerTimer.setText(BlAudiobookActivity.formatTime(v));
                } else {
                    ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvPlayerTimer.setText(blAudiobookActivity.getString(R.string.ting_shu_clock));
                }
                return Unit.INSTANCE;
            default:
                long j = ((Number) obj).longValue();
                // The remaining time is stored on the activity before any view changes.
                blAudiobookActivity.listenTimeLeft = j;
                // Values of -1 or less hide the whole listen time row, 0 shows a fixed message,
                // and positive values show a prefix followed by formatTime of the value.
                if (j <= -1L) {
                    ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).clAvailableTime.setVisibility(View.GONE);
                } else {
                    ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).clAvailableTime.setVisibility(View.VISIBLE);
                    if (j == 0) {
                        ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvAvailableTime
                                .setText(StringUtils.convert("\u542c\u4e66\u65f6\u957f\u7528\u5b8c\u4e86"));
                    } else {
                        BlThemeTextView listenTimeView = ((BlActivityAudioBookBinding) blAudiobookActivity.getMViewBinding()).tvAvailableTime;
                        LogBuilder.setConcatText(StringUtils.convert("\u542c\u4e66\u5230\u671f\u8fd8\u6709\uff1a "),
                                BlAudiobookActivity.formatTime(j), listenTimeView);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
