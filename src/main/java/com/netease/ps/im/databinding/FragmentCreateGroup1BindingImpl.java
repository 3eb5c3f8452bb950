/*
 * Keeps the first group-creation layout's views in step with a CreateGroupViewModel. Setting the
 * view model, or a change in one of its observed LiveData fields, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under a lock, re-registers
 * observers, reads current values, and updates only the views whose bits are set.
 * minGroupMemberCountValid is observed in two slots, 2 and 5: one drives groupRadio, the other the
 * enabled state of three views.
 */
package com.netease.ps.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.im.coroutines.ImageBindings;

import com.netease.ps.im.model.IMGroup;
import com.netease.ps.im.viewmodel.CreateGroupViewModel;
import com.netease.sj.R;

public class FragmentCreateGroup1BindingImpl extends FragmentCreateGroup1Binding {
    /**
     * Maps the ids of four views found by id, not by binding tag, to indexes 8 to 11 of the array
     * that mapBindings fills. The constructor reads gameChannelLayout from 8, teamChannelDesc from
     * 9, groupChannelDesc from 10 and btnNext from 11.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    // Bit flags marking which bindings need refreshing.
    public long mDirtyFlags;

    /**
     * Receives the selected group's icon through ImageBindings.setImageUrl.
     */
    @NonNull
    public final ImageView mboundView1;

    @NonNull
    public final TextView mboundView2;

    @NonNull
    public final TextView mboundView6;

    /**
     * Gets both its text, from groupSelectNumberText, and its enabled state, from the slot-5 flag.
     */
    @NonNull
    public final TextView mboundView7;

    static {
        SparseIntArray stringData = new SparseIntArray();
        stringData.put(R.id.select_game, 8);
        stringData.put(R.id.team_channel_des, 9);
        stringData.put(R.id.group_channel_des, 10);
        stringData.put(R.id.btn_next, 11);
        sViewsWithIds = stringData;
    }

