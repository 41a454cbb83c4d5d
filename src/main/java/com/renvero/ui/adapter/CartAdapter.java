/*
 * Binds cart items into list rows and hands every user action back to the host instead of changing
 * any data itself. The host supplies the list and two listeners. getView fills a recycled row
 * through a ViewHolder and rewires the checkbox, plus and minus each time, passing the position,
 * the row's amount TextView and, for plus and minus, whether stock exceeds the amount shown.
 * Changes reach the screen through notifyDataSetChanged or refreshItems.
 */
package com.renvero.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvero.R;
import com.renvero.model.bean.ShoppingBean;
import com.renvero.util.ImageLoader;

import java.util.List;

/**
 * 购物车列表：勾选、加、减交给宿主处理，回调里的View是该行的数量TextView
 */
public class CartAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference; getCount treats null as empty.
     */
    private List<ShoppingBean.ResponseBean.ItemsBean> items;
    private CartItemListener cartItemListener;
    private CartItemClickListener cartItemClickListener;

    public CartAdapter(Context context) {
        this.context = context;
    }

    public void setCartItemListener(CartItemListener cartItemListener) {
        this.cartItemListener = cartItemListener;
    }

    public void setCartItemClickListener(CartItemClickListener cartItemClickListener) {
        this.cartItemClickListener = cartItemClickListener;
    }

    /**
     * 列表按引用保存，宿主改了列表后notifyDataSetChanged即可
     */
    public void setItems(List<ShoppingBean.ResponseBean.ItemsBean> items) {
        this.items = items;
    }

    public void refreshItems(List<ShoppingBean.ResponseBean.ItemsBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_cart_item, parent, false);
            holder = new ViewHolder();
            holder.check = (CheckBox) convertView.findViewById(R.id.cb_cart_item_check);
            holder.image = (ImageView) convertView.findViewById(R.id.iv_cart_item_goods);
            holder.name = (TextView) convertView.findViewById(R.id.tv_cart_item_name);
            holder.kind = (TextView) convertView.findViewById(R.id.tv_cart_item_kind);
            holder.price = (TextView) convertView.findViewById(R.id.tv_cart_item_price);
            holder.reduce = convertView.findViewById(R.id.tv_cart_item_reduce);
            holder.amount = (TextView) convertView.findViewById(R.id.tv_cart_item_amount);
            holder.add = convertView.findViewById(R.id.tv_cart_item_add);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final ShoppingBean.ResponseBean.ItemsBean item = items.get(position);
        // The box is ticked by either the choosed flag or a check value of 1.
        holder.check.setChecked(item.isChoosed() || item.getCheck() == 1);
        holder.name.setText(item.getRenvero_name());
        // The spec is added after two spaces only when present: kind Red with spec XL shows "Red
        // XL", and with an empty spec just "Red".
        holder.kind.setText(item.getGoods_spec() == null || item.getGoods_spec().isEmpty()
                ? item.getGoods_kind_name() : item.getGoods_kind_name() + "  " + item.getGoods_spec());
        holder.price.setText(item.getGoods_price());
        holder.amount.setText(item.getGoods_amount_buy());
        if (item.getRenvero_sp_pic() != null && item.getRenvero_sp_pic().size() > 0) {
            ImageLoader.load(context, item.getRenvero_sp_pic().get(0), holder.image);
        } else {
            // Cleared so that a recycled row does not keep the previous item's picture.
            holder.image.setImageDrawable(null);
        }

        // A click listener is used rather than a checked-change listener, so the setChecked during
        // binding fires no callback; by the time onClick runs, the box has already toggled, so
        // isChecked is the new state.
        holder.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartItemListener != null) {
                    cartItemListener.onCheckChanged(position, holder.amount, holder.check.isChecked());
                }
            }
        });
        // Listeners are reattached on every bind so they capture this row's current position and
        // item, not those of the row the view was recycled from.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartItemClickListener != null) {
                    cartItemClickListener.onIncrease(position, holder.amount, inStock(item, holder));
                }
            }
        });
        holder.reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartItemClickListener != null) {
                    cartItemClickListener.onDecrease(position, holder.amount, inStock(item, holder));
                }
            }
        });
        return convertView;
    }

    /**
     * 库存是否大于当前数量
     */
    private boolean inStock(ShoppingBean.ResponseBean.ItemsBean item, ViewHolder holder) {
        try {
            // Compares against the amount shown in the row, not a field of the item: stock 5 with
            // amount 4 gives true, and with amount 5 gives false. Non-numeric text falls back to
            // whether any stock exists.
            return item.getGoods_kind_stock() > Integer.parseInt(holder.amount.getText().toString());
        } catch (NumberFormatException e) {
            return item.getGoods_kind_stock() > 0;
        }
    }

    /**
     * Caches a row's child views so that findViewById runs only when the row is first inflated.
     */
    static class ViewHolder {
        CheckBox check;
        ImageView image;
        TextView name;
        TextView kind;
        TextView price;
        View reduce;
        TextView amount;
        View add;
    }

    /**
     * 勾选状态改变
     */
    public interface CartItemListener {
        void onCheckChanged(int position, View amountView, boolean isChecked);
    }

    /**
     * 加号、减号点击
     */
    public interface CartItemClickListener {
        void onIncrease(int position, View amountView, boolean inStock);

        void onDecrease(int position, View amountView, boolean inStock);
    }
}
