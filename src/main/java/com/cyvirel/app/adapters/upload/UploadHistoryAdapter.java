package com.cyvirel.app.adapters.upload;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyvirel.app.models.upload.UploadHistory;
import com.dorlerio.aspardproject.app.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import modules.app.core.util.FontManager;

/**
 * Rows of the upload history: each upload's title, its file size and when it was uploaded.
 */
public class UploadHistoryAdapter extends BaseAdapter {

    private final Context context;
    private final List<UploadHistory> items;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);

    public UploadHistoryAdapter(Context context, List<UploadHistory> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UploadHistory getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_upload_history, parent, false);
            FontManager.applyFont(view);
        }
        UploadHistory item = items.get(position);
        ((TextView) view.findViewById(R.id.txt_title)).setText(item.title);
        ((TextView) view.findViewById(R.id.txt_size)).setText(Formatter.formatShortFileSize(context, item.fileSize));
        ((TextView) view.findViewById(R.id.txt_date)).setText(dateFormat.format(new Date(item.uploadDate)));
        return view;
    }
}
