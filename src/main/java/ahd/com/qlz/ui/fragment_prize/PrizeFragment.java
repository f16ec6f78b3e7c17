package ahd.com.qlz.ui.fragment_prize;

import ahd.com.qlz.R;
import ahd.com.qlz.app.Const;
import ahd.com.qlz.databinding.FragmentPrizeBinding;
import ahd.com.qlz.ui.fragment_prize.fragment.RecyclerFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import me.goldze.mvvmhabit.base.BaseFragment;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.SPUtils;

import rxhttp.RxHttp;

/**
 * Prize screen whose tabs and pages are built from the category list returned by the server.
 */
public class PrizeFragment extends BaseFragment<FragmentPrizeBinding, PrizeViewModel> {

    private String token;
    /**
     * The three lists are index-aligned: entry i of titles (tab title), cates and
     * fragmentList (page) all belong to the same category.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> cates = new ArrayList<>();

    @Override
    public void initData() {
        super.initData();
        token = SPUtils.getInstance().getString(Const.token);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            KLog.e(titles.size());
            // Tabs load only while no titles are held, so a later visibility change after a
            // successful load neither requests nor appends again.
            if (titles.size() <= 0) {
                initTabNetWork();
                KLog.e(titles.size());
            }
        }
    }

    private void initTabNetWork() {
        // type is 1 for the YYB channel and 2 for every other channel; the article request uses
        // the same rule.
        int type = 2;
        if (Const.UMENG_CHANNEL.equals("YYB")) {
            type = 1;
        }

        RxHttp.get("/api/getArticlesCate?token=" + token + "&app_id=" + Const.app_id + "&type=" + type)
                .asClass(PrizeEntity.class)
                .as(RxLife.asOnMain(this))
                .subscribe(prizeEntity -> {
                    final int code = prizeEntity.getCode();
                    if (code == 0) {
                        List<PrizeEntity.ResultBean> result = prizeEntity.getResult();
                        // An answer replaces the titles that an earlier one filled in, and only
                        // missing pages are added, as the tab can ask twice before it is answered.
                        titles.clear();
                        cates.clear();
                        for (int i = 0; i < result.size(); i++) {
                            titles.add(result.get(i).getName());
                            cates.add(result.get(i).getCate());
                            KLog.e(result.get(i).getName());
                        }
                        // Answers arrive on the UI thread (RxLife), where the pages and the adapter
                        // are created because they change views.
                        getActivity().runOnUiThread(() -> {
                            for (int i = fragmentList.size(); i < titles.size(); i++) {
                                // Each page gets the cate at the same index as its tab title.
                                fragmentList.add(new RecyclerFragment(cates.get(i)));
                            }
                            MyAdapter pagerAdapter = new MyAdapter(getChildFragmentManager());
                            binding.prizeView.setAdapter(pagerAdapter);
                            binding.prizeTab.setupWithViewPager(binding.prizeView);//关联TabLayout
                            binding.prizeTab.setTabGravity(TabLayout.GRAVITY_FILL);
                        });

                    } else KLog.e(code + "    " + prizeEntity.getMsg());
                }, throwable -> KLog.e(throwable));
    }


    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_prize;
    }

    @Override
    public int initVariableId() {
        return 7;
    }


    /**
     * Count and tab titles come from titles and pages from fragmentList, so both lists must have
     * the same length.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);//页卡标题
        }
    }

}
