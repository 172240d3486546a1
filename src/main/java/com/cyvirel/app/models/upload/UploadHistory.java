package com.cyvirel.app.models.upload;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One finished campaign upload, as the upload history page lists it: its content type ("1" video,
 * "2" image, as the upload page counts them), the title it was sent under, the file's name and
 * size and when it was uploaded.
 */
@DatabaseTable(tableName = "UploadHistory")
public class UploadHistory {

    @DatabaseField(generatedId = true, columnName = "id")
    public long id;

    @DatabaseField(columnName = "content_type", index = true)
    public String contentType;

    @DatabaseField(columnName = "title")
    public String title;

    @DatabaseField(columnName = "file_name")
    public String fileName;

    @DatabaseField(columnName = "file_size")
    public long fileSize;

    @DatabaseField(columnName = "upload_date")
    public long uploadDate;

    public UploadHistory() {
    }
}
