/*
 * Binds the activity's view pager and segmented group from the given root view when constructed,
 * and clears both references in unbind, which may run only once because a second call finds the
 * target already null and throws.
 */
package com.cyvirel.app.mvp.message;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyvirel.app.views.widgets.SegmentedGroup;
import com.dorlerio.aspardproject.app.R;

public class MessageAndReplyActivity_ViewBinding implements Unbinder {
    public MessageAndReplyActivity target;

    public MessageAndReplyActivity_ViewBinding(MessageAndReplyActivity target, View view) {
        this.target = target;
        // Each lookup throws if the layout has no view with that id or the view has another type,
        // so a layout mismatch fails at binding time instead of as a later null.
        target.viewpager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'viewpager'", ViewPager.class);
        target.messagesTypeGroup = Utils.findRequiredViewAsType(view, R.id.sgm_messages_type, "field 'messagesTypeGroup'", SegmentedGroup.class);
    }

    @Override
    public void unbind() {
        MessageAndReplyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.viewpager = null;
        target.messagesTypeGroup = null;
    }
}
