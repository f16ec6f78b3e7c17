/*
 * Maps layout resource ids and root-view tags to the generated binding classes for eight layouts,
 * and BR ids to variable names. LAYOUT_NAMES and LAYOUT_IDS are parallel arrays. indexOf finds a
 * layout's position, and that position then picks both the tag text the root must carry and the
 * binding class in getDataBinder's switch. getLayoutId goes the other way, from tag to layout id.
 * The two arrays and the switch cases must stay in the same order.
 */
package ahd.com.qlz;

import ahd.com.qlz.databinding.ActivityExchangeBindingImpl;
import ahd.com.qlz.databinding.ActivityFriendBindingImpl;
import ahd.com.qlz.databinding.ActivityMainBindingImpl;
import ahd.com.qlz.databinding.ActivityWinBindingImpl;
import ahd.com.qlz.databinding.FragmentGoldBindingImpl;
import ahd.com.qlz.databinding.FragmentMyBindingImpl;
import ahd.com.qlz.databinding.FragmentPrizeBindingImpl;
import ahd.com.qlz.databinding.FragmentPrizeRecyclerBindingImpl;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the app's eight binding layouts to their *BindingImpl classes, as the data binding
 * compiler would. A layout's root carries the tag "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Layout names, index-aligned with LAYOUT_IDS. */
    private static final String[] LAYOUT_NAMES = {
        "activity_exchange",
        "activity_friend",
        "activity_main",
        "activity_win",
        "fragment_gold",
        "fragment_my",
        "fragment_prize",
        "fragment_prize_recycler"
    };

    /** Variable names by BR id. */
    private static final String[] BR_NAMES = {
        "_all",
        null,
        "exChangeViewModel",
        "goldViewModel",
        "mainViewModel",
        "myFriendViewModel",
        "myViewModel",
        "prizeViewModel",
        "recyclerViewModel",
        "winViewModel"
    };

    /**
     * Same order as LAYOUT_NAMES and as the switch cases in getDataBinder, so adding or moving a
     * layout means changing all three together.
     */
    private static final int[] LAYOUT_IDS = {
        R.layout.activity_exchange,
        R.layout.activity_friend,
        R.layout.activity_main,
        R.layout.activity_win,
        R.layout.fragment_gold,
        R.layout.fragment_my,
        R.layout.fragment_prize,
        R.layout.fragment_prize_recycler
    };

    /**
     * Linear search over the eight ids; returns the position of layoutId, or -1 when the id is not
     * one of these layouts.
     */
    private static int indexOf(int layoutId) {
        for (int i = 0; i < LAYOUT_IDS.length; i++) {
            if (LAYOUT_IDS[i] == layoutId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int index = indexOf(layoutId);
        // A layout this mapper does not know yields null rather than an exception.
        if (index < 0) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: R.layout.fragment_gold is at index 4, so its root must be tagged
        // "layout/fragment_gold_0"; a view inflated from another layout fails here instead of
        // being handed to the wrong binding class.
        if (!("layout/" + LAYOUT_NAMES[index] + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_NAMES[index] + " is invalid. Received: " + tag);
        }
        switch (index) {
            case 0:
                return new ActivityExchangeBindingImpl(component, view);
            case 1:
                return new ActivityFriendBindingImpl(component, view);
            case 2:
                return new ActivityMainBindingImpl(component, view);
            case 3:
                return new ActivityWinBindingImpl(component, view);
            case 4:
                return new FragmentGoldBindingImpl(component, view);
            case 5:
                return new FragmentMyBindingImpl(component, view);
            case 6:
                return new FragmentPrizeBindingImpl(component, view);
            // Index is 0..7 at this point, so default is reached only for index 7.
            default:
                return new FragmentPrizeRecyclerBindingImpl(component, view);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here has a merge root, so none binds several root views.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag or a tag that matches no layout gives 0; for example, "layout/activity_win_0"
        // matches index 3 and returns R.layout.activity_win.
        if (tag == null) {
            return 0;
        }
        for (int i = 0; i < LAYOUT_NAMES.length; i++) {
            if (tag.equals("layout/" + LAYOUT_NAMES[i] + "_0")) {
                return LAYOUT_IDS[i];
            }
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Valid ids are 0..9; out-of-range ids return null, and id 1 also returns null because
        // that slot holds null.
        if (localId < 0 || localId >= BR_NAMES.length) {
            return null;
        }
        return BR_NAMES[localId];
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // An empty list means no other mapper is chained behind this one.
        return new ArrayList<>();
    }
}
