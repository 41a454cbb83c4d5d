/*
 * Shows a grid of head portraits the user can pick from and saves the choice to the server.
 * initViews fills the grid from the shared TabMeFragment.headPortraitIds list. initData adds a
 * click handler that posts the chosen cell as photo_id together with the login token. On a
 * non-null reply the activity posts an EventBus Message whose obj is "photo_id", which
 * SettingActivity listens for to reload its portrait, and then the activity closes.
 */
package com.renvero.ui.activity.setting;

import android.content.Context;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.util.CommonUtil;
import com.renvero.util.ToastUtil;
import com.renvero.model.bean.CommonBean;
import com.renvero.model.request.PhotoEditRequest;
import com.renvero.ui.fragment.TabMeFragment;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 头像界面
 */

public class HeadPortraitActivity extends BaseActivity {

    @BindView(R.id.gv_head_portrait)
    GridView mGvHeadPortrait;

    @Override
    public void onClick(View v, int id) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_head_portrait;
    }

    @Override
    public void initViews() {
        // Grid position i shows entry i of the shared list, which is what lets a click position
        // map straight to a photo_id.
        mGvHeadPortrait.setAdapter(new HeadPortraitAdapter(HeadPortraitActivity.this, TabMeFragment.headPortraitIds));
    }

    @Override
    public void initData() {
        //监听点击事件，并发送至服务器，告诉自己选择了哪个头像
        mGvHeadPortrait.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                PhotoEditRequest photoEditRequest = new PhotoEditRequest();
                HashMap<String, String> params = new HashMap<>();
                params.put("token", CommonUtil.getToken());
                // photo_id is 1-based: tapping the third cell (position 2) sends "3", and
                // SettingActivity subtracts 1 to get back to the same list entry.
                params.put("photo_id", String.valueOf(position + 1));
                photoEditRequest.setParams(params);
                photoEditRequest.postJson(new BaseNetworkTask.ResponseCallback<CommonBean>() {
                    @Override
                    public void onSuccess(CommonBean commonBean, int id, int requestCode) {
                        // A null reply leaves the screen open and shows no message, and onFailure
                        // below also does nothing.
                        if (commonBean != null) {
                            Message message = new Message();
                            message.obj = "photo_id";
                            EventBus.getDefault().post(message);
                            ToastUtil.showToast("设置头像成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(okhttp3.Call call, Exception e, int id, int requestCode) {

                    }
                }, 1);
            }
        });
    }

    @Override
    public void initListeners() {

    }

    //填充头像资源，把适配器定义在内部
    class HeadPortraitAdapter extends BaseAdapter {
        /**
         * Drawable resource ids, one per grid cell; getCount, getItem and getView all read this
         * same list.
         */
        private List<Integer> portraitIds;
        private Context context;

        public HeadPortraitAdapter(Context context, List<Integer> portraitIds) {
            this.context = context;
            this.portraitIds = portraitIds;
        }

        @Override
        public int getCount() {
            return portraitIds.size();
        }

        @Override
        public Object getItem(int position) {
            return portraitIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the item id, since the list carries no separate ids.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused when the grid offers one, and item_gridview is inflated
            // only for a new cell. Either way the image is set again below, so a reused cell never
            // keeps its old portrait.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
            }
            ImageView ivHeadPortrait = (ImageView) convertView.findViewById(R.id.iv_head_portrait);
            ivHeadPortrait.setImageResource(portraitIds.get(position));
            return convertView;
        }
    }


}
