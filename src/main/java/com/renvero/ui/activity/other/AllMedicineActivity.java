/*
 * Shows every medicinal material in a list sorted by pinyin, with a letter bar to jump between
 * initials; tapping a row opens that item in DetailOfGoodsActivity. initViews connects the letter
 * bar to the letter text view and attaches a PinYinAdapter over medicineList. initData installs
 * the row-click and letter listeners, and initListeners fetches the items through a cached GET.
 * All of these share medicineList, which the success callback fills, sorts and hands to the
 * adapter. As a result, click positions and letter lookups both index the same sorted list.
 */
package com.renvero.ui.activity.other;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.AllMedicineBean;
import com.renvero.model.bean.PinYinBean;
import com.renvero.model.request.AllMedicineRequest;
import com.renvero.ui.activity.buy.DetailOfGoodsActivity;
import com.renvero.ui.adapter.PinYinAdapter;
import com.renvero.ui.view.LetterBar;
import com.renvero.util.LogUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import okhttp3.Call;

/**
 * 所有药材
 */
public class AllMedicineActivity extends BaseActivity {

    @BindView(R.id.lv_all_medicine)
    ListView mLvAllMedicine;

    @BindView(R.id.letter_bar)
    LetterBar mLetterBar;

    @BindView(R.id.tv_all_medicine_letter)
    TextView mTvAllMedicineLetter;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private PinYinAdapter adapter;
    /**
     * Only onSuccess adds to this list, and it appends without clearing it first.
     */
    private ArrayList<PinYinBean> medicineList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_medicine;
    }

    @Override
    public void initViews() {
        mProgressBar.setVisibility(View.VISIBLE);
        mLetterBar = (LetterBar) findViewById(R.id.letter_bar);
        mLetterBar.setSelectedLetterTextView(mTvAllMedicineLetter);
        initAdapter();
    }

    private void initAdapter() {
        adapter = new PinYinAdapter(this, medicineList);
        mLvAllMedicine.setAdapter(adapter);
    }

    @Override
    public void initData() {
        mLvAllMedicine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // The position indexes medicineList directly; this holds only while the adapter
                // shows that same list in the same order.
                LogUtil.logError(medicineList.get(position).renvero_mongo_id);
                Intent intent = new Intent(appContext, DetailOfGoodsActivity.class);
                intent.putExtra("renvero_mongo_id", medicineList.get(position).renvero_mongo_id);
                startActivity(intent);
            }
        });
        // A letter selection scrolls to the first entry whose firstLetter equals the chosen
        // string. Because the list is sorted, that entry is the start of that letter's group. For
        // firstLetters [A, A, B, D], choosing D selects index 3. Choosing C matches nothing and
        // leaves the list where it is.
        mLetterBar.setOnLetterSelectedListener(new LetterBar.OnLetterSelectedListener() {
            @Override
            public void onLetterSelected(int position, String s) {
                for (int i = 0; i < medicineList.size(); i++) {
                    if (medicineList.get(i).firstLetter.equals(s)) {
                        mLvAllMedicine.setSelection(i);
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void initListeners() {
        new AllMedicineRequest().getWithCache(new BaseNetworkTask.ResponseCallback<AllMedicineBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
                // Failures are only logged, so the progress bar stays visible and the letter bar
                // is never made visible.
                LogUtil.logError("nan", e.getMessage());
            }

            @Override
            public void onSuccess(AllMedicineBean result, int id, int requestCode) {
                for (int i = 0; i < result.getResponse().getItems().size(); i++) {
                    // Each name is trimmed before PinYinBean is built from it together with the
                    // item's id.
                    String name = result.getResponse().getItems().get(i).getRenvero_name().trim();
                    PinYinBean pinYinBean = new PinYinBean(name, result.getResponse().getItems().get(i).getRenvero_mongo_id());
                    medicineList.add(pinYinBean);
                }
                // The sort uses String.compareTo on the pinyin field, which orders by char code
                // and is case-sensitive, so "Zhi" sorts before "bai". The raw Comparator needs the
                // casts because the list holds only PinYinBean.
                Collections.sort(medicineList, new Comparator() {
                    @Override
                    public int compare(Object lhs, Object rhs) {
                        return comparePinyin((PinYinBean) lhs, (PinYinBean) rhs);
                    }

                    public int comparePinyin(PinYinBean p1, PinYinBean p2) {
                        return p1.pinyin.compareTo(p2.pinyin);
                    }
                });
                adapter.setItems(medicineList);
                // The progress bar is swapped for the letter bar only here, after the sorted list
                // has been handed to the adapter.
                mProgressBar.setVisibility(View.INVISIBLE);
                mLetterBar.setVisibility(View.VISIBLE);
            }
        }, 1);
    }

    @Override
    public void onClick(View v, int id) {

    }
}