    public FragmentCreateGroup1BindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 12 is the array size: indexes 0 to 7 for views found through binding tags and 8 to 11
        // for the ids in sViewsWithIds. No included layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, (ViewDataBinding.IncludedLayouts)null, sViewsWithIds));
    }

    private FragmentCreateGroup1BindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] arrayOfObject) {
        super(bindingComponent, root, (TextView)arrayOfObject[11], (TextView)arrayOfObject[10], (RadioButton)arrayOfObject[4], (RadioButton)arrayOfObject[3], (LinearLayout)arrayOfObject[8], (LinearLayout)arrayOfObject[5], (TextView)arrayOfObject[9]);
        // Starts with every bit set. invalidateAll at the end overwrites this with 0x80, which
        // still makes the first pass run every block.
        this.mDirtyFlags = -1L;
        ((LinearLayout)arrayOfObject[0]).setTag(null);
        this.mboundView1 = (ImageView)arrayOfObject[1];
        // Each bound view's tag is reset to null once mapBindings has located the view by that
        // tag.
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView)arrayOfObject[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (TextView)arrayOfObject[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView)arrayOfObject[7];
        this.mboundView7.setTag(null);
        this.groupRadio.setTag(null);
        this.teamRadio.setTag(null);
        this.groupChannelLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 selectedGroup, 0x2 maxGroupNumberValid, 0x4 minGroupMemberCountValid in slot
     * 2, 0x8 groupSelectNumberText, 0x10 interestHint, 0x20 minGroupMemberCountValid in slot 5,
     * 0x40 new view model, 0x80 invalidateAll. Each mask is its own bit plus 0xC0. Example: after
     * only interestHint changes, dirtyFlags is 0x10, and only 0xD0 matches, so only mboundView2's
     * text is set.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        String groupSelectNumberTextGetValue = null;
        int mboundView1AndroidViewVisibility = 0;
        boolean viewModelMinGroupMemberCountValidGetValue = false;
        // The flags are read and zeroed together inside the lock. A change that arrives while this
        // method runs sets a new bit for the next pass and is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With a null view model, every block registers null, texts become null and every boolean
        // becomes false.
        CreateGroupViewModel viewModel = this.viewModel;
        IMGroup viewModelSelectedGroupGetValue = null;
        String viewModelInterestHintGetValue = null;
        boolean viewModelMinGroupMemberCountValidGetValue1 = false;
        boolean viewModelMaxGroupNumberValidGetValue = false;
        String stringViewModelSelectedGroupPhoto = null;
        if ((0xFFL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xC1L) != 0L) {
                LiveData<IMGroup> selectedGroup1;
                if (viewModel != null) {
                    selectedGroup1 = viewModel.selectedGroup;
                } else {
                    selectedGroup1 = null;
                }
                // Moves the observer in slot 0 to the current LiveData, or removes it when that is
                // null, so later value changes reach onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, selectedGroup1);
                if (selectedGroup1 != null)
                    viewModelSelectedGroupGetValue = selectedGroup1.getValue();
                if (viewModelSelectedGroupGetValue != null)
                    stringViewModelSelectedGroupPhoto = viewModelSelectedGroupGetValue.icon;
                boolean viewModelSelectedGroupGetValueIsNull = (viewModelSelectedGroupGetValue == null);
                if ((dirtyFlags & 0xC1L) != 0L)
                    if (viewModelSelectedGroupGetValueIsNull) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                // The image hides whenever no group is selected, including when viewModel is null.
                if (viewModelSelectedGroupGetValueIsNull) {
                    mboundView1AndroidViewVisibility = View.GONE;
                } else {
                    mboundView1AndroidViewVisibility = View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0xC2L) != 0L) {
                LiveData<Boolean> maxGroupNumberValid;
                if (viewModel != null) {
                    maxGroupNumberValid = viewModel.maxGroupNumberValid;
                } else {
                    maxGroupNumberValid = null;
                }
                updateLiveDataRegistration(1, maxGroupNumberValid);
                // safeUnbox turns a null Boolean, from a missing view model or an unset value,
                // into false.
                viewModelMaxGroupNumberValidGetValue = ViewDataBinding.safeUnbox((maxGroupNumberValid != null) ?
                        maxGroupNumberValid.getValue() : null);
            }
            if ((dirtyFlags & 0xC4L) != 0L) {
                LiveData<Boolean> minGroupMemberCountValid;
                if (viewModel != null) {
                    minGroupMemberCountValid = viewModel.minGroupMemberCountValid;
                } else {
                    minGroupMemberCountValid = null;
                }
                updateLiveDataRegistration(2, minGroupMemberCountValid);
                viewModelMinGroupMemberCountValidGetValue1 = ViewDataBinding.safeUnbox((minGroupMemberCountValid != null) ?
                        minGroupMemberCountValid.getValue() : null);
            }
            if ((dirtyFlags & 0xC8L) != 0L) {
                LiveData<String> groupSelectNumberText;
                if (viewModel != null) {
                    groupSelectNumberText = viewModel.groupSelectNumberText;
                } else {
                    groupSelectNumberText = null;
                }
                updateLiveDataRegistration(3, groupSelectNumberText);
                if (groupSelectNumberText != null)
                    groupSelectNumberTextGetValue = groupSelectNumberText.getValue();
            }
            if ((dirtyFlags & 0xD0L) != 0L) {
                LiveData<String> interestHint;
                if (viewModel != null) {
                    interestHint = viewModel.interestHint;
                } else {
                    interestHint = null;
                }
                updateLiveDataRegistration(4, interestHint);
                if (interestHint != null)
                    viewModelInterestHintGetValue = interestHint.getValue();
            }
            if ((dirtyFlags & 0xE0L) != 0L) {
                LiveData<Boolean> minGroupMemberCountValid;
                if (viewModel != null) {
                    minGroupMemberCountValid = viewModel.minGroupMemberCountValid;
                } else {
                    minGroupMemberCountValid = null;
                }
                updateLiveDataRegistration(5, minGroupMemberCountValid);
                // Reads the same LiveData as slot 2 but has its own dirty bit, 0x20. It drives the
                // enabled state of mboundView6, mboundView7 and groupChannelLayout.
                viewModelMinGroupMemberCountValidGetValue =
                        ViewDataBinding.safeUnbox((minGroupMemberCountValid != null) ?
                                minGroupMemberCountValid.getValue() : null);
            }
        }
        // View updates use the values computed above and run only for blocks whose masks matched.
        if ((dirtyFlags & 0xC1L) != 0L) {
            this.mboundView1.setVisibility(mboundView1AndroidViewVisibility);
            ImageBindings.setImageUrl(this.mboundView1, stringViewModelSelectedGroupPhoto);
        }
        if ((dirtyFlags & 0xD0L) != 0L)
            TextViewBindingAdapter.setText(this.mboundView2, viewModelInterestHintGetValue);
        if ((0xE0L & dirtyFlags) != 0L) {
            this.mboundView6.setEnabled(viewModelMinGroupMemberCountValidGetValue);
            this.mboundView7.setEnabled(viewModelMinGroupMemberCountValidGetValue);
            this.groupChannelLayout.setEnabled(viewModelMinGroupMemberCountValidGetValue);
        }
        if ((dirtyFlags & 0xC8L) != 0L)
            TextViewBindingAdapter.setText(this.mboundView7, groupSelectNumberTextGetValue);
        if ((0xC4L & dirtyFlags) != 0L)
            CompoundButtonBindingAdapter.setChecked(this.groupRadio, viewModelMinGroupMemberCountValidGetValue1);
        if ((dirtyFlags & 0xC2L) != 0L)
            CompoundButtonBindingAdapter.setChecked(this.teamRadio, viewModelMaxGroupNumberValidGetValue);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L)
                return true;
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x80 alone matches every mask in executeBindings.
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean selectedGroup = false;
        // localFieldId is the slot number given to updateLiveDataRegistration, and each case turns
        // a slot into its dirty bit; for example, a change in slot 3 sets 0x8. A true result tells
        // the base class to rebind. An unknown slot returns false.
        switch (localFieldId) {
            case 0:
                selectedGroup = onChangeViewModelSelectedGroup((MutableLiveData<IMGroup>) object, fieldId);
                break;
            case 1:
                selectedGroup = onChangeViewModelMaxGroupNumberValid((LiveData<Boolean>) object, fieldId);
                break;
            case 2:
                selectedGroup = onChangeViewModelMinGroupMemberCountValid((LiveData<Boolean>) object, fieldId);
                break;
            case 3:
                selectedGroup = onChangeViewModelGroupSelectNumberText((LiveData<String>) object, fieldId);
                break;
            case 4:
                selectedGroup = onChangeViewModelInterestHint((MutableLiveData<String>) object, fieldId);
                break;
            case 5:
                selectedGroup = onChangeViewModelMinGroupMemberCountValid1((LiveData<Boolean>) object, fieldId);
                return selectedGroup;
        }
        return selectedGroup;
    }

    private boolean onChangeViewModelSelectedGroup(MutableLiveData<IMGroup> paramObject, int fieldId) {
        boolean selectedGroup = false;
        // Only fieldId 0, the id used for LiveData value changes, sets the bit. Any other id
        // returns false and causes no rebind.
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            selectedGroup = true;
        }
        return selectedGroup;
    }

    private boolean onChangeViewModelMaxGroupNumberValid(LiveData<Boolean> paramObject, int fieldId) {
        boolean selectedGroup = false;
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
            selectedGroup = true;
        }
        return selectedGroup;
    }

    private boolean onChangeViewModelMinGroupMemberCountValid(LiveData<Boolean> paramObject, int fieldId) {
        boolean selectedGroup = false;
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x4L;
            selectedGroup = true;
        }
        return selectedGroup;
    }

    private boolean onChangeViewModelGroupSelectNumberText(LiveData<String> paramObject, int fieldId) {
        boolean selectedGroup = false;
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x8L;
            selectedGroup = true;
        }
        return selectedGroup;
    }

    private boolean onChangeViewModelInterestHint(MutableLiveData<String> paramObject, int fieldId) {
        boolean selectedGroup = false;
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x10L;
            selectedGroup = true;
        }
        return selectedGroup;
    }

    private boolean onChangeViewModelMinGroupMemberCountValid1(LiveData<Boolean> paramObject, int fieldId) {
        boolean selectedGroup = false;
        if (fieldId != 0)
            return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
            selectedGroup = true;
        }
        return selectedGroup;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean viewModel = false;
        // Only variable id 5 maps to the view model. Other ids return false so the caller knows
        // the variable was not handled.
        if (5 == variableId) {
            setViewModel((CreateGroupViewModel)variable);
            viewModel = true;
        }
        return viewModel;
    }

    @Override
    public final void setViewModel(@Nullable CreateGroupViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x40 matches every mask in executeBindings, so a new view model re-registers every
            // slot and refreshes all views.
            this.mDirtyFlags |= 0x40L;
        }
        // Uses the same id 5 that setVariable accepts, so observers of this binding learn that
        // viewModel changed.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
}
