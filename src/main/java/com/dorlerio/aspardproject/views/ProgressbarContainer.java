/*
 * A RelativeLayout subclass with only the XML-inflation constructor, adding no behaviour of its
 * own.
 */
package com.dorlerio.aspardproject.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ProgressbarContainer extends RelativeLayout {

    public ProgressbarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);


    }


}
