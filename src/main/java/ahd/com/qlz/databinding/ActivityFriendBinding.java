/*
 * Abstract base binding for the friend screen's layout. It keeps the layout's RecyclerView in a
 * final field and the bound MyFriendViewModel, which the subclass sets. The static inflate and
 * bind factories pass R.layout.activity_friend to ViewDataBinding, and the generated mapper turns
 * that into ActivityFriendBindingImpl.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;
import ahd.com.qlz.ui.friend.MyFriendViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for R.layout.activity_friend. It holds the invited friends list, alongside the
 * bound MyFriendViewModel.
 */
public abstract class ActivityFriendBinding extends ViewDataBinding {
  /**
   * Final and set once by the constructor from the view the subclass finds in the inflated layout,
   * so it cannot be swapped after binding.
   */
  @NonNull
  public final RecyclerView myFriendRv;

  @Bindable
  protected MyFriendViewModel mMyFriendViewModel;

  /**
   * The subclass passes the RecyclerView here after mapping the layout's views.
   */
  protected ActivityFriendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView myFriendRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myFriendRv = myFriendRv;
  }

  public abstract void setMyFriendViewModel(@Nullable MyFriendViewModel myFriendViewModel);

  @Nullable
  public MyFriendViewModel getMyFriendViewModel() {
    return mMyFriendViewModel;
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot mean the same as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityFriendBinding>inflateInternal(inflater, R.layout.activity_friend, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout params from the XML are not applied.
    return ViewDataBinding.<ActivityFriendBinding>inflateInternal(inflater, R.layout.activity_friend, null, false, component);
  }

  public static ActivityFriendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFriendBinding bind(@NonNull View view, @Nullable Object component) {
    // Goes through the mapper, which throws unless the root is tagged "layout/activity_friend_0"
    // and otherwise returns ActivityFriendBindingImpl, so the cast holds.
    return (ActivityFriendBinding)bind(component, view, R.layout.activity_friend);
  }
}
