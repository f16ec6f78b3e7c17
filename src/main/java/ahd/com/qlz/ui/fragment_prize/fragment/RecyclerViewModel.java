/*
 * View model for one category page; it keeps no state and requestNetWork does nothing.
 */
package ahd.com.qlz.ui.fragment_prize.fragment;

import android.app.Application;

import me.goldze.mvvmhabit.base.BaseViewModel;

public class RecyclerViewModel extends BaseViewModel {
    public RecyclerViewModel(Application application) {
        super(application);
    }

    public void requestNetWork() {
    }
}
