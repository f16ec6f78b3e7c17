/*
 * Declares the list view and the variable of the per-category prize list binding, and offers
 * static factories that build it. The inflate overloads pass R.layout.fragment_prize_recycler to
 * ViewDataBinding.inflateInternal, and they use DataBindingUtil's default component unless a
 * component is given. The bind overloads wrap an existing view instead.
 * FragmentPrizeRecyclerBindingImpl, the concrete subclass, finds the list by id under a frame root
 * and only stores the model.
 */
package ahd.com.qlz.databinding;

import ahd.com.qlz.R;
import ahd.com.qlz.ui.fragment_prize.fragment.RecyclerViewModel;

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
 * Base binding for R.layout.fragment_prize_recycler. It holds the prize list of one category,
 * alongside the bound RecyclerViewModel.
 */
public abstract class FragmentPrizeRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentPrizeRecyclerRv;

  @Bindable
  protected RecyclerViewModel mRecyclerViewModel;

  /**
   * FragmentPrizeRecyclerBindingImpl passes the list from slot 1 of its bindings array, and a
   * local field count of 0 because nothing is observed.
   */
  protected FragmentPrizeRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView fragmentPrizeRecyclerRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrizeRecyclerRv = fragmentPrizeRecyclerRv;
  }

  /**
   * The shown subclass stores the model without requesting a rebind, since no binding expression
   * uses it.
   */
  public abstract void setRecyclerViewModel(@Nullable RecyclerViewModel recyclerViewModel);

  /**
   * Returns null until a model has been set through the setter or through setVariable with id 8.
   */
  @Nullable
  public RecyclerViewModel getRecyclerViewModel() {
    return mRecyclerViewModel;
  }

  @NonNull
  public static FragmentPrizeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated forms accept the component as a plain Object, and the non-deprecated overloads
   * delegate to them.
   */
  @NonNull
  @Deprecated
  public static FragmentPrizeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrizeRecyclerBinding>inflateInternal(inflater, R.layout.fragment_prize_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrizeRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrizeRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrizeRecyclerBinding>inflateInternal(inflater, R.layout.fragment_prize_recycler, null, false, component);
  }

  public static FragmentPrizeRecyclerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands the layout id to the base class bind and casts the result.
   */
  @Deprecated
  public static FragmentPrizeRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPrizeRecyclerBinding)bind(component, view, R.layout.fragment_prize_recycler);
  }
}
