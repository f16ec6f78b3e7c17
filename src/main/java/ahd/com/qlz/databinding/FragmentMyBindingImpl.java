/*
 * Implements the fragment_my binding. It resolves the layout into a 12-slot array and keeps three
 * views of its own that have no public field: the root layout and two SettingBars. Pending work is
 * tracked in dirty bits. setMyViewModel or invalidateAll raises a bit and requests a rebind.
 * executeBindings then takes the bits and attaches three click commands read from MyViewModel to
 * three SettingBars, passing null for each one when no view model is set.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentMyBindingImpl extends FragmentMyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 11 come from ids. Slots 0 to 3 are not listed here: the root, the
        // invite-record bar, and the two bars without a public field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.my_id, 4);
        sViewsWithIds.put(R.id.my_gold, 5);
        sViewsWithIds.put(R.id.my_gold_bar, 6);
        sViewsWithIds.put(R.id.my_exchange, 7);
        sViewsWithIds.put(R.id.my_invite_code, 8);
        sViewsWithIds.put(R.id.my_write_invite_code, 9);
        sViewsWithIds.put(R.id.my_invite_friend, 10);
        sViewsWithIds.put(R.id.my_banner_container, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final ahd.com.qlz.customize.SettingBar mboundView2;
    @NonNull
    private final ahd.com.qlz.customize.SettingBar mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentMyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 12 slots, covering indices 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // myInviteRecord comes from slot 1. Slots 2 and 3 have no matching parent parameter, so
        // they are kept in local fields below.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (ahd.com.qlz.customize.SettingBar) bindings[8]
            , (ahd.com.qlz.customize.SettingBar) bindings[10]
            , (ahd.com.qlz.customize.SettingBar) bindings[1]
            , (ahd.com.qlz.customize.SettingBar) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The bars in slots 2 and 3, together with myInviteRecord, are the three views that
        // executeBindings attaches commands to.
        this.mboundView2 = (ahd.com.qlz.customize.SettingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ahd.com.qlz.customize.SettingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.myInviteRecord.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind, and bit 0x1 is the view-model bit set by
                // setMyViewModel. Either one passes the 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any remaining bit counts as pending, including the all-ones starting value before
            // the first run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 6 is accepted; any other id returns false and changes nothing.
        if (6 == variableId) {
            setMyViewModel((ahd.com.qlz.ui.fragment_my.MyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyViewModel(@Nullable ahd.com.qlz.ui.fragment_my.MyViewModel MyViewModel) {
        this.mMyViewModel = MyViewModel;
        synchronized(this) {
            // Marks the view-model bit, then notifies listeners of property 6 and requests a
            // rebind; the views change only when executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a view model set during a run
            // raises a new bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ahd.com.qlz.ui.fragment_my.MyViewModel myViewModel = mMyViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand myViewModelMyInviteRecordOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand myViewModelWinOnClickCommand = null;
        me.goldze.mvvmhabit.binding.command.BindingCommand myViewModelOnOursOnClickCommand = null;

        // Example: a newly set view model leaves 0x1, and 0x1 & 0x3 is 1, so all three commands
        // are read again and attached again together, even if only one of them changed.
        if ((dirtyFlags & 0x3L) != 0) {
                if (myViewModel != null) {
                    // read myViewModel.mMyInviteRecordOnClickCommand
                    myViewModelMyInviteRecordOnClickCommand = myViewModel.mMyInviteRecordOnClickCommand;
                    // read myViewModel.mWinOnClickCommand
                    myViewModelWinOnClickCommand = myViewModel.mWinOnClickCommand;
                    // read myViewModel.mOnOursOnClickCommand
                    myViewModelOnOursOnClickCommand = myViewModel.mOnOursOnClickCommand;
                }


                // bind the click commands to their views
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView2, myViewModelWinOnClickCommand, false);
                // Each target is fixed: the bar in slot 2 gets mWinOnClickCommand above, the bar
                // in slot 3 gets mOnOursOnClickCommand, and myInviteRecord in slot 1 gets
                // mMyInviteRecordOnClickCommand below.
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView3, myViewModelOnOursOnClickCommand, false);
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.myInviteRecord, myViewModelMyInviteRecordOnClickCommand,
                    false);
        }
    }
}
