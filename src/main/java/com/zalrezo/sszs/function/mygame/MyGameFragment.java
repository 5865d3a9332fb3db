/*
 * Displays one group of the user's games in a RecyclerView. newInstance stores the group in the
 * fragment arguments. The presenter reads the group, the list and the hosting activity back
 * through the view contract methods below. Each onCreateView builds and subscribes a fresh
 * presenter, and onDestroyView unsubscribes it.
 */
package com.zalrezo.sszs.function.mygame;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrezo.sszs.R;
import com.zalrezo.sszs.bean.response.GroupItemInfo;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

/**
 * 我的游戏中一个分组的页面
 */
public class MyGameFragment extends Fragment implements MyGameFragmentContract.View {

    /**
     * newInstance and getGroupItemInfo must use this same key.
     */
    private static final String KEY_GROUP_ITEM_INFO = "groupItemInfo";

    RecyclerView rvMyGame;
    MyGameFragmentContract.Presenter presenter;

    /**
     * @param groupItemInfo 本页展示的分组
     */
    public static MyGameFragment newInstance(GroupItemInfo groupItemInfo) {
        MyGameFragment fragment = new MyGameFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than a field so the group survives the system recreating
        // the fragment.
        bundle.putParcelable(KEY_GROUP_ITEM_INFO, groupItemInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_game, container, false);
        rvMyGame = (RecyclerView) view.findViewById(R.id.rv_my_game);
        // 每次建视图都新建Presenter，与onDestroyView中的注销成对
        presenter = new MyGameFragmentPresenter(this);
        presenter.subscribe();
        presenter.initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.unsubscribe();
        super.onDestroyView();
    }

    @Override
    public RecyclerView getRvMyGame() {
        return rvMyGame;
    }

    @Override
    public RxAppCompatActivity getRxActivity() {
        // The cast requires the hosting activity to extend RxAppCompatActivity; any other host
        // throws ClassCastException.
        return (RxAppCompatActivity) getActivity();
    }

    @Override
    public GroupItemInfo getGroupItemInfo() {
        return getArguments().getParcelable(KEY_GROUP_ITEM_INFO);
    }
}
