/*
 * Lists stored messages through MessageAdapter and lets the user pick items to delete. A long
 * press enters selection mode and shows the bottom toolbar; later taps toggle items, and when none
 * remain selected the ignore button's click leaves the mode. Deletion always passes through a
 * confirmation dialog, either for the selected items via the adapter or for every message via
 * MessageDeleter followed by an adapter reload. The view fields are filled by
 * MessageFragment_ViewBinding, and the fragment keeps its own selectionMode flag alongside the
 * adapter's.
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
import listeners.SafeClickListener;
import core.kit.message.list.MessageAdapter;
import core.kit.message.list.MessageDataSource;

import java.sql.SQLException;

public class MessageFragment extends BaseFragment {
    @BindView(R.id.list_message)
    public ListView listView;
    @BindView(R.id.tb_bottom_messages)
    public Toolbar tbBottom;
    @BindView(R.id.btn_ignore_selection)
    public AppCompatImageButton ignoreButton;
    @BindView(R.id.btn_remove_all_selected)
    public AppCompatImageButton deleteAllItemsButton;

    /**
     * Created in onViewReady, so handleBackPress and every click handler rely on onViewReady
     * having run first.
     */
    public MessageAdapter adapter;

    /**
     * selection mode shows we have selected some item(s) of list
     * otherwise we have no selection
     */
    public boolean selectionMode = false;

    /**
     * Returns true when the back press may go on; while the adapter is selecting, it leaves
     * selection mode through the ignore button instead and returns false so the caller consumes
     * the press.
     */
    public boolean handleBackPress() {
        if (adapter.isSelectionMode()) {
            ignoreButton.performClick();
            return false;
        }
        return true;
    }

    /**
     * Resets both the fragment flag and the adapter flag so the long-click and item-click handlers
     * agree that selection mode is off.
     */
    @OnClick(R.id.btn_ignore_selection)
    public void ignoreSelection() {
        adapter.clearSelection();
        selectionMode = false;
        tbBottom.setVisibility(View.GONE);
        adapter.setSelectionMode(false);
    }

    /**
     * Only the confirm listener deletes; after deleting it leaves selection mode so the toolbar
     * hides again.
     */
    @OnClick(R.id.btn_remove_selected)
    public void removeSelectedTrans() {
        AnnounceDialog.Builder dialogBuilder = AnnounceDialog.newBuilder();
        dialogBuilder.setMessage(getString(R.string.settings_message_delete_confirmation));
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

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_message;
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        tbBottom.setVisibility(View.GONE);
        // The adapter reads messages through a MessageDataSource built from this fragment's
        // context.
        adapter = new MessageAdapter(getContext(), new MessageDataSource(getContext()));

        listView.setAdapter(adapter);

        listView.setDivider(null);
        // setDivider(null) also resets the divider height to zero, so the height is set
        // afterwards; with no drawable, the 10 pixels remain as blank spacing between rows.
        listView.setDividerHeight(10);

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // A long press only starts selection mode; once the mode is on, the press
                    // returns false and taps do the toggling.
                    if (!selectionMode) {
                        adapter.toggleSelection(position);
                        tbBottom.setVisibility(View.VISIBLE);
                        // The delete-all button appears only for two or more selected items, e.g.
                        // a count of 1 after this first toggle keeps it hidden.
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
                // Outside selection mode a tap leaves the selection unchanged, but the count
                // checks below still run.
                if (selectionMode) {
                    adapter.toggleSelection(position);
                }

                // Toggling off the last selected row drops the count to 0, which ends selection
                // mode through the ignore button.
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

        // Deletes all stored messages, not just the selected ones, after a cancelable confirmation
        // that dismisses itself on confirm.
        deleteAllItemsButton.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                AnnounceDialog.Builder dialogBuilder = AnnounceDialog.newBuilder();
                dialogBuilder.setType(AnnounceDialog.AnnounceDialogType.GLOBAL);
                dialogBuilder.setMessage(getString(R.string.settings_messages_delete_confirmation));
                dialogBuilder.setCancelable(true);
                dialogBuilder.setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // On success a notice is shown, the adapter reloads from storage and
                            // selection mode ends; an SQLException skips all three and is only
                            // logged.
                            new MessageDeleter(getContext()).deleteAllMessages();
                            AnnounceDialog.Builder finalDialogBuilder = AnnounceDialog.newBuilder();
                            finalDialogBuilder.setMessage(getResources().getString(R.string.settings_messages_has_been_deleted));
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
}
