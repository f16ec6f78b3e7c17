/*
 * Gives typed access to the views of the fragment_my layout: a banner container, an exchange
 * button, three text views and four SettingBars, plus a MyViewModel slot. The static inflate and
 * bind methods create or attach an instance for R.layout.fragment_my through ViewDataBinding. The
 * concrete subclass fills the final view fields through the protected constructor and implements
 * setMyViewModel, which drives the updates after a view model is set.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;
import ahd.com.qlz.customize.SettingBar;
import ahd.com.qlz.ui.fragment_my.MyViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentMyBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout myBannerContainer;

  @NonNull
  public final AppCompatButton myExchange;

  @NonNull
  public final TextView myGold;

  @NonNull
  public final TextView myGoldBar;

  @NonNull
  public final TextView myId;

  @NonNull
  public final SettingBar myInviteCode;

  @NonNull
  public final SettingBar myInviteFriend;

  @NonNull
  public final SettingBar myInviteRecord;

  @NonNull
  public final SettingBar myWriteInviteCode;

  /**
   * Stored by the subclass's setMyViewModel and returned by getMyViewModel; it is null until one
   * is set.
   */
  @Bindable
  protected MyViewModel mMyViewModel;

  /**
   * The subclass passes views by slot index in this exact order. Several parameters share a type
   * (three TextViews, four SettingBars), so reordering them would still compile but would swap the
   * fields.
   */
  protected FragmentMyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout myBannerContainer, AppCompatButton myExchange, TextView myGold, TextView myGoldBar,
      TextView myId, SettingBar myInviteCode, SettingBar myInviteFriend, SettingBar myInviteRecord,
      SettingBar myWriteInviteCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myBannerContainer = myBannerContainer;
    this.myExchange = myExchange;
    this.myGold = myGold;
    this.myGoldBar = myGoldBar;
    this.myId = myId;
    this.myInviteCode = myInviteCode;
    this.myInviteFriend = myInviteFriend;
    this.myInviteRecord = myInviteRecord;
    this.myWriteInviteCode = myWriteInviteCode;
  }

  public abstract void setMyViewModel(@Nullable MyViewModel myViewModel);

  @Nullable
  public MyViewModel getMyViewModel() {
    return mMyViewModel;
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so it behaves like the four-argument overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyBinding>inflateInternal(inflater, R.layout.fragment_my, null, false, component);
  }

  public static FragmentMyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.fragment_my; the result of ViewDataBinding.bind for
    // that layout is cast to this type.
    return (FragmentMyBinding)bind(component, view, R.layout.fragment_my);
  }
}
