/*
 * Shows past uploads from UploadRecordDao in a list, switching between the video records (content
 * type "1") and the image records (content type "2") with a segmented control. The change listener
 * is attached before the clip segment is checked, so the initial selection can go through the
 * listener and fill the list. The help action shows a single help item.
 */
package com.cyvirel.app.activities.upload;

import android.os.Bundle;
import android.widget.ListView;

import com.cyvirel.app.activities.APBaseActivity;
import com.cyvirel.app.adapters.upload.UploadHistoryAdapter;
import app.logging.AppLogger;
import com.cyvirel.app.database.upload.UploadRecordDao;
import com.cyvirel.app.models.upload.UploadHistory;
import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.dorlerio.aspardproject.app.R;
import com.dorlerio.aspardproject.utils.EmailPatterns;
import com.dorlerio.aspardproject.data.HelpItem;
import com.dorlerio.aspardproject.dialogs.HelpDialog;

import modules.app.core.util.FontManager;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UploadHistoryActivity extends APBaseActivity {

    private SegmentedGroup mediaTypeGroup;
    UploadRecordDao uploadRecordDao;
    ListView historyList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_history);
        uploadRecordDao = new UploadRecordDao();

        setupToolbar(R.id.toolbar_default);
        setTitle(R.string.title_upload_history_activity);
        FontManager.applyFont(findViewById(R.id.lyt_root));
        historyList = (ListView) findViewById(R.id.list_upload_history);
        mediaTypeGroup = (SegmentedGroup) findViewById(R.id.sgm_media_type);
        // The listener is registered before check() so that the initial check can reach it.
        mediaTypeGroup.setOnCheckedChangeListener(new HistoryMediaTypeListener(this));
        mediaTypeGroup.check(R.id.rdi_clip);
    }

    @Override
    protected final void showHelp() {
        List<HelpItem> helpItemList = new ArrayList<HelpItem>();
        helpItemList.add(new HelpItem(getString(R.string.HELP_TITILE_UPLOAD_HISTORY_1),
                getString(R.string.HELP_BODY_UPLOAD_HISTORY_1), 0));

        // The help dialog is shown through EmailPatterns.showDialog, as in the upload screen.
        HelpDialog dialog = new HelpDialog(this, helpItemList, (byte) 0);
        EmailPatterns.showDialog(this, dialog);
    }

    // content type "2": image uploads
    void showImageHistory() {
        try {
            List<UploadHistory> historyItems = uploadRecordDao.getHistory("2");
            // Each switch builds a new adapter, which replaces the whole list. If the query
            // throws, the exception is only logged and the previous list stays on screen.
            historyList.setAdapter(new UploadHistoryAdapter(this, historyItems));
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }

    // content type "1": video uploads
    void showVideoHistory() {
        try {
            List<UploadHistory> historyItems = uploadRecordDao.getHistory("1");
            // Mirrors showImageHistory, but for video records.
            historyList.setAdapter(new UploadHistoryAdapter(this, historyItems));
        } catch (SQLException e) {
            AppLogger.logException(e);
        }
    }
}
