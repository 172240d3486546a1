/*
 * Holds, as an immutable value, everything one dialog needs: title, body, dialog kind, up to two
 * button labels, an action string and an optional icon. BaseViewModel builds it in showRetryDialog
 * and showDialog. equals, hashCode and toString all cover the same seven fields, so instances
 * built from equal arguments compare and hash equal.
 */
package tr.com.telriro.android.registration.common.vo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ir.welvotra.android.core.ui.dialog.AppDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DialogData {

    public final String title;
    public final String body;
    public final DialogType type;
    public final String action1Text;
    public final String action2Text;
    public final String action;
    public final AppDialog.IconType iconType;

    /**
     * Stores the arguments without checks; the nullness annotations are not enforced here, and
     * equals and hashCode still treat every field as possibly null.
     */
    public DialogData(@NonNull String title,
                      @NonNull String body,
                      @NonNull DialogType type,
                      @NonNull String action1Text,
                      @Nullable String action2Text,
                      @NonNull String action,
                      @Nullable AppDialog.IconType iconType) {

        this.title = title;
        this.body = body;
        this.type = type;
        this.action1Text = action1Text;
        this.action2Text = action2Text;
        this.action = action;
        this.iconType = iconType;
    }

    /**
     * showDialog builds the AppDialog kind and showRetryDialog builds the FullScreenDialog kind.
     */
    public enum DialogType {
        AppDialog,FullScreenDialog
    }

    public final String getAction() {
        return action;
    }

    public final String getAction1Text() {
        return action1Text;
    }

    public final String getAction2Text() {
        return action2Text;
    }

    public final String getBody() {
        return body;
    }

    @Nullable
    public final AppDialog.IconType getIconType() {
        return iconType;
    }

    public final String getTitle() {
        return title;
    }

    public final DialogType getType() {
        return type;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        // Identity returns true at once. Otherwise another DialogData matches only when all seven
        // fields are equal, and Intrinsics.areEqual counts two nulls as equal.
        if (this != o) {
            if (o instanceof DialogData) {
                DialogData data = (DialogData)o;
                if (Intrinsics.areEqual(this.title, data.title) && Intrinsics.areEqual(this.body, data.body) && Intrinsics.areEqual(this.type, data.type) && Intrinsics.areEqual(this.action1Text, data.action1Text) && Intrinsics.areEqual(this.action2Text, data.action2Text) && Intrinsics.areEqual(this.action, data.action) && Intrinsics.areEqual(this.iconType, data.iconType)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the seven fields in declaration order with multiplier 31, using 0 for a null
        // field. For example, if only title is set and its hash is h, the result is h * 31^6,
        // wrapped to int.
        int result = 0;
        result = title != null ? title.hashCode() : 0;
        result = result * 31 + (body != null ? body.hashCode() : 0);
        result = result * 31 + (type != null ? type.hashCode() : 0);
        result = result * 31 + (action1Text != null ? action1Text.hashCode() : 0);
        result = result * 31 + (action2Text != null ? action2Text.hashCode() : 0);
        result = result * 31 + (action != null ? action.hashCode() : 0);
        return result * 31 + (iconType != null ? iconType.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DialogData(title=" + title + ", body=" + body + ", type=" + type + ", action1Text=" + action1Text + ", action2Text=" + action2Text + ", action=" + action + ", iconType=" + iconType + ")";
    }

    
}
