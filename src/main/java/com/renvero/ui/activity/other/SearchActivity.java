/*
 * Search screen that shows recent search words while the field is empty, shows live goods-name
 * matches while typing, and opens SearchListActivity for a chosen word. Typing goes through a 200
 * ms handler debounce into doSearch. doSearch's answer replaces the history area with a results
 * list only if the field still holds the same word. Each opened search is saved in SearchHistory
 * under a timestamp key, so sorting the keys gives age order. loadHistory shows the 10 newest, and
 * trimHistory deletes older entries when the screen is destroyed.
 */
package com.renvero.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.renvero.R;
import com.renvero.base.BaseActivity;
import com.renvero.base.BaseNetworkTask;
import com.renvero.model.bean.SearchBean;
import com.renvero.model.request.SearchRequest;
import com.renvero.ui.adapter.HotWordAdapter;
import com.renvero.ui.adapter.SearchAdapter;
import com.renvero.ui.view.ClearEditText;
import com.renvero.util.SearchHistory;
import com.renvero.util.ToastUtil;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;

public class SearchActivity extends BaseActivity {

    /**
     * Results of the latest live search; cleared and refilled on each non-empty answer, and read
     * by the results list's click position.
     */
    private ArrayList<SearchBean.ResponseBean.ItemsBean> searchResults = new ArrayList<>();

