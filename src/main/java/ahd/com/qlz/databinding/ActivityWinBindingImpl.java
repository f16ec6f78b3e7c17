/*
 * Implements the activity_win binding. It resolves the layout's views into a slot array, hands
 * them to the abstract parent, and keeps a bit set of pending changes. Setting the view model, or
 * calling invalidateAll, raises a bit and asks for a rebind. executeBindings later takes and
 * clears the bits and, when either bit is set, attaches the view model's back-click command to the
 * image view in slot 1. The dirty state is read and written only under the instance lock.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityWinBindingImpl extends ActivityWinBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to their indices in the bindings array, and the constructor reads the same
        // indices, so a changed index here must change there too. Slot 0 (the root layout) and
        // slot 1 (the image view that takes the command) are not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.win_image, 2);
        sViewsWithIds.put(R.id.win_name, 3);
        sViewsWithIds.put(R.id.win_qq, 4);
        sViewsWithIds.put(R.id.win_wx, 5);
        sViewsWithIds.put(R.id.win_phone, 6);
        sViewsWithIds.put(R.id.win_btn, 7);
        sViewsWithIds.put(R.id.win_frame, 8);
        sViewsWithIds.put(R.id.win_banner_container, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityWinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 10 slots, which is the highest index used (9) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityWinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (ahd.com.qlz.customize.SettingBar) bindings[3]
            , (ahd.com.qlz.customize.SettingBar) bindings[6]
            , (ahd.com.qlz.customize.SettingBar) bindings[4]
            , (ahd.com.qlz.customize.SettingBar) bindings[5]
            );
        this.mboundView1 = (androidx.appcompat.widget.AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.winLayout.setTag(null);
        setRootTag(root);
        // Sets the invalidate bit so the first rebind reads the view model even if none has been
        // set; in that case null is passed as the command.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything, and bit 0x1 is raised by setWinViewModel.
                // Assigning instead of OR-ing drops bit 0x1, but 0x2 on its own already passes the
                // 0x3 test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true at first, because the flags start as all ones, and stays true until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted. Any other id leaves the binding unchanged and returns
        // false so the caller can tell.
        if (9 == variableId) {
            setWinViewModel((ahd.com.qlz.ui.win.WinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWinViewModel(@Nullable ahd.com.qlz.ui.win.WinViewModel WinViewModel) {
        this.mWinViewModel = WinViewModel;
        synchronized(this) {
            // Marks the view-model bit, then notifies listeners of property 9 and schedules a
            // rebind; the view itself changes only when executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            // Copies and clears the flags in one locked step, so a change made while bindings run
            // raises a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ahd.com.qlz.ui.win.WinViewModel winViewModel = mWinViewModel;
        me.goldze.mvvmhabit.binding.command.BindingCommand winViewModelBackClickCommand = null;

        // Example: after invalidateAll the flags are 0x2, after setWinViewModel they are 0x1, and
        // after both they are 0x3. Each of these enters this branch. With a null view model the
        // command stays null and null is handed to the adapter.
        if ((dirtyFlags & 0x3L) != 0) {
                if (winViewModel != null) {
                    // read winViewModel.mBackClickCommand
                    winViewModelBackClickCommand = winViewModel.mBackClickCommand;
                }


                // bind the back click command to mboundView1
                me.goldze.mvvmhabit.binding.viewadapter.view.ViewAdapter.onClickCommand(this.mboundView1, winViewModelBackClickCommand, false);
        }
    }
}
