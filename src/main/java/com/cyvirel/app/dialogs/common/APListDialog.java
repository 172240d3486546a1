/*
 * Shows a list dialog built from Parcelable items passed in the "items" argument, and reports
 * either the chosen item's id or a cancel to the host activity when that activity implements
 * ListDialogListener. onAttach captures the listener, and onViewCreated binds the ListView, builds
 * a ListDialogAdapter over the items, and wires item clicks and the cancel button. Both of those
 * paths dismiss the dialog while allowing state loss. The nested adapter inflates each row with a
 * dialog theme and, in right-to-left mode, right-aligns only the row that shows the Farsi label.
 */
package com.cyvirel.app.dialogs.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvirel.app.App;
import com.dorlerio.aspardproject.app.R;

import androidx.fragment.app.DialogFragment;

import com.cyvirel.app.adapters.base.BaseListAdapter;
import com.cyvirel.app.adapters.base.BaseViewHolder;
import modules.app.core.util.FontManager;
import f.i.a.x.e.AppClickListener;

import java.util.ArrayList;
import java.util.List;

public class APListDialog extends DialogFragment {

    public interface ListDialogListener {

        public void onItemSelected(int itemId);

        public void onCancel();
    }

    /**
     * Null until onViewCreated binds it.
     */
    public ListView listView;

    /**
     * Stays null when the host activity does not implement the interface; every call site checks
     * for that.
     */
    public ListDialogListener listener;

    public static ListDialogListener getListener(APListDialog dialog) {
        return dialog.listener;
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Only the host activity is checked; a parent fragment never becomes the listener.
        if (activity instanceof ListDialogListener) {
            listener = (ListDialogListener) activity;
        }
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The style has to be set in onCreate, before the dialog is built, and it keeps the
        // current theme.
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_list, container, false);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        bindViews(view);

        FontManager.applyFont(view);


        // The arguments must hold an ArrayList of ListDialogItem under "items"; a missing list
        // throws here.
        ArrayList<ListDialogItem> dataList = getArguments().getParcelableArrayList("items");
        if (dataList == null) {
            throw new RuntimeException("pass ArrayList<Parcelable> for items");
        }

        ListDialogAdapter adapter = new ListDialogAdapter<>(getContext(), dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    // Reports the item's own id, not its position: with items whose ids are 7 and
                    // 9, a click on the second row reports 9.
                    listener.onItemSelected(
                            ((ListDialogItem) adapter.getItem(position)).getId()
                    );
                }
                // Allowing state loss keeps a click that arrives after the state is saved from
                // throwing.
                dismissAllowingStateLoss();
            }
        });

        view.findViewById(R.id.btn_cancel).setOnClickListener(new AppClickListener() {
            @Override public void onViewClicked(View view) {
                onCancelClicked();
            }
        });
    }

    /**
     * Only the cancel button's handler calls this, so other ways of closing the dialog do not
     * notify the listener.
     */
    public void onCancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
        dismissAllowingStateLoss();
    }

    public final void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.list_view);
    }


    /**
     * Extends Parcelable so that items can travel in the arguments bundle.
     */
    public interface ListDialogItem extends Parcelable {

        public String getDisplayName();

        public int getId();
    }

    public static class ListDialogAdapter<T extends ListDialogItem>
            extends BaseListAdapter<T, ListDialogAdapter.ListDialogViewHolder> {

        public static class ListDialogViewHolder extends BaseViewHolder {

            public TextView displayNameView;

            public ListDialogViewHolder(View itemView) {
                super(itemView);
                // Each row view gets the app font once, when its holder is created.
                FontManager.applyFont(itemView);
                bindViews(itemView);
            }

            public final void bindViews(View itemView) {
                displayNameView = (TextView) itemView.findViewById(R.id.txt_display_name);
            }
        }

        @Override public void onBindViewHolder(ListDialogViewHolder viewHolder, int position) {
            viewHolder.displayNameView.setText(getItem(position).getDisplayName());
            // Gravity is set only in right-to-left mode. In that mode the row whose text equals
            // the Farsi string is right-aligned and every other row is left-aligned; in
            // left-to-right mode the layout's default is left unchanged.
            if (App.getLanguageManager().isRtl()) {
                if (viewHolder.displayNameView.getText().equals(App.getContext().getString(R.string.Farsi))) {
                    viewHolder.displayNameView.setGravity(Gravity.RIGHT);
                } else {
                    viewHolder.displayNameView.setGravity(Gravity.LEFT);
                }
            }
        }

        public ListDialogAdapter(Context context,
                List<T> data) {
            super(context, data);
        }

        @Override
        public ListDialogViewHolder onCreateViewHolder(Context context, ViewGroup parent,
                int viewType) {
            // Inflating through this wrapper gives rows the dialog theme whatever the theme of the
            // passed context.
            ContextThemeWrapper ctw = new ContextThemeWrapper(context, R.style.NewAppTheme_Dialog);
            LayoutInflater layoutInflater = LayoutInflater.from(ctw);
            return new ListDialogViewHolder(layoutInflater.inflate(R.layout.item_list_dialog, parent, false));
        }


    }
}
