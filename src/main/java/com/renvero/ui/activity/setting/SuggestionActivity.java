/*
 * Feedback screen: tapping the submit button shows a thank-you toast and closes the activity.
 */
package com.renvero.ui.activity.setting;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.util.ToastUtil;

/**
 * 建议反馈界面
 */

public class SuggestionActivity extends BaseActivity {


    @BindView(R.id.edt_suggestion)
    EditText mEdtSuggestion;
    @BindView(R.id.ibtn_suggestion_btn)
    ImageButton mIbtnSuggestionBtn;

    @Override
    public void onClick(View v, int id) {
        // Only the submit button id is handled; a tap from any other view reaching onClick does
        // nothing.
        switch (v.getId()) {
            case R.id.ibtn_suggestion_btn:
                ToastUtil.showToast("感谢您的反馈");
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        // The activity_suggestion layout must contain edt_suggestion and ibtn_suggestion_btn,
        // since the binder looks both up as required views.
        return R.layout.activity_suggestion;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }


}
