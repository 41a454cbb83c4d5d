/*
 * Drives a verification-code button through a countdown: it is disabled from construction, shows
 * the remaining seconds on each tick, and is re-enabled with its default label when time runs out.
 */
package com.renvero.ui.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：计时中不可点击并显示剩余秒数，结束后恢复"获取验证码"
 */
public class CodeCountDownTimer extends CountDownTimer {

    private TextView codeView;

    public CodeCountDownTimer(long millisInFuture, long countDownInterval, TextView codeView) {
        super(millisInFuture, countDownInterval);
        this.codeView = codeView;
        codeView.setEnabled(false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeView.setEnabled(false);
        // Rounds up to whole seconds: 59001 ms left shows 60, and 1 ms shows 1, never 0.
        codeView.setText((millisUntilFinished + 999) / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        codeView.setEnabled(true);
        codeView.setText("获取验证码");
    }
}
