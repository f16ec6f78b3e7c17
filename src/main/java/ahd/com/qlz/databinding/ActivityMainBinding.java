/*
 * Declares the views and the variable of the main screen's binding, and offers static factories
 * that build it. Each inflate overload either fills in DataBindingUtil's default component or
 * takes one, then passes R.layout.activity_main to ViewDataBinding.inflateInternal. The bind
 * overloads do the same for a view that is already inflated. ActivityMainBindingImpl, the concrete
 * subclass in this document, supplies the setter, and that setter only stores the model.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;
import ahd.com.qlz.ui.home.MainViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.next.easynavigition.view.EasyNavigitionBar;

/**
 * Base binding for R.layout.activity_main. Its root is the bottom navigation bar, held with
 * the bound MainViewModel.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final EasyNavigitionBar mainNavigitionBar;

  /**
   * Written by the subclass setter and returned by getMainViewModel, so it stays null until a
   * model is set.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * ActivityMainBindingImpl passes the navigation bar from slot 0 of its bindings array, and 0
   * observed fields because no expression reads an observable.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyNavigitionBar mainNavigitionBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainNavigitionBar = mainNavigitionBar;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated forms take the component as a plain Object, and the non-deprecated overloads
   * delegate to them.
   */
  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to the base class bind and casts whatever it returns.
   */
  @Deprecated
  public static ActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}
