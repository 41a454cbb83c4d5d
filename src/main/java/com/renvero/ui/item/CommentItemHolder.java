package com.renvero.ui.item;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.model.bean.CommentsBean;
import com.renvero.util.CommonUtil;

/**
 * Row for writing one review. The rating and text are written straight back into the item bean, so
 * the bean holds what the user entered.
 */
public class CommentItemHolder extends BaseItemView<CommentsBean.ResponseBean.ItemsBean> {

    private TextView scoreText;
    private ImageView pictureView;
    private RatingBar ratingBar;
    private EditText contentEdit;
    private TextWatcher contentWatcher;

    public CommentItemHolder(Context context, ViewGroup parent, BaseListAdapter<CommentsBean.ResponseBean.ItemsBean> adapter, int position, CommentsBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        View view = CommonUtil.inflate(R.layout.item_comments);
        pictureView = (ImageView) view.findViewById(R.id.iv_comment);
        ratingBar = (RatingBar) view.findViewById(R.id.ratingbar);
        scoreText = (TextView) view.findViewById(R.id.tv_comment);
        contentEdit = (EditText) view.findViewById(R.id.edt_comment);
        return view;
    }

    @Override
    protected void bindData(final CommentsBean.ResponseBean.ItemsBean data, int position) {
        // The last bind's watcher is taken off before the field shows this item's content, so
        // the refill does not reach the other item's content.
        contentEdit.removeTextChangedListener(contentWatcher);
        contentEdit.setText(data.getContent());
        Glide.with(context)
                .load(data.getRenvero_sp_pic().get(0))
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .centerCrop()
                .placeholder(R.drawable.test1)
                .error(R.drawable.test1)
                .into(pictureView);

        // The score label is updated only when the rating changes. For example, 4.5 shows as
        // "(4.5分)", and the same value is stored as the bean's score. The bar shows this bean's
        // score once its own listener is set.
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                scoreText.setText("(" + rating + "分)");
                data.setScore(rating);
            }
        });
        ratingBar.setRating(data.getScore());

        contentWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // The content is copied after every edit, so the bean always holds the current
                // text.
                data.setContent(s.toString());
            }
        };
        contentEdit.addTextChangedListener(contentWatcher);
    }
}
