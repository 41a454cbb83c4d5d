package com.renvero.ui.item;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.base.BaseItemView;
import com.renvero.base.BaseListAdapter;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.bean.FavoriteBean;
import com.renvero.model.request.CollectCancelRequest;
import com.renvero.util.ImageLoader;
import com.renvero.util.PrefsUtil;
import com.renvero.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

import okhttp3.Call;

/**
 * Shows one favorited product and lets the user remove it from favorites. bindData fills the date,
 * name, title, price, spec and first picture, then attaches a cancel listener. That listener posts
 * a cancel request; on success the row is taken out of the adapter, a toast is shown, and once the
 * adapter is empty a "favorite" Message is posted on EventBus.
 */
public class FavoriteItemHolder extends BaseItemView<FavoriteBean.ResponseBean.ItemsBean> {
    private TextView dateText, nameText, effectText, normsText, priceText;
    private ImageView imageView;
    private ImageButton cancelButton;

    public FavoriteItemHolder(Context context, ViewGroup parent, BaseListAdapter<FavoriteBean.ResponseBean.ItemsBean> adapter, int position, FavoriteBean.ResponseBean.ItemsBean data) {
        super(context, parent, adapter, position, data);
    }

    @Override
    public View createView(Context context, ViewGroup parent) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params
        // without adding the view to it.
        View view = LayoutInflater.from(context).inflate(R.layout.item_favorite, parent, false);
        dateText = (TextView) view.findViewById(R.id.tv_favorite_date);
        imageView = (ImageView) view.findViewById(R.id.iv_goods);
        nameText = (TextView) view.findViewById(R.id.tv_goods_name);
        effectText = (TextView) view.findViewById(R.id.tv_goods_effect);
        normsText = (TextView) view.findViewById(R.id.tv_goods_norms);
        priceText = (TextView) view.findViewById(R.id.tv_goods_price);
        cancelButton = (ImageButton) view.findViewById(R.id.ibtn_favorite_cancel);
        return view;
    }

    @Override
    protected void bindData(final FavoriteBean.ResponseBean.ItemsBean data, int position) {
        dateText.setText(data.getCollect_time());
        nameText.setText(data.getRenvero_name());
        effectText.setText(data.getGoods_title());
        priceText.setText(data.getGoods_price());
        // The spec gets a fixed label, so spec "10g" shows as "规格:10g".
        normsText.setText("规格:" + data.getGoods_spec());
        // The first picture is loaded, so an empty picture list makes get(0) throw.
        ImageLoader.load(context, data.getRenvero_sp_pic().get(0), imageView);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CollectCancelRequest request = new CollectCancelRequest();
                // The product is identified by renvero_mongo_id, and the stored token is sent with
                // it.
                HashMap<String, String> param = new HashMap<>();
                param.put("renvero_mongo_id", data.getRenvero_mongo_id());
                param.put("token", PrefsUtil.getString(context, "token"));
                request.setParams(param);
                request.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onFailure(Call call, Exception e, int id, int requestCode) {

                    }

                    @Override
                    public void onSuccess(CommonBean result, int id, int requestCode) {
                        // The row is removed as soon as the success callback runs; the result's
                        // code is not checked first.
                        adapter.removeItem(data);
                        // The Message is always created but is only posted when the adapter's
                        // count has reached 0.
                        Message message = new Message();
                        ToastUtil.showToast("取消成功");
                        //列表已空时通知订阅者
                        if (adapter.getCount() == 0) {
                            message.obj = "favorite";
                            EventBus.getDefault().post(message);
                        }
                    }
                }, 1);
            }
        });
    }
}
