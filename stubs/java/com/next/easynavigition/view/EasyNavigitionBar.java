package com.next.easynavigition.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.List;

/**
 * Stand-in for the EasyNavigition library (not served by any registry): a content area over a
 * bottom row of tabs, showing one fragment at a time. The shown fragment is told
 * setUserVisibleHint(true), the other added ones false, once the shown fragment's view exists.
 */
public class EasyNavigitionBar extends LinearLayout {
    private final FrameLayout content;
    private final View line;
    private final LinearLayout tabRow;
    private String[] titleItems;
    private int[] normalIconItems;
    private int[] selectIconItems;
    private int normalTextColor;
    private int selectTextColor;
    private List<Fragment> fragmentList;
    private FragmentManager fragmentManager;
    private int current = -1;

    public EasyNavigitionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        content = new FrameLayout(context);
        content.setId(View.generateViewId());
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        line = new View(context);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        tabRow = new LinearLayout(context);
        tabRow.setOrientation(HORIZONTAL);
        addView(tabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigitionBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigitionBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigitionBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigitionBar lineColor(int color) {
        line.setBackgroundColor(color);
        return this;
    }

    public EasyNavigitionBar navigitionBackground(int color) {
        tabRow.setBackgroundColor(color);
        return this;
    }

    public EasyNavigitionBar normalTextColor(int color) {
        this.normalTextColor = color;
        return this;
    }

    public EasyNavigitionBar selectTextColor(int color) {
        this.selectTextColor = color;
        return this;
    }

    public EasyNavigitionBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigitionBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    // Lays out the tabs and selects tab 0
    public EasyNavigitionBar build() {
        tabRow.removeAllViews();
        int pad = dp(4);
        for (int i = 0; i < titleItems.length; i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setOrientation(VERTICAL);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            ImageView icon = new ImageView(getContext());
            tab.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            int index = i;
            tab.setOnClickListener(v -> select(index));
            tabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Hints for a fragment whose view did not exist yet when it was selected
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f,
                                              @NonNull View v, Bundle savedInstanceState) {
                if (current >= 0 && f == fragmentList.get(current)) {
                    giveHints();
                }
            }
        }, false);
        select(0);
        return this;
    }

    private void select(int index) {
        current = index;
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) tabRow.getChildAt(i);
            boolean selected = i == index;
            ((ImageView) tab.getChildAt(0)).setImageResource(selected ? selectIconItems[i] : normalIconItems[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(selected ? selectTextColor : normalTextColor);
        }
        // Without a view yet, the hints come from onFragmentViewCreated
        boolean hadView = fragmentList.get(index).getView() != null;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment f = fragmentList.get(i);
            if (i == index) {
                if (f.isAdded()) {
                    transaction.show(f);
                } else {
                    transaction.add(content.getId(), f);
                }
            } else if (f.isAdded()) {
                transaction.hide(f);
            }
        }
        transaction.commitNowAllowingStateLoss();
        if (hadView) {
            giveHints();
        }
    }

    private void giveHints() {
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment f = fragmentList.get(i);
            if (i == current) {
                f.setUserVisibleHint(true);
            } else if (f.isAdded()) {
                f.setUserVisibleHint(false);
            }
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
