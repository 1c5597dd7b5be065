/*
 * Runs one of two actions on a selected backup file; which one depends on the constructor that
 * built the task. Type 0 asks the activity's view model to restore from the file path. Type 1
 * deletes the file and shows a success or failure toast. On success it also removes the selected
 * row from the adapter's items, moves the selection to a valid index, and then refreshes the whole
 * list.
 */
package app.listener;


import app.ui.listener.PaymentMethodAdapter;
import com.teltavik.reader.main.data.BlFileInfo;
import com.teltavik.reader.main.mvvm.setting.activity.BlBookshelfBackupActivity;

import app.ui.common.TipDialog;
import id.StringUtils;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class FileDeleteTask implements Function0 {
    // 0 restores the backup, 1 deletes the backup file
    public final int type;
    public final BlFileInfo fileInfo;
    public final BlBookshelfBackupActivity activity;

    /**
     * Passing fileInfo first selects delete mode; the other constructor takes the same arguments
     * in swapped order to select restore.
     */
    public FileDeleteTask(BlFileInfo fileInfo, BlBookshelfBackupActivity activity) {
        this.type = 1;
        this.fileInfo = fileInfo;
        this.activity = activity;
    }

    public FileDeleteTask(BlBookshelfBackupActivity activity, BlFileInfo fileInfo) {
        this.type = 0;
        this.activity = activity;
        this.fileInfo = fileInfo;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Restore reads fileInfo.filePath with no null check, so this mode needs a
                // non-null fileInfo.
                this.activity.getMViewModel().asyncRestoreBackupBookInfos(this.fileInfo.filePath);
                return Unit.INSTANCE;
            default:
                BlFileInfo fileInfo = this.fileInfo;
                String path = fileInfo != null ? fileInfo.filePath : null;
                File file = new File(path);
                boolean deleted = false;
                // Only an existing regular file is deleted; a missing path or a directory leaves
                // deleted false and leads to the failure toast.
                if (file.exists() && file.isFile()) {
                    deleted = file.delete();
                }
                BlBookshelfBackupActivity activity = this.activity;
                if (deleted) {
                    TipDialog.showSystemToast(activity, StringUtils.convert("删除成功"));
                    PaymentMethodAdapter adapter = activity.getAdapter();
                    if (adapter != null) {
                        ArrayList items = (ArrayList) adapter.getItems();
                        // The size check keeps remove in range: with 3 items and selectedPosition
                        // 3, nothing is removed.
                        if (!items.isEmpty() && items.size() > adapter.getSelectedPosition()) {
                            items.remove(adapter.getSelectedPosition());
                            adapter.notifyItemRemoved(adapter.getSelectedPosition());
                            // Clamps the selection into 0..size-1 after the removal. For example,
                            // removing index 2 of 3 rows leaves 2 rows and moves the selection to
                            // 1, while emptying the list gives 0.
                            adapter.setSelectedPosition(RangesKt.coerceAtLeast(RangesKt.coerceAtMost(adapter.getSelectedPosition(), items.size() - 1), 0));
                            // The newly selected row is redrawn only when rows remain, since on an
                            // empty list index 0 is not a valid item.
                            if (true ^ items.isEmpty()) {
                                adapter.notifyItemChanged(adapter.getSelectedPosition());
                            }
                        }
                    }
                } else {
                    TipDialog.showSystemToast(activity, StringUtils.convert("删除失败"));
                }
                PaymentMethodAdapter listAdapter = activity.getAdapter();
                if (listAdapter == null) {
                    return null;
                }
                // This full refresh runs after either outcome, so the list is repainted after a
                // failed delete too.
                listAdapter.notifyDataSetChanged();
                return Unit.INSTANCE;
        }
    }
}
