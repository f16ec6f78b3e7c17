/*
 * Abstract base binding for the exchange screen's layout. Its static inflate and bind factories
 * all pass the layout id to ViewDataBinding, which goes through the generated mapper to build
 * ActivityExchangeBindingImpl. The view model setter is abstract so the subclass can mark its
 * dirty bit and rebind.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;
import ahd.com.qlz.ui.exchange.ExChangeViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for R.layout.activity_exchange. No view in that layout has an id, so only the
 * bound ExChangeViewModel is held.
 */
public abstract class ActivityExchangeBinding extends ViewDataBinding {
  @Bindable
  protected ExChangeViewModel mExChangeViewModel;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the implementation
   * passes 0.
   */
  protected ActivityExchangeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setExChangeViewModel(@Nullable ExChangeViewModel exChangeViewModel);

  @Nullable
  public ExChangeViewModel getExChangeViewModel() {
    return mExChangeViewModel;
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component use the default one set in DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot mean the same as in LayoutInflater.inflate.
    return ViewDataBinding.<ActivityExchangeBinding>inflateInternal(inflater, R.layout.activity_exchange, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExchangeBinding>inflateInternal(inflater, R.layout.activity_exchange, null, false, component);
  }

  public static ActivityExchangeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExchangeBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper checks that the root is tagged "layout/activity_exchange_0" and throws for a view
    // from any other layout; for this id it returns ActivityExchangeBindingImpl, so the cast
    // holds.
    return (ActivityExchangeBinding)bind(component, view, R.layout.activity_exchange);
  }
}
