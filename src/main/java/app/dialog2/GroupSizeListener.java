/*
 * Checked-change handler bound to one size option of a group size dialog. When its button becomes
 * checked, it records that option's size as the dialog's selection. Unchecking does nothing, so
 * only a newly checked option writes its size.
 */
package app.dialog2;

import android.widget.CompoundButton;

import com.netease.ps.im.dialog.IMGroupSizeSelectDialog;

public final class GroupSizeListener implements CompoundButton.OnCheckedChangeListener {
    public final IMGroupSizeSelectDialog dialog;
    public final Integer size;

    public GroupSizeListener(IMGroupSizeSelectDialog dialog, Integer size) {
        this.dialog = dialog;
        this.size = size;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            dialog.setSelectedSize(size);
        }
    }
}
