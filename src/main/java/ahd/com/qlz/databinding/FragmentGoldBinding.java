/*
 * Gives typed access to the views of the fragment_gold layout: a banner container, a bar progress
 * view, seven numbered bead images, seven numbered circular progress views and three more images,
 * plus a GoldViewModel slot. The static inflate and bind methods create or attach an instance for
 * R.layout.fragment_gold through ViewDataBinding. The concrete subclass supplies every final view
 * field through the protected constructor and implements setGoldViewModel. The getter returns
 * whatever the subclass last stored.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;
import ahd.com.qlz.customize.CircularProgressView;
import ahd.com.qlz.customize.MyProgress;
import ahd.com.qlz.ui.fragment_gold.GoldViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentGoldBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout goldBannerContainer;

  @NonNull
  public final MyProgress goldBarProgress;

  @NonNull
  public final AppCompatImageView goldBarReceiveNo;

  @NonNull
  public final AppCompatImageView goldBeads1;

  @NonNull
  public final AppCompatImageView goldBeads2;

  @NonNull
  public final AppCompatImageView goldBeads3;

  @NonNull
  public final AppCompatImageView goldBeads4;

  @NonNull
  public final AppCompatImageView goldBeads5;

  @NonNull
  public final AppCompatImageView goldBeads6;

  @NonNull
  public final AppCompatImageView goldBeads7;

  @NonNull
  public final AppCompatImageView goldContent;

  @NonNull
  public final CircularProgressView goldProgress1;

  @NonNull
  public final CircularProgressView goldProgress2;

  @NonNull
  public final CircularProgressView goldProgress3;

  @NonNull
  public final CircularProgressView goldProgress4;

  @NonNull
  public final CircularProgressView goldProgress5;

  @NonNull
  public final CircularProgressView goldProgress6;

  @NonNull
  public final CircularProgressView goldProgress7;

  @NonNull
  public final AppCompatImageView goldReceive;

  /**
   * Stored by the subclass's setGoldViewModel and returned by getGoldViewModel; it is null until
   * one is set.
   */
  @Bindable
  protected GoldViewModel mGoldViewModel;

  /**
   * Takes 19 views, and their order must match the argument order in the subclass constructor,
   * which passes them by slot index. Swapping two parameters of the same type, such as two bead
   * images or two progress views, would still compile but would wire the fields to the wrong
   * views.
   */
  protected FragmentGoldBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout goldBannerContainer, MyProgress goldBarProgress,
      AppCompatImageView goldBarReceiveNo, AppCompatImageView goldBeads1,
      AppCompatImageView goldBeads2, AppCompatImageView goldBeads3, AppCompatImageView goldBeads4,
      AppCompatImageView goldBeads5, AppCompatImageView goldBeads6, AppCompatImageView goldBeads7,
      AppCompatImageView goldContent, CircularProgressView goldProgress1,
      CircularProgressView goldProgress2, CircularProgressView goldProgress3,
      CircularProgressView goldProgress4, CircularProgressView goldProgress5,
      CircularProgressView goldProgress6, CircularProgressView goldProgress7,
      AppCompatImageView goldReceive) {
    super(_bindingComponent, _root, _localFieldCount);
    this.goldBannerContainer = goldBannerContainer;
    this.goldBarProgress = goldBarProgress;
    this.goldBarReceiveNo = goldBarReceiveNo;
    this.goldBeads1 = goldBeads1;
    this.goldBeads2 = goldBeads2;
    this.goldBeads3 = goldBeads3;
    this.goldBeads4 = goldBeads4;
    this.goldBeads5 = goldBeads5;
    this.goldBeads6 = goldBeads6;
    this.goldBeads7 = goldBeads7;
    this.goldContent = goldContent;
    this.goldProgress1 = goldProgress1;
    this.goldProgress2 = goldProgress2;
    this.goldProgress3 = goldProgress3;
    this.goldProgress4 = goldProgress4;
    this.goldProgress5 = goldProgress5;
    this.goldProgress6 = goldProgress6;
    this.goldProgress7 = goldProgress7;
    this.goldReceive = goldReceive;
  }

  public abstract void setGoldViewModel(@Nullable GoldViewModel goldViewModel);

  @Nullable
  public GoldViewModel getGoldViewModel() {
    return mGoldViewModel;
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, so it behaves like the four-argument overload
    // called with that component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_gold under the given parent; attachToRoot decides whether the new
    // hierarchy is added to that parent.
    return ViewDataBinding.<FragmentGoldBinding>inflateInternal(inflater, R.layout.fragment_gold, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, by way of the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentGoldBinding>inflateInternal(inflater, R.layout.fragment_gold, null, false, component);
  }

  public static FragmentGoldBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGoldBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from R.layout.fragment_gold; the result of ViewDataBinding.bind for
    // that layout is cast to this type.
    return (FragmentGoldBinding)bind(component, view, R.layout.fragment_gold);
  }
}
