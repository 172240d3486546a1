package com.dorlerio.aspardproject.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.data.HelpItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen's help: its help items one under the other (picture when the item has one, title, body)
 * and a close button.
 */
public class HelpDialog extends Dialog {

    private final List<HelpItem> helpItems;

    public HelpDialog(Context context, List<HelpItem> helpItems) {
        super(context);
        this.helpItems = helpItems != null ? helpItems : new ArrayList<HelpItem>();
    }

    /** The form the newer screens call; their third argument is always 0. */
    public HelpDialog(Context context, List<HelpItem> helpItems, byte unused) {
        this(context, helpItems);
    }

    public List<HelpItem> getHelpItems() {
        return helpItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setPadding(padding, padding, padding, padding);
        for (HelpItem item : helpItems) {
            if (item.getImage() != 0) {
                ImageView image = new ImageView(context);
                image.setImageResource(item.getImage());
                items.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0f));
            }
            TextView title = new TextView(context);
            title.setText(item.getTitle());
            title.setTextSize(16);
            title.setGravity(Gravity.START);
            items.addView(title);
            TextView body = new TextView(context);
            body.setText(item.getBody());
            body.setPadding(0, 0, 0, padding);
            items.addView(body);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(items);

        Button close = new Button(context);
        close.setText(R.string.ap_general_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }
}
