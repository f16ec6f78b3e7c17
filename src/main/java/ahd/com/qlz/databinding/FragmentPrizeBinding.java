/*
 * Declares the views and the variable of the prize screen's binding, and offers static factories
 * that build it. The inflate overloads fill in DataBindingUtil's default component when none is
 * given, then pass R.layout.fragment_prize to ViewDataBinding.inflateInternal. The bind overloads
 * wrap a view that is already inflated. FragmentPrizeBindingImpl, the concrete subclass, finds
 * both views by id and stores the model without any rebind.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;
import ahd.com.qlz.ui.fragment_prize.PrizeViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for R.layout.fragment_prize. It holds the category tabs and the pager they drive,
 * alongside the bound PrizeViewModel.
 */
public abstract class FragmentPrizeBinding extends ViewDataBinding {
  @NonNull
  public final TabLayout prizeTab;

  @NonNull
  public final ViewPager prizeView;

  @Bindable
  protected PrizeViewModel mPrizeViewModel;

  /**
   * FragmentPrizeBindingImpl hands over the tab layout and the pager from slots 1 and 2 of its
   * bindings array, with 0 observed fields.
   */
  protected FragmentPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabLayout prizeTab, ViewPager prizeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.prizeTab = prizeTab;
    this.prizeView = prizeView;
  }

  /**
   * In the shown subclass this only assigns the field, because no layout expression reads the
   * model.
   */
  public abstract void setPrizeViewModel(@Nullable PrizeViewModel prizeViewModel);

  /**
   * Returns null until setPrizeViewModel or setVariable has supplied a model.
   */
  @Nullable
  public PrizeViewModel getPrizeViewModel() {
    return mPrizeViewModel;
  }

  @NonNull
  public static FragmentPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated forms take the component as a plain Object, and the non-deprecated overloads
   * delegate to them.
   */
  @NonNull
  @Deprecated
  public static FragmentPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrizeBinding>inflateInternal(inflater, R.layout.fragment_prize, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrizeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrizeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrizeBinding>inflateInternal(inflater, R.layout.fragment_prize, null, false, component);
  }

  public static FragmentPrizeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes the layout id to the base class bind and casts the result.
   */
  @Deprecated
  public static FragmentPrizeBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrizeBinding)bind(component, view, R.layout.fragment_prize);
  }
}
