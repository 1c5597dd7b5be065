/*
 * Handles the buttons of the phone scan screen through state that lives on the owning
 * BlPhoneScanFragment. Action 0 starts or stops a scan after a storage permission check, action 1
 * toggles select-all, and any other action imports the checked files. The fragment's allSelected
 * flag, adapter, scanType and importedCount are shared with the fragment's own code, so each
 * branch changes the flag, the adapter's checks, the button label and the buttons' enabled states
 * together.
 */
package com.teltavik.reader.main.mvvm.local.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.BaseAdapter;

import androidx.compose.animation.core.z1_2;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.common.CommonProvider;
import com.teltavik.reader.databinding.BlFragmentPhoneScanBinding;
import com.teltavik.reader.main.di.AppProvider;

import app.adapter.FileSelectAdapter;
import dialog.DialogUtils;
import app.core.AppStateManager;
import app.ui.common.TipDialog;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class PhoneScanClickListener implements View.OnClickListener {
    // Selects which click action runs.
    public final int action;
    public final BlPhoneScanFragment fragment;

    public PhoneScanClickListener(BlPhoneScanFragment blPhoneScanFragment, int action) {
        this.action = action;
        this.fragment = blPhoneScanFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        BlPhoneScanFragment blPhoneScanFragment = this.fragment;
        switch (action) {
            case 0:
                // getActivity is checked first because requireActivity below throws when the
                // fragment is detached, and a detached fragment makes this click do nothing.
                if (blPhoneScanFragment.getActivity() != null) {
                    boolean needsPermission = DialogUtils.needsStoragePermission(blPhoneScanFragment.requireActivity(), ((AppStateManager) CommonProvider.getAppStateManager()).isPartitionedStorage());
                    // On API 30 and above, when all-files access is not granted and the helper
                    // reports that a permission is needed, the view model emits a permission
                    // request with code 2 instead of scanning. Below API 30 this condition is
                    // false, so the scan always toggles.
                    if (Build.VERSION.SDK_INT >= 30 && !Environment.isExternalStorageManager() && needsPermission) {
                        blPhoneScanFragment.getMViewModel().emitRequestScanFilePermissionAction(2);
                        return;
                    } else {
                        blPhoneScanFragment.toggleScan();
                        return;
                    }
                }
                return;
            case 1:
                // Select-all is a toggle. The flag, the adapter's checked state and the button
                // label change together, so the label always names the opposite of the current
                // state.
                if (!blPhoneScanFragment.allSelected) {
                    FileSelectAdapter fileSelectAdapter = blPhoneScanFragment.adapter;
                    if (fileSelectAdapter != null) {
                        fileSelectAdapter.checkAll(true);
                    }
                    blPhoneScanFragment.allSelected = true;
                    ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).selectAll.setText(blPhoneScanFragment.getString(R.string.cancel_select_all));
                } else {
                    FileSelectAdapter fileSelectAdapter2 = blPhoneScanFragment.adapter;
                    if (fileSelectAdapter2 != null) {
                        fileSelectAdapter2.checkAll(false);
                    }
                    blPhoneScanFragment.allSelected = false;
                    ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).selectAll.setText(blPhoneScanFragment.getString(R.string.select_all));
                }
                // Both branches end here, so the title and the row checkboxes refresh either way.
                // A null adapter skips only the list refresh.
                blPhoneScanFragment.updateTitle(false);
                BaseAdapter baseAdapter = blPhoneScanFragment.adapter;
                if (baseAdapter != null) {
                    baseAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            default:
                FileSelectAdapter fileSelectAdapter3 = blPhoneScanFragment.adapter;
                // A null adapter gives a null list, which is handled like an empty selection and
                // ends in the nothing-selected toast.
                LinkedList<String> checkedFilePaths = fileSelectAdapter3 != null ? fileSelectAdapter3.getCheckedFilePaths() : null;
                if (checkedFilePaths != null && !checkedFilePaths.isEmpty()) {
                    ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).selectAll.setEnabled(false);
                    ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).addBookRack.setEnabled(false);
                    // Select-all and add-to-rack are disabled just above, before any import
                    // starts. The total is captured once and importedCount is reset to 0, so every
                    // callback sees the same total.
                    int size = checkedFilePaths.size();
                    blPhoneScanFragment.importedCount = 0;
                    int scanType = blPhoneScanFragment.scanType;
                    // With scanType 0, books are imported one path at a time, each with its own
                    // callback that gets the fragment, the file's index, the total and 7. The
                    // buttons stay disabled on this path.
                    if (scanType == 0) {
                        ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).importButton.setVisibility(0);
                        int size2 = checkedFilePaths.size();
                        // Imports start in list order, so with 3 checked paths the callbacks get
                        // indexes 0, 1 and 2 with a total of 3.
                        for (int index = 0; index < size2; index++) {
                            String path = checkedFilePaths.get(index);
                            z1_2 callback = new z1_2(blPhoneScanFragment, index, size, 7);
                            AppProvider.getMiBookManager().importLocalBook(blPhoneScanFragment.getActivity(), path, true, callback);
                        }
                    } else if (scanType == 1) {
                        ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).importButton.setVisibility(8);
                        ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).selectAll.setEnabled(true);
                        ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).addBookRack.setEnabled(true);
                        // With scanType 1, the buttons are enabled again and select-all is cleared
                        // at once, because all typefaces are imported in a single call and success
                        // is shown straight away.
                        blPhoneScanFragment.allSelected = false;
                        ((BlFragmentPhoneScanBinding) blPhoneScanFragment.getMViewBinding()).selectAll.setText(blPhoneScanFragment.getString(R.string.select_all));
                        AppProvider.getReaderTypefaceManager().importTypefaces(checkedFilePaths);
                        WeakReference weakReference = TipDialog.dialogRef;
                        TipDialog.showSystemToast(blPhoneScanFragment.getContext(), "导入成功");
                        Activity activity = blPhoneScanFragment.getActivity();
                        if (activity != null) {
                            // -1 is Activity.RESULT_OK, which the host activity returns to its
                            // caller when it finishes. A detached fragment skips this.
                            activity.setResult(-1);
                        }
                    }
                    // Runs after either import type has started, so the rows show their current
                    // checked state.
                    BaseAdapter baseAdapter2 = blPhoneScanFragment.adapter;
                    if (baseAdapter2 != null) {
                        baseAdapter2.notifyDataSetChanged();
                        return;
                    }
                    return;
                }
                // A selection with no checked paths only shows a toast and leaves both buttons
                // enabled.
                WeakReference weakReference2 = TipDialog.dialogRef;
                TipDialog.showSystemToast(blPhoneScanFragment.getContext(), "还没有选中任何一项哦~");
                return;
        }
    }
}
