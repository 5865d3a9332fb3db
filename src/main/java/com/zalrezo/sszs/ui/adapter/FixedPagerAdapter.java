/*
 * Shows one MyGameFragment page per entry of gameBoxInfo.group, titled with that entry's name.
 * setGameBoxInfo must run before the adapter is attached, because nothing here calls
 * notifyDataSetChanged.
 */
package com.zalrezo.sszs.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalrezo.sszs.bean.response.GameBoxInfo;
import com.zalrezo.sszs.function.mygame.MyGameFragment;

/**
 * 我的游戏分组页：每个分组一页，标题为分组名。
 * 每次重新加载都会新建本适配器，State适配器移除旧页，不会复用旧分组数据的Fragment
 */
public class FixedPagerAdapter extends FragmentStatePagerAdapter {

    GameBoxInfo gameBoxInfo;

    public FixedPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * 不会刷新，需在setAdapter之前设置
     */
    public void setGameBoxInfo(GameBoxInfo gameBoxInfo) {
        this.gameBoxInfo = gameBoxInfo;
    }

    @Override
    public Fragment getItem(int position) {
        return MyGameFragment.newInstance(gameBoxInfo.group.get(position));
    }

    @Override
    public int getCount() {
        // A null info or a null group gives zero pages, and ViewPager only asks for positions
        // below the count. That is what keeps getItem and getPageTitle from reaching a null
        // gameBoxInfo.
        return gameBoxInfo == null || gameBoxInfo.group == null ? 0 : gameBoxInfo.group.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return gameBoxInfo.group.get(position).name;
    }
}
