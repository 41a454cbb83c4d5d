/*
 * Shows the user's balance history as a sticky-header list, fetched from the server page by page.
 * initListeners sends the first page with request code 1. onSuccess then replaces the list,
 * records the page count, and shows an empty-state layout with a month label when nothing comes
 * back. The scroll listener loads further pages with request code 2 when the list comes to rest on
 * its last row, appending to the same items list the adapter holds. Choosing a month in the date
 * picker resets to page 1 and repeats the code-1 request with year and month added to the shared
 * parameter map.
 */
package com.renvero.ui.activity.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.TimePickerView;
import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.PaymentDetailsBean;
import com.renvero.model.request.PaymentDetailsRequest;
import com.renvero.ui.adapter.PaymentDetailsAdapter;
import com.renvero.util.CommonUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * 余额明细
 */
public class PaymentDetailsActivity extends BaseActivity implements BaseNetworkTask.ResponseCallback<PaymentDetailsBean> {

    @BindView(R.id.lv_payment_details)
    StickyListHeadersListView mLvPaymentDetails;//支付详情
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;//空数据图片
    /**
     * This is the shared backing list. The adapter is built on it, and both the first-page and
     * next-page callbacks fill it before passing it back through setItems.
     */
    private List<PaymentDetailsBean.ResponseBean.ItemsBean> items = new ArrayList<>();
    private PaymentDetailsAdapter adapter;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.title_back_title)
    TextView mTitleBackTitle;
    @BindView(R.id.title_back_tv)
    TextView mTitleBackTv;
    @BindView(R.id.tv_month)
    TextView mTvMonth;
    @BindView(R.id.ibtn_month)
    ImageButton mIbtnMonth;
    @BindView(R.id.rl_payment_detail)
    RelativeLayout mRlPaymentDetail;//没有数据时候的布局
    /**
     * request and requestParams are created once in initListeners and reused by every later
     * request. Paging and month changes only overwrite keys such as p, year and month, so the
     * token put there goes with every call.
     */
    private PaymentDetailsRequest request;
    private HashMap<String, Object> requestParams;
    /**
     * currentPage starts at 1. totalPages is set only from a code-1 response, and paging stops
     * once currentPage reaches it.
     */
    private int currentPage;//页数
    private int totalPages;//总页数
    /**
     * This is set while a next-page request is in flight. Repeated idle events at the bottom of
     * the list then cannot send the same page twice.
     */
    private boolean isLoading = false;
    private String selectedYear, selectedMonth;//选择的年份 和月份
    /**
     * onScroll updates this value, and onScrollStateChanged compares it with the last visible
     * position to detect the end of the list.
     */
    private int totalItemCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_details;
    }

    public int getFirstVisiblePosition() {
        return mLvPaymentDetails.getFirstVisiblePosition();
    }

    @Override
    public void initViews() {

        // The adapter must exist before initData sets its header listener. It is given the same
        // items object that later callbacks fill.
        adapter = new PaymentDetailsAdapter(this, items);
        mLvPaymentDetails.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mTitleBackTv.setOnClickListener(this);
        // The month picker can be opened from the adapter's header button as well as from the
        // ibtn_month case in onClick. Both paths open the same picker.
        adapter.setHeaderClickListener(new PaymentDetailsAdapter.OnMonthClickListener() {
            @Override
            public void onMonthButtonClick() {
                showDatePicker();
            }

        });
        mLvPaymentDetails.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                int lastVisibleItem = view.getLastVisiblePosition();
                // The next page loads only when scrolling has stopped, no load is pending, and the
                // last visible position is the final row. For example, with 20 rows totalItemCount
                // is 20, and the check passes when lastVisibleItem is 19.
                if (!isLoading
                        && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    if (lastVisibleItem == totalItemCount - 1) {
                        isLoading = true;
                        // A loading footer is added at once and removed on every outcome: no more
                        // pages, failure, or success.
                        final View footer = CommonUtil.inflate(R.layout.view_foot);
                        mLvPaymentDetails.addFooterView(footer);
                        // When every page is already loaded, for example currentPage 3 with
                        // totalPages 3, the footer is removed at once and no request is sent.
                        if (totalPages <= currentPage) {
                            isLoading = false;
                            mLvPaymentDetails.removeFooterView(footer);
                        } else {
                            currentPage++;
                            // The new page number goes into the shared map, which still holds any
                            // year and month picked earlier. The next page therefore follows the
                            // same filter.
                            requestParams.put("p", currentPage);
                            request.setParams(requestParams);
                            // Request code 2 and this separate callback keep paging apart from the
                            // code-1 replace-the-list handling in the activity's own onSuccess.
                            request.postJson(new BaseNetworkTask.ResponseCallback<PaymentDetailsBean>() {
                                @Override
                                public void onFailure(Call call, Exception e, int id, int requestCode) {
                                    // 加载失败: 页码退回, 再滑到底部时重新加载这一页
                                    currentPage--;
                                    isLoading = false;
                                    mLvPaymentDetails.removeFooterView(footer);
                                }

                                @Override
                                public void onSuccess(PaymentDetailsBean bean, int id, int requestCode) {
                                    if (bean != null) {
                                        if (bean.getCode() == 1) {
                                            // New rows are appended after the existing ones. items
                                            // is not cleared here, unlike on the code-1 path.
                                            for (int i = 0; i < bean.getResponse().getItems().size(); i++) {
                                                PaymentDetailsBean.ResponseBean.ItemsBean itemsBean = bean.getResponse().getItems().get(i);
                                                // payment_time must be at least seven characters
                                                // long, or substring throws
                                                // StringIndexOutOfBoundsException. Positions 5 and 6
                                                // are taken as the month, which matches a
                                                // yyyy-MM-... string.
                                                itemsBean.setMonth(itemsBean.getPayment_time().substring(5, 7));
                                                items.add(itemsBean);
                                            }
                                            adapter.setItems(items);
                                            isLoading = false;
                                            mLvPaymentDetails.removeFooterView(footer);
                                            return;
                                        }
                                    }
                                    // A null bean or any code other than 1 reuses the failure
                                    // rollback above. call, exception and id are passed as null
                                    // and 0 because that method does not read them.
                                    onFailure(null, null, 0, requestCode);
                                }
                            }, 2);

                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                PaymentDetailsActivity.this.totalItemCount = totalItemCount;
            }
        });
    }

    /**
     * The picker is rebuilt on every showDatePicker call. The Cancel and Finish handlers read this
     * field, so they act on the picker shown most recently.
     */
    private TimePickerView datePicker;

    private void showDatePicker() {
        Calendar now = Calendar.getInstance();//当前时间
        Calendar beginTime = Calendar.getInstance();//实例化一个日历
        //设置时间的起始范围
        beginTime.set(Calendar.YEAR, 2014);
        // Calendar months are 0-based, so 0 is January. The selectable range runs from the first
        // of that month up to the current time.
        beginTime.set(Calendar.MONTH, 0);
        beginTime.set(Calendar.DATE, 1);
        //时间选择器
        datePicker = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Picking a date restarts at page 1 and uses request code 1, so the result
                // replaces the whole list instead of appending to it.
                currentPage = 1;
                // formatDate yields yyyy-MM-dd HH:mm:ss, so characters 0 to 3 are the year and 5
                // to 6 the two-digit month. For example, a March date gives "03".
                selectedYear = formatDate(date).substring(0, 4);
                selectedMonth = formatDate(date).substring(5, 7);//截取月份
                requestParams.put("year", selectedYear);
                requestParams.put("month", selectedMonth);
                requestParams.put("p", currentPage);
                request.setParams(requestParams);
                request.postJson(PaymentDetailsActivity.this, 1);
            }
        }).setLayoutRes(R.layout.layout_payment_detail, new CustomListener() {
            @Override
            public void customLayout(View v) {
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                //取消按钮
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        datePicker.dismiss();
                    }
                });
                //点击完成
                tvFinish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // returnData hands the wheel's current value to onTimeSelect before the
                        // dialog closes. Cancel only dismisses, so nothing is reloaded.
                        datePicker.returnData();
                        datePicker.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setRangDate(beginTime, now).isDialog(true)
                .setDate(now).build();
        datePicker.show();
    }

    /**
     * 将时间转换成标准时间格式
     */
    private String formatDate(Date date) {
        // A new formatter is made on each call. Its pattern fixes the character positions the
        // substring calls in onTimeSelect depend on.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    @Override
    public void initListeners() {
        // The first request carries only token and p, with no year or month filter, until the user
        // picks a month.
        currentPage = 1;
        request = new PaymentDetailsRequest();
        requestParams = new HashMap<>();
        requestParams.put("token", CommonUtil.getToken());
        requestParams.put("p", currentPage);
        request.setParams(requestParams);
        request.postJson(this, 1);
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.ibtn_month:
                showDatePicker();
                break;
        }
    }

    /**
     * A failed first-page or month request leaves the list, the page count and the empty-state
     * views as they were.
     */
    @Override
    public void onFailure(Call call, Exception e, int id, int requestCode) {

    }


    @Override
    public void onSuccess(PaymentDetailsBean bean, int id, int requestCode) {
        // Only code-1 responses, meaning the first page or a month change, reach this method.
        // Paging uses its own callback.
        switch (requestCode) {
            case 1:

                if (bean != null) {
                    if (bean.getCode() == 1) {
                        // The list is cleared before filling, so a month change replaces the
                        // previous rows. A null bean or a code other than 1 leaves everything
                        // unchanged.
                        items.clear();
                        for (int i = 0; i < bean.getResponse().getItems().size(); i++) {
                            PaymentDetailsBean.ResponseBean.ItemsBean itemsBean = bean.getResponse().getItems().get(i);
                            itemsBean.setMonth(itemsBean.getPayment_time().substring(5, 7));
                            items.add(itemsBean);
                        }
                        // totalPages is refreshed only here, so the paging limit follows the
                        // latest month filter.
                        totalPages = bean.getResponse().getPages();
                        adapter.setItems(items);

                        if (items.isEmpty()) {
                            mIvDatasNull.setVisibility(View.VISIBLE);
                            mRlPaymentDetail.setVisibility(View.VISIBLE);
                            Calendar c = Calendar.getInstance();
                            // With no month picked yet, the label shows the current month.
                            // Calendar.MONTH is 0-based, so 1 is added and a single digit is
                            // zero-padded: month 3 becomes "-03月", while 11 stays "-11月".
                            if (TextUtils.isEmpty(selectedYear)) {//第一次进来
                                int month = c.get(Calendar.MONTH) + 1;
                                if ((month + "").length() > 1) {
                                    mTvMonth.setText(c.get(Calendar.YEAR) + "-" + month + "月");
                                } else {
                                    mTvMonth.setText(c.get(Calendar.YEAR) + "-0" + month + "月");
                                }
                            } else {
                                mTvMonth.setText(selectedYear + "-" + selectedMonth + "月");
                            }
                        } else {
                            // INVISIBLE keeps the empty-state views' space in the layout, unlike
                            // GONE.
                            mIvDatasNull.setVisibility(View.INVISIBLE);
                            mRlPaymentDetail.setVisibility(View.INVISIBLE);
                            // The list jumps back to the top, so the replaced rows are not shown
                            // at the old scroll position.
                            mLvPaymentDetails.setSelection(0);

                        }
                    }
                }
                break;
        }
    }
}
