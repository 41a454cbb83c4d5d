/*
 * Base fragment whose view comes from createContentView instead of the inflater passed in. The
 * "args" string from the arguments bundle is read in onCreate, views are bound by ButterKnife once
 * the view exists, and initViews then initData run in onActivityCreated.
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
 * @Description:Fragment的基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context activity;
    protected String argsString;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 父类赋值对应的activity
        this.activity = getActivity();
        // 初始化参数
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Stays null when there are no arguments; initArgs runs after this so subclasses can
            // read it.
            argsString = bundle.getString("args");
        }
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container are ignored; whatever createContentView returns becomes the
        // fragment's view.
        return createContentView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens before onActivityCreated, so bound fields are ready in initViews.
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // initViews and then initData run here, after binding, each time the view is built (again when a tab comes back).
        super.onActivityCreated(savedInstanceState);
        // 初始化控件
        initViews();
        // 初始化数据
        initData();
    }

    /**
     * 抽象方法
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
     * 初始化控件
     */
    public void initViews() {
    }
}
