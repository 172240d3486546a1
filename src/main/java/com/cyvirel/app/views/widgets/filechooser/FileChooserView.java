/*
 * A FrameLayout that inflates a file chooser layout into itself and keeps references to its
 * preview image, button label and info row with size and duration. Setters fill these views from a
 * resource, bitmap, file path or text. A tap on the choose-file area is passed through a debounced
 * click listener to a FileChooserListener set after construction.
 */
package com.cyvirel.app.views.widgets.filechooser;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.barcode.ImageLoader;

import ui.click.DebouncedClickListener;

import app.resources3.ColorRes;
import app.resources3.ResourceIds;
import app.resources3.LayoutIds;

public class FileChooserView extends FrameLayout {

    public ImageView imgPreview;
    public ViewGroup lytChooseFile;
    public ImageView imgChooseFile;
    public TextView txtChooseFile;
    public ViewGroup lytInfo;
    public TextView txtSize;
    public TextView txtDuration;
    public FileChooserListener listener;

    public FileChooserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot true the returned view is this layout, so lookups on view and on this
        // search the same tree.
        View view = inflater.inflate(LayoutIds.view_file_chooser, this, true);
        view.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes.alpha_dark_gray));
        imgPreview = (ImageView) view.findViewById(ResourceIds.img_preview);
        imgChooseFile = (ImageView) view.findViewById(ResourceIds.img_choose_file);
        txtChooseFile = (TextView) view.findViewById(ResourceIds.txt_choose_file);
        lytInfo = (ViewGroup) findViewById(ResourceIds.lyt_info);
        txtDuration = (TextView) findViewById(ResourceIds.txt_duration);
        txtSize = (TextView) findViewById(ResourceIds.txt_size);
        lytChooseFile = (ViewGroup) findViewById(ResourceIds.lyt_choose_file);
        // The listener is read at click time, so setListener may be called any time after
        // construction; a click with no listener does nothing.
        lytChooseFile.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (listener!= null){
                    listener.onChooseFileClick();
                }
            }
        });
    }

    public ImageView getImgPreview(){
        return imgPreview;
    }

    public void setPreview(int resourceId){
        // Loading goes through the ImageLoader singleton into imgPreview.
        ImageLoader.getInstance().loadResource(getContext(), resourceId , imgPreview);
    }

    public void setPreview(Bitmap bitmap){
        imgPreview.setImageBitmap(bitmap);
    }

    /** The image file at this path, scaled down, as the preview. */
    public void setPreview(Context context, String path){
        // The bitmap is decoded on the calling thread, with 512 passed as the sampling bound.
        imgPreview.setImageBitmap(com.cyvirel.app.utils.MediaUtils.decodeSampledBitmap(path, 512));
    }

    public void setButtonText(int resourceId){
        txtChooseFile.setText(resourceId);
    }

    public void setButtonText(String text){
        txtChooseFile.setText(text);
    }

    public void setFileSize(String size){
        txtSize.setText(size);
    }

    public void setFileDuration(String duration){
        txtDuration.setText(duration);
    }

    /**
     * Takes a View visibility constant such as VISIBLE or GONE, applied to the whole size and
     * duration row.
     */
    public void setInfoVisibility(int visibility){
        lytInfo.setVisibility(visibility);
    }

    public void setListener(FileChooserListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the host to react when the choose-file area is tapped.
     */
    public interface FileChooserListener {
        void onChooseFileClick();
    }
}
