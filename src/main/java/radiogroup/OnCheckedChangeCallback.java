package radiogroup;

import android.widget.RadioGroup;

/**
 * A radio group's checked-change listener of the older merchant pages: a change goes to
 * onCheckedChange.
 */
public abstract class OnCheckedChangeCallback implements RadioGroup.OnCheckedChangeListener {
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        onCheckedChange(group, checkedId);
    }

    public abstract void onCheckedChange(RadioGroup radioGroup, int checkedId);
}
