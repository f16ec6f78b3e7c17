package me.goldze.mvvmhabit.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LifecycleOwner;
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

    // The owner carries out the requests while it lives
    void observeRequests(LifecycleOwner owner, Consumer<Class<?>> start, Runnable finish) {
        startActivityEvent.observe(owner, clz -> {
            if (clz != null) {
                startActivityEvent.setValue(null);
                start.accept(clz);
            }
        });
        finishEvent.observe(owner, f -> {
            if (f != null) {
                finishEvent.setValue(null);
                finish.run();
            }
        });
    }
}
