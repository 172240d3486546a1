/*
 * Lists stored replies through ReplyAdapter with the same selection flow as the message list. A
 * long press enters selection mode and shows the bottom toolbar, taps toggle rows, and an empty
 * selection ends the mode through the ignore button's click. Deleting either the selected replies
 * via the adapter or all replies via MessageDeleter always asks for confirmation first, and a full
 * delete reloads the adapter afterwards. View fields come from ReplyFragment_ViewBinding, and
 * selection state lives both in selectionMode here and in the adapter.
 */
package com.cyvirel.app.mvp.message;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyvirel.app.dialogs.common.AnnounceDialog;
import com.dorlerio.aspardproject.app.R;

import core.app.base.db.message.MessageDeleter;
import core.app.base.fragment.BaseFragment;
import app.logging.AppLogger;
import core.app.base.ui.reply.ReplyAdapter;
import listeners.SafeClickListener;

import java.sql.SQLException;

public class ReplyFragment extends BaseFragment {
    @BindView(R.id.btn_ignore_selection)
    public AppCompatImageButton ignoreButton;
    @BindView(R.id.btn_remove_all_selected)
    public AppCompatImageButton deleteAllItemsButton;
    @BindView(R.id.list_reply)
    public ListView listView;
    @BindView(R.id.tb_bottom_replies)
    public Toolbar tbBottom;

    /**
     * Assigned in onViewReady; handleBackPress and the click handlers dereference it, so they need
     * that call to have happened.
     */
    public ReplyAdapter adapter;

    /**
     * selection mode shows we have selected some item(s) of list
     * otherwise we have no selection
     */
    public boolean selectionMode = false;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_reply;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        tbBottom.setVisibility(View.GONE);
        // Unlike the message list, this adapter takes only the context and supplies its own data.
        adapter = new ReplyAdapter(getContext());

        listView.setAdapter(adapter);

        listView.setDivider(null);
        // The height must follow setDivider(null), which zeroes it; the 10 pixels then act as
        // empty space between rows.
        listView.setDividerHeight(10);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // Only the first long press does anything; during selection mode it returns
                    // false and leaves toggling to taps.
                    if (!selectionMode) {
                        adapter.toggleSelection(position);
                        tbBottom.setVisibility(View.VISIBLE);
                        // Two or more selected rows reveal the delete-all button; a single
                        // selected row hides it.
                        if (adapter.getSelectedCount() >= 2) {
                            deleteAllItemsButton.setVisibility(View.VISIBLE);
                        } else {
                            deleteAllItemsButton.setVisibility(View.GONE);
                        }
                        selectionMode = true;
                        adapter.setSelectionMode(true);
                        return true;
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                return false;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps toggle rows only in selection mode; the count checks run for every tap
                // either way.
                if (selectionMode) {
                    adapter.toggleSelection(position);
                }

                // With no rows left selected, e.g. after the only selected row is tapped again,
                // the ignore button's click leaves selection mode.
                if (adapter.getSelectedCount() == 0) {
                    ignoreButton.performClick();
                }
                if (adapter.getSelectedCount() >= 2) {
                    deleteAllItemsButton.setVisibility(View.VISIBLE);
                } else {
                    deleteAllItemsButton.setVisibility(View.GONE);
                }
            }
        });

        // Removes every reply in storage after a cancelable confirmation that closes itself when
        // confirmed.
        deleteAllItemsButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                AnnounceDialog.Builder dialogBuilder = AnnounceDialog.newBuilder();
                dialogBuilder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL);
                dialogBuilder.setMessage(getString(R.string.settings_replies_delete_confirmation));
                dialogBuilder.setCancelable(true);
                dialogBuilder.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // If deleteAllReplies throws SQLException, the notice, reload and exit
                            // from selection mode are all skipped and the error is only logged.
                            new MessageDeleter(getContext()).deleteAllReplies();
                            AnnounceDialog.Builder finalDialogBuilder = AnnounceDialog.newBuilder();
                            finalDialogBuilder.setMessage(getResources().getString(R.string.allreplies_delete_dialog));
                            finalDialogBuilder.show(getActivity().getSupportFragmentManager(), "");

                            adapter.reload();
                            ignoreButton.performClick();
                        } catch (SQLException e) {
                            AppLogger.logException(e);
                        }
                    }
                });
                dialogBuilder.showIgnoreButton();
                dialogBuilder.setDismissOnConfirm(true);
                dialogBuilder.show(getActivity().getSupportFragmentManager(), "");
            }
        });
    }

    /**
     * Returns false after ending selection mode so the back press is consumed; returns true when
     * nothing is selected so the caller may proceed.
     */
    public boolean handleBackPress() {
        if (adapter.isSelectionMode()) {
            ignoreButton.performClick();
            return false;
        }
        return true;
    }

    /**
     * Clears the selection and hides the toolbar, resetting both selection flags so the list
     * handlers see the same state.
     */
    @OnClick(R.id.btn_ignore_selection)
    public void ignoreSelection() {
        adapter.clearSelection();
        selectionMode = false;
        tbBottom.setVisibility(View.GONE);
        adapter.setSelectionMode(false);
    }

    /**
     * Deletes the selected replies only when the user confirms, then leaves selection mode.
     */
    @OnClick(R.id.btn_remove_selected)
    public void removeSelectedTrans() {
        AnnounceDialog.Builder dialogBuilder = AnnounceDialog.newBuilder();
        dialogBuilder.setMessage(getString(R.string.settings_reply_delete_confirmation));
        dialogBuilder.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapter.deleteSelected();
                ignoreSelection();
            }
        });
        dialogBuilder.showIgnoreButton();
        dialogBuilder.show(getFragmentManager(), "");
    }
}
