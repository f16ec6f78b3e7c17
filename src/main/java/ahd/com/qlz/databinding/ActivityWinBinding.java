/*
 * Gives typed access to the views of the activity_win layout and holds the WinViewModel that the
 * layout is bound to. The static inflate and bind methods create or attach an instance through
 * ViewDataBinding for R.layout.activity_win. The concrete subclass fills the final view fields
 * through the protected constructor and implements setWinViewModel. Callers get a binding from a
 * factory method and then set the view model, and the subclass schedules the view updates that
 * follow.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;
import ahd.com.qlz.customize.SettingBar;
import ahd.com.qlz.ui.win.WinViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityWinBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout winBannerContainer;

  @NonNull
  public final AppCompatButton winBtn;

  @NonNull
  public final FrameLayout winFrame;

  @NonNull
  public final AppCompatImageView winImage;

  @NonNull
  public final RelativeLayout winLayout;

  @NonNull
  public final SettingBar winName;

  @NonNull
  public final SettingBar winPhone;

  @NonNull
  public final SettingBar winQq;

  @NonNull
  public final SettingBar winWx;

  /**
   * Written only by the subclass's setWinViewModel and returned by getWinViewModel; it stays null
   * until a view model is supplied.
   */
  @Bindable
  protected WinViewModel mWinViewModel;

  /**
   * Each view argument is stored as given in its public final field, so every view must already be
   * resolved from the inflated hierarchy before this runs. _localFieldCount is passed through to
   * ViewDataBinding unchanged.
   */
  protected ActivityWinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout winBannerContainer, AppCompatButton winBtn, FrameLayout winFrame,
      AppCompatImageView winImage, RelativeLayout winLayout, SettingBar winName,
      SettingBar winPhone, SettingBar winQq, SettingBar winWx) {
    super(_bindingComponent, _root, _localFieldCount);
    this.winBannerContainer = winBannerContainer;
    this.winBtn = winBtn;
    this.winFrame = winFrame;
    this.winImage = winImage;
    this.winLayout = winLayout;
    this.winName = winName;
    this.winPhone = winPhone;
    this.winQq = winQq;
    this.winWx = winWx;
  }

  public abstract void setWinViewModel(@Nullable WinViewModel winViewModel);

  @Nullable
  public WinViewModel getWinViewModel() {
    return mWinViewModel;
  }

  @NonNull
  public static ActivityWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so it behaves like the four-argument form called
    // with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWinBinding>inflateInternal(inflater, R.layout.activity_win, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWinBinding>inflateInternal(inflater, R.layout.activity_win, null, false, component);
  }

  public static ActivityWinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWinBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from R.layout.activity_win; the result of
    // ViewDataBinding.bind for that layout is cast to this type.
    return (ActivityWinBinding)bind(component, view, R.layout.activity_win);
  }
}
