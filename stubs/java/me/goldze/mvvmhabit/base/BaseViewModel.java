package me.goldze.mvvmhabit.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Stand-in for the MVVMHabit library (not served by any registry): the base view model. Its
 * startActivity/finish requests are carried out by the owning BaseActivity or BaseFragment.
 */
public class BaseViewModel extends AndroidViewModel {
    // Requests for the owner; set back to null once carried out
    final MutableLiveData<Class<?>> startActivityEvent = new MutableLiveData<>();
    final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void startActivity(Class<?> clz) {
        startActivityEvent.setValue(clz);
    }

    public void finish() {
        finishEvent.setValue(true);
    }
}
