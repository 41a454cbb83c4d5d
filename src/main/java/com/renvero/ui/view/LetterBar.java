/*
 * Vertical index bar that splits its height into one equal slot per entry of LETTERS and draws
 * each letter centred in its slot. A touch maps its Y position to a slot, which is drawn red; on
 * down, and whenever a drag enters a new slot, its letter is shown in the TextView given by
 * setSelectedLetterTextView and the listener is told. Release hides that TextView. It must be set
 * before the first touch, since it is used without a null check.
 */
package com.renvero.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 自定义字母列表控件
 */
public class LetterBar extends View {
    //静态字母常量
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z", "#"};

    private Paint paint;                        //画笔
    private int viewWidth, viewHeight;          //View宽高
    private float letterHeight;                 //字母高度
    /**
     * -1 means no slot is highlighted; it is not reset on release, so the last letter stays red.
     */
    private int selectedIndex = -1;             //选中的下标
    private OnLetterSelectedListener letterSelectedListener;    //字母选择监听
    private TextView selectedLetterView;        //显示选中字母的文本

    public LetterBar(Context context) {
        super(context);
        initPaint();
    }

    public LetterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setColor(0xff595959);
        paint.setTextSize(dpToPx(13));
        paint.setAntiAlias(true);
    }

    private int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 13 dp at density 2.75 is 35.75, plus 0.5 gives 36 px.
        return (int) (dp * density + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //绘制字母
        for (int i = 0; i < LETTERS.length; i++) {
            String letter = LETTERS[i];
            //选中的绘制成特殊颜色
            paint.setColor(i == selectedIndex ? Color.RED : Color.BLACK);
            // A height of 480 gives 20 px slots; a letter 10 px tall at index 3 gets its baseline
            // at 10 + 5 + 60 = 75, centring it in its slot.
            canvas.drawText(letter,
                    viewWidth / 2 - measureTextWidth(letter) / 2,
                    letterHeight / 2 + measureTextHeight(letter) / 2 + letterHeight * i,
                    paint
            );
        }
    }

    private int measureTextWidth(String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.width();
    }

    private int measureTextHeight(String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        letterHeight = (viewHeight * 1.0f) / LETTERS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //获得选中下标
                selectedIndex = (int) (event.getY() / letterHeight);
                if (selectedIndex >= 0 && selectedIndex < LETTERS.length) {
                    String letter = LETTERS[selectedIndex];

                    //显示选中文本
                    selectedLetterView.setVisibility(VISIBLE);
                    selectedLetterView.setText(letter);

                    //叫滑动的回调方法
                    if (letterSelectedListener != null) {
                        letterSelectedListener.onLetterSelected(selectedIndex, letter);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                //隐藏选中文本
                selectedLetterView.setVisibility(GONE);
                break;
            case MotionEvent.ACTION_MOVE:
                int tempIndex = (int) (event.getY() / letterHeight);
                if (tempIndex >= 0 && tempIndex < LETTERS.length) {
                    //判断是否一样
                    if (tempIndex != selectedIndex) {
                        //选中文本显示
                        String letter = LETTERS[tempIndex];
                        selectedLetterView.setVisibility(VISIBLE);
                        selectedLetterView.setText(letter);

                        //叫滑动的回调方法
                        if (letterSelectedListener != null) {
                            letterSelectedListener.onLetterSelected(tempIndex, letter);
                        }
                    }

                    //记录当前索引
                    selectedIndex = tempIndex;
                }
                break;
        }

        //如果是初始点击,我们返回true
        invalidate();
        // Claiming the down event makes the view receive the following move and up events.
        return (event.getAction() == MotionEvent.ACTION_DOWN) || super.onTouchEvent(event);
    }

    //设置显示选中文本的TextView
    public void setSelectedLetterTextView(TextView textView) {
        this.selectedLetterView = textView;
    }
    //设置监听
    public void setOnLetterSelectedListener(OnLetterSelectedListener listener) {
        this.letterSelectedListener = listener;
    }

    public interface OnLetterSelectedListener{
        void onLetterSelected(int index, String letter);
    }

}