    /**
     * Words in the history list, newest first, rebuilt from storage on each refreshHistory.
     */
    private ArrayList<String> historyKeywords = new ArrayList<>();
    @BindView(R.id.ibtn_search_delete)
    ImageButton mIbtnSearchDelete;
    @BindView(R.id.lv_search_history)
    ListView mLvSearchHistory;
    @BindView(R.id.lv_search)
    ListView mLvSearch;
    @BindView(R.id.back)
    ImageButton mBack;
    @BindView(R.id.edt_head_search)
    ClearEditText mEdtHeadSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rl_history)
    PercentRelativeLayout rlHistory;
    @BindView(R.id.iv_datas_null)
    ImageView mIvDatasNull;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initViews() {
        mEdtHeadSearch.setText("");
        mEdtHeadSearch.setInputType(InputType.TYPE_CLASS_TEXT);
        historyAdapter = new HotWordAdapter(this, historyKeywords);
        mLvSearchHistory.setAdapter(historyAdapter);
        // historyAdapter must exist before this call, because loadHistory hands it the rebuilt
        // list.
        refreshHistory();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        mTvSearch.setOnClickListener(this);
        mEdtHeadSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; other actions return false, so
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) mEdtHeadSearch.getContext().
                            getSystemService(Context.INPUT_METHOD_SERVICE);
                    // The window token comes from getCurrentFocus, so a view must have focus when
                    // the search action fires.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The field text is passed untrimmed, unlike the list clicks below, which
                    // trim.
                    openSearchResult(String.valueOf(mEdtHeadSearch.getText()));
                    handled = true;
                }
                return handled;
            }
        });
        mEdtHeadSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Debounce: only the last change within 200 ms triggers a search
                if (searchHandler.hasMessages(1)) {
                    searchHandler.removeMessages(1);
                }
                // Any pending search is cancelled first, and doSearch drops a late answer, so
                // clearing the text shows history without a late search replacing it.
                if (TextUtils.isEmpty(s)) {
                    refreshHistory();
                } else {
                    searchHandler.sendEmptyMessageDelayed(1, 200);
                }
            }
        });

        mLvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Tapping a live result puts its name in the field and moves the cursor to the
                // end. setText also fires the text watcher, which schedules another live search
                // before the full search opens.
                String name = searchResults.get(position).getRenvero_name();
                mEdtHeadSearch.setText(name);
                mEdtHeadSearch.setSelection(name.length());
                openSearchResult(name.trim());
            }
        });

        mLvSearchHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                String keyword = historyKeywords.get(position);
                mEdtHeadSearch.setText(keyword);
                mEdtHeadSearch.setSelection(keyword.length());
                openSearchResult(keyword.trim());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 212 is the request code openSearchResult uses; result code 23 from that screen reloads
        // the history list.
        if (requestCode == 212) {
            if (resultCode == 23) {
                refreshHistory();
            }
        }
    }

    /**
     * Rebuilds historyKeywords from storage and picks the panel. With no words, the empty image
     * shows; otherwise the history list shows. The live results list is hidden in both cases.
     */
    private void refreshHistory() {
        historyKeywords.clear();
        loadHistory();
        if (historyKeywords.size() < 1) {
            rlHistory.setVisibility(View.VISIBLE);
            mLvSearch.setVisibility(View.GONE);
            mIvDatasNull.setVisibility(View.VISIBLE);
            mLvSearchHistory.setVisibility(View.GONE);
        } else {
            mLvSearch.setVisibility(View.GONE);
            rlHistory.setVisibility(View.VISIBLE);
            mIvDatasNull.setVisibility(View.GONE);
            mLvSearchHistory.setVisibility(View.VISIBLE);
        }
    }

    private HotWordAdapter historyAdapter;
    /**
     * Created in openSearchResult just before saveHistory uses it, so saveHistory must not run
     * before that.
     */
    private SimpleDateFormat dateFormat;

    /**
     * Handles the delayed message 1 from the text watcher and reads the field again when it fires,
     * so it searches the text as it stands 200 ms after the last edit.
     */
    private Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // More than 10 characters gets a toast instead of a request; for example, an
            // 11-character entry never reaches doSearch.
            if (mEdtHeadSearch.getText().length() > 10) {
                ToastUtil.showToast("请输入正确的药材名称");
            } else {
                doSearch(String.valueOf(mEdtHeadSearch.getText()));
            }
        }
    };

    private void doSearch(final String searchWord) {
        SearchRequest searchRequest = new SearchRequest();
        // Live results always use page "1" and sort "1", and the word goes to the request through
        // setKey.
        searchRequest.setPage("1");
        searchRequest.setKey(searchWord);
        searchRequest.setSort("1");
        searchRequest.getWithCache(new BaseNetworkTask.ResponseCallback<SearchBean>() {
            @Override
            public void onFailure(Call call, Exception e, int id, int requestCode) {
            }

            @Override
            public void onSuccess(SearchBean searchBean, int id, int requestCode) {
                // An answer for a word no longer in the field (cleared or changed meanwhile) is
                // dropped.
                if (searchBean != null && searchBean.getCode() == 1 && searchWord.equals(String.valueOf(mEdtHeadSearch.getText()))) {
                    // An empty match list falls back to the history panel instead of showing an
                    // empty results list.
                    if (searchBean.getResponse().getItems().isEmpty()) {
                        refreshHistory();
                    } else {
                        searchResults.clear();
                        for (int i = 0; i < searchBean.getResponse().getItems().size(); i++) {
                            searchResults.add(searchBean.getResponse().getItems().get(i));
                        }
                        // A new SearchAdapter is built and set for each accepted answer.
                        SearchAdapter adapter = new SearchAdapter(appContext, searchResults);
                        mLvSearch.setAdapter(adapter);
                        rlHistory.setVisibility(View.GONE);
                        mLvSearchHistory.setVisibility(View.GONE);
                        mIvDatasNull.setVisibility(View.GONE);
                        mLvSearch.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, 1);
    }

    private void openSearchResult(String searchName) {
        // The fixed-width digit pattern makes string order of the keys match time order; two saves
        // within the same second get the same key.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        // The word is stored before SearchListActivity opens, so the history reflects it when that
        // screen returns.
        saveHistory(searchName);
        Intent intent = new Intent(appContext, SearchListActivity.class);
        intent.putExtra("search", searchName);
        startActivityForResult(intent, 212);
    }

    // History entries are keyed by timestamp; an existing entry for the same word is replaced
    private void saveHistory(String searchName) {
        if (!TextUtils.isEmpty(searchName)) {
            Map<String, ?> map = SearchHistory.getAllHistory(appContext);
            Set entries = map.entrySet();
            // Every stored entry whose value equals the word is removed first, so a repeated word
            // moves to the newest spot instead of appearing twice.
            for (Object item : entries) {
                Map.Entry entry = (Map.Entry) item;
                if (searchName.equals(entry.getValue())) {
                    SearchHistory.removeHistory(appContext, (String) entry.getKey());
                }
            }
            SearchHistory.saveHistory(appContext, dateFormat.format(new Date()), searchName);
        }
    }

    // Shows at most the 10 newest entries, newest first
    private void loadHistory() {
        Map<String, ?> history = SearchHistory.getAllHistory(appContext);
        // Keys sort ascending, so the last key is the newest; for example, with 12 keys, i from 1
        // to 10 reads keys[11] down to keys[2].
        Object[] keys = history.keySet().toArray();
        Arrays.sort(keys);
        int count = keys.length;
        int max = count <= 10 ? count : 10;
        for (int i = 1; i <= max; i++) {
            historyKeywords.add((String) history.get(keys[count - i]));
        }
        historyAdapter.setItems(historyKeywords);
    }

    private void clearHistory() {
        SearchHistory.clearHistory(appContext);
        refreshHistory();
    }

    // Removes all but the 10 newest history entries
    private void trimHistory() {
        Map<String, ?> map = SearchHistory.getAllHistory(this);
        if (map.size() > 10) {
            Object[] keys = map.keySet().toArray();
            Arrays.sort(keys);
            // Example: with 13 keys, i starts at 2 and removes keys[2], keys[1] and keys[0],
            // keeping keys[3] through keys[12].
            for (int i = keys.length - 10 - 1; i > -1; i--) {
                SearchHistory.removeHistory(this, (String) keys[i]);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Trimming runs only when the screen is destroyed, so storage can hold more than 10
        // entries while it is open; loadHistory still shows at most 10.
        trimHistory();
    }

    @Override
    public void onClick(View v, int id) {
        switch (v.getId()) {
            case R.id.ibtn_search_delete:
                // Deletes every stored word; refreshHistory then shows the empty image.
                clearHistory();
                break;
            case R.id.tv_search:
                // The field text goes through untrimmed. An empty field still opens
                // SearchListActivity, but saveHistory skips storing it.
                openSearchResult(mEdtHeadSearch.getText().toString());
                break;
        }
    }
}
