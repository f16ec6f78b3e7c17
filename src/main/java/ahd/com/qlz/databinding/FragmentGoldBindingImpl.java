/*
 * Implements the fragment_gold binding. It maps the layout's 19 views that have ids, plus its
 * root, into a 20-slot array and passes them to the abstract parent. No view is driven by the view
 * model, so setting it only stores the reference, and executeBindings only clears the dirty flags.
 * hasPendingBindings reports pending work from construction until the first executeBindings run,
 * because the flags start as all ones.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentGoldBindingImpl extends FragmentGoldBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Gives each id a slot from 1 to 19, and the constructor reads these same indices, so an
        // index changed here must be changed there as well. Slot 0, the root layout, has no entry.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.gold_bar_progress, 1);
        sViewsWithIds.put(R.id.gold_bar_receive_no, 2);
        sViewsWithIds.put(R.id.gold_progress_1, 3);
        sViewsWithIds.put(R.id.gold_beads_1, 4);
        sViewsWithIds.put(R.id.gold_progress_2, 5);
        sViewsWithIds.put(R.id.gold_beads_2, 6);
        sViewsWithIds.put(R.id.gold_progress_3, 7);
        sViewsWithIds.put(R.id.gold_beads_3, 8);
        sViewsWithIds.put(R.id.gold_progress_4, 9);
        sViewsWithIds.put(R.id.gold_beads_4, 10);
        sViewsWithIds.put(R.id.gold_progress_5, 11);
        sViewsWithIds.put(R.id.gold_beads_5, 12);
        sViewsWithIds.put(R.id.gold_progress_6, 13);
        sViewsWithIds.put(R.id.gold_beads_6, 14);
        sViewsWithIds.put(R.id.gold_progress_7, 15);
        sViewsWithIds.put(R.id.gold_beads_7, 16);
        sViewsWithIds.put(R.id.gold_receive, 17);
        sViewsWithIds.put(R.id.gold_content, 18);
        sViewsWithIds.put(R.id.gold_banner_container, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentGoldBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 20 slots: the root at 0 plus the 19 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentGoldBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: slot 19 comes first, the
        // bead images come from even slots 4 to 16, goldContent from 18, the progress views from
        // odd slots 3 to 15, and goldReceive from 17.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[19]
            , (ahd.com.qlz.customize.MyProgress) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (ahd.com.qlz.customize.CircularProgressView) bindings[3]
            , (ahd.com.qlz.customize.CircularProgressView) bindings[5]
            , (ahd.com.qlz.customize.CircularProgressView) bindings[7]
            , (ahd.com.qlz.customize.CircularProgressView) bindings[9]
            , (ahd.com.qlz.customize.CircularProgressView) bindings[11]
            , (ahd.com.qlz.customize.CircularProgressView) bindings[13]
            , (ahd.com.qlz.customize.CircularProgressView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Raises the invalidate bit and requests a rebind, which for this layout just clears the
        // bit again.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single invalidate bit; nothing in
                // this class raises any other bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted; any other id returns false and changes nothing.
        if (3 == variableId) {
            setGoldViewModel((ahd.com.qlz.ui.fragment_gold.GoldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoldViewModel(@Nullable ahd.com.qlz.ui.fragment_gold.GoldViewModel GoldViewModel) {
        // Stores the reference only. Because executeBindings reads nothing from the view model,
        // this sets no dirty bit, sends no notification and requests no rebind.
        this.mGoldViewModel = GoldViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no views to update, so a run only marks all changes as handled, and after
            // that hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
