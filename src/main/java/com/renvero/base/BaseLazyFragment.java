/*
 * Fragment base that defers loadData until its view is bound and it is marked visible to the user,
 * which can happen in either order. A true hint records visibility and tries the load, and
 * onActivityCreated tries it as well, so whichever comes last triggers it. A false hint calls
 * onUserInvisible instead.
 */
package com.renvero.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载的Fragment基类(抽象)
 */

public abstract class BaseLazyFragment extends Fragment implements View.OnClickListener {
    protected Context activity;
    private boolean isViewReady;//视图已经准备好
    private boolean isVisibleToUser;//对用户可见


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = getActivity();
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return createContentView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Never reset to false, so later true hints load at once without waiting for a new view.
        isViewReady = true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs before initData, so loadData can start before initData has run.
        tryLoadData();
        initData();
    }

    /**
     * 当用户可见
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.isVisibleToUser = true;
            tryLoadData();
        } else {
            this.isVisibleToUser = false;
            this.onUserInvisible();
        }
    }

    /**
     * 子类必须要实现的子类获取该View对象
     */
    public abstract View createContentView();

    /**
     * 初始化参数
     */
    public void initArgs() {
    }

    /**
     * 初始化数据
     */
    public void initData() {
    }


    /**
     * 页面对用户不可见时回调
     */
    protected abstract void onUserInvisible();

    /**
     * 处理懒加载核心
     */
    private void tryLoadData() {
        if (isViewReady && isVisibleToUser) {// 视图加载完毕并且用户可见
            loadData();
            // Cleared so each true hint loads at most once; a later tryLoadData from
            // onActivityCreated does nothing until the next true hint.
            isVisibleToUser = false;
        }
    }

    /**
     * 懒加载数据
     */
    public void loadData() {
    }

}
