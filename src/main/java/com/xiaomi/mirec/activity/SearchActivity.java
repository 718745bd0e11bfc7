/*
 * Search screen that pairs a text field and a suggestion list with an embedded web page. Typing
 * fetches suggestion words over the network and shows them in the list, and submitting a keyword
 * calls the page's "search" script function instead of loading a new URL. Suggestion responses go
 * from startQuery through a PublishSubject to handleQueryResult, which drops any response whose
 * key no longer matches currentKey. Two flags hold shared state: isShowingSearchResult decides
 * what back does, and shouldGetAssociationData skips one suggestion fetch when the code sets the
 * text itself. Links in the page that use the app scheme are routed natively, tagged with
 * ref=search.
 */
package com.xiaomi.mirec.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.MetricAffectingSpan;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.xiaomi.mirec.R;
import com.xiaomi.mirec.Router.Router;
import com.xiaomi.mirec.SearchAssociationDecoration;
import com.xiaomi.mirec.SearchAssociationListAdapter;
import com.xiaomi.mirec.manager.SuggestionManager;
import com.xiaomi.mirec.model.ModeBase;
import com.xiaomi.mirec.net.RetrofitServiceFactory;
import com.xiaomi.mirec.utils.BarUtils;
import com.xiaomi.mirec.utils.Constants;
import com.xiaomi.mirec.utils.InputMethodUtil;
import com.xiaomi.mirec.utils.QuickClickUtils;
import com.xiaomi.mirec.utils.UriUtil;
import com.xiaomi.mirec.webview.BaseClient;
import com.xiaomi.mirec.webview.WebViewContainer;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class SearchActivity extends CheckBackActivity implements View.OnClickListener {
    /**
     * Intent extra holding the initial keyword; both getUrl and handleEnterFromNewsTag read it.
     */
    public static final String SEARCH_KEY = "keyword";
    private EditText mSearchEdit;
    private ImageView mClearText;
    private ImageView mExit;
    private TextView mSearchButton;
    private RecyclerView mRecyclerView;
    private SearchAssociationListAdapter mAdapter;
    private WebViewContainer webViewContainer;
    /**
     * True while the page shows results for a submitted keyword; back then returns to the empty
     * search page instead of closing.
     */
    private boolean isShowingSearchResult = false;
    /**
     * When false, the next afterTextChanged skips the suggestion fetch and then resets the flag to
     * true. It is cleared before each programmatic setText so a chosen word does not reopen the
     * list.
     */
    private boolean shouldGetAssociationData = true;
    /**
     * Hint word taken from SuggestionManager; a submitted keyword equal to it counts as a hotword
     * click.
     */
    private String mCurrentHint;
    /**
     * Trimmed text most recently typed or tapped; responses for any other key are ignored.
     */
    private String currentKey;
    /**
     * A PublishSubject does not replay: only items emitted after the subscription in
     * onPostInflation reach handleQueryResult.
     */
    private PublishSubject<Pair<String, ModeBase<List<String>>>> replaySubject = PublishSubject.create();
    /**
     * Reused by the global layout listener so each layout pass fills the same Rect.
     */
    private Rect rect = new Rect();

    @Override
    protected void setContentView() {
        // initViews must run before initWebView, because webViewContainer is assigned there, and
        // handleEnterFromNewsTag needs mSearchEdit.
        setContentView(R.layout.activity_search);
        initViews();
        initWebView();
        handleEnterFromNewsTag();
    }

    @Override
    protected void onPostInflation() {
        super.onPostInflation();
        BarUtils.setStatusBarColor(this, 0xffffffff, 0);
        BarUtils.addMarginTopEqualStatusBarHeight(findViewById(R.id.search_bar_layout));
        BarUtils.setStatusBarDarkMode(this, true);
        // Starts delivering suggestion responses; bindToLifecycle ties the subscription to this
        // activity's lifecycle.
        subjectQueryResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        webViewContainer.onResume();
        // Reports the current hint as shown each time the screen resumes.
        SuggestionManager.getInstance().dotHotWordShow(mCurrentHint);
    }

    @Override
    public void onPause() {
        super.onPause();
        webViewContainer.onPause();
    }

    @Override
    public void onDestroy() {
        webViewContainer.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back closes the suggestion list first, then leaves the results page, and only then
        // exits.
        if (isAssociationWordListShowing()) {
            hideAssociationWordList();
        } else if (isShowingSearchResult) {
            backToSearch();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger-up outside the list's left/top/right/bottom bounds hides the list; the event is
        // still dispatched normally below.
        if (isAssociationWordListShowing()) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    int left = mRecyclerView.getLeft();
                    int right = mRecyclerView.getRight();
                    int top = mRecyclerView.getTop();
                    int bottom = mRecyclerView.getBottom();
                    if (!(ev.getRawX() >= left && ev.getRawX() <= right && ev.getRawY() >= top && ev.getRawY() <= bottom)) {
                        hideAssociationWordList();
                    }
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Example: a keyword "a b" gives host + "#page=search&keyword=a%20b"; without a keyword only
     * "#page=search" is appended.
     */
    protected String getUrl() {
        String url = Constants.getUrlHost();
        url += "#page=search";
        String keyword = getIntent().getStringExtra(SEARCH_KEY);
        if (!TextUtils.isEmpty(keyword)) {
            url += "&keyword=" + Uri.encode(keyword);
        }
        return url;
    }

    private void initViews() {
        initRecyclerView();
        initSearchEdit();
        mSearchButton = findViewById(R.id.tv_search_button);
        // The button starts enabled only when the hint is not the default string, i.e. there is a
        // real hint word to search.
        mSearchButton.setEnabled(!this.getString(R.string.default_home_search_bar_hint).equals(mSearchEdit.getHint()));
        mExit = (ImageView) findViewById(R.id.iv_exit_search);
        mClearText = (ImageView) findViewById(R.id.iv_clear_search_text);
        mSearchButton.setOnClickListener(this);
        mClearText.setOnClickListener(this);
        mExit.setOnClickListener(this);
        webViewContainer = findViewById(R.id.web_view_container);
    }

    private void initWebView() {
        webViewContainer.addBaseClient(new BaseClient() {
            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // App-scheme links are handled natively and return true so the web view does not
                // load them. Quick repeat clicks are swallowed, a leading "bikan" is rewritten to
                // "mirec", and ref=search is added or replaced.
                if (Router.isMirecScheme(url)) {
                    if (QuickClickUtils.isQuick()) {
                        return true;
                    }
                    if (url.startsWith("bikan")) {
                        url = url.replaceFirst("bikan", "mirec");
                    }
                    Uri uri = UriUtil.AddOrModifyQuery(Uri.parse(url), "ref", "search");
                    Router.invokeUrl(SearchActivity.this, uri.toString());
                    return true;
                }
                return super.shouldOverrideUrlLoading(url);
            }
        });
        webViewContainer.loadUrl(getUrl());
    }

    private void handleEnterFromNewsTag() {
        // A keyword from the intent fills the field in result state. The flag is then reset so
        // back exits instead of reloading the search page.
        String tag = getIntent().getStringExtra(SEARCH_KEY);
        if(!TextUtils.isEmpty(tag)){
            setSearchKey(tag);
            mSearchEdit.setSelection(tag.length());
            isShowingSearchResult = false;
        }
    }

    private void initRecyclerView() {
        mRecyclerView = findViewById(R.id.search_association_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRecyclerView.addItemDecoration(new SearchAssociationDecoration(this));
        mAdapter = new SearchAssociationListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Picking a suggestion suppresses the fetch that setText would trigger, moves the cursor
        // to the end, and searches the word as typed input rather than a hint.
        mAdapter.setOnItemClickListener((keyword) -> {
            shouldGetAssociationData = false;
            mSearchEdit.setText(keyword);
            hideAssociationWordList();
            mSearchEdit.setSelection(mSearchEdit.length());
            startSearch(keyword, false);
        });
        // Registers the listener that pads the list above the keyboard.
        setRecyclerViewPaddingIfNeeded();
    }

    private void initSearchEdit() {
        mSearchEdit = findViewById(R.id.et_search_edit);
        mSearchEdit.setOnClickListener(this);
        //关键字提示
        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows whenever any text exists; search stays enabled if a real
                // hint exists or the trimmed text is non-empty.
                mClearText.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
                mSearchButton.setEnabled(!getString(R.string.default_home_search_bar_hint).equals(mSearchEdit.getHint())
                        || (s.toString().trim().length()) != 0);
                // Removes spans that change size or typeface, so pasted styled text takes the
                // field's own style.
                CharacterStyle[] toRemove = s.getSpans(0, s.length(), MetricAffectingSpan.class);
                for (CharacterStyle each : toRemove) {
                    s.removeSpan(each);
                }
                currentKey = s.toString().trim();
                // Empty trimmed text hides the list; otherwise suggestions are fetched unless the
                // flag says to skip this change.
                if (s.toString().trim().length() == 0) {
                    hideAssociationWordList();
                } else {
                    if (shouldGetAssociationData) {
                        getAssociationList(s.toString().trim());
                    }
                }
                shouldGetAssociationData = true;
            }
        });
        mSearchEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Empty input falls back to the hint. Example: text "" and hint "phone" searches
            // "phone" with didClickHint true. Returning false for other actions leaves them to the
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                String hint = v.getHint() != null ? v.getHint().toString() : "";
                String input = v.getText() != null ? v.getText().toString() : "";
                if (TextUtils.isEmpty(input)) {
                    input = hint;
                }
                return clickSearch(v, input.trim(), input.equals(hint));
            }
            return false;
        });
        // Tapping a field that already holds text fetches suggestions again for it, so a hidden
        // list can come back.
        mSearchEdit.setOnClickListener(v -> {
            if (mSearchEdit.getText().toString().trim().length() > 0) {
                currentKey = mSearchEdit.getText().toString().trim();
                getAssociationList(currentKey);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Refreshes the suggestion items, then shows the next one as the field's hint.
        SuggestionManager.getInstance().checkSuggestionItemsUpdate();
        mCurrentHint = SuggestionManager.getInstance().getNextSuggestionItem(false);
        mSearchEdit.setHint(mCurrentHint);

    }

    private void setRecyclerViewPaddingIfNeeded() {
        final View v = findViewById(R.id.layout_root);
        ViewTreeObserver viewTreeObserver = v.getViewTreeObserver();
        // While the list is visible, works out how much of the root the keyboard covers. Example:
        // root 2000 px, visible frame 1200 px, status bar 80 px gives 720 px of bottom padding.
        // The padding is applied only with six or more items and is cleared otherwise.
        viewTreeObserver.addOnGlobalLayoutListener(() -> {
            if (!isAssociationWordListShowing()) {
                return;
            }
            v.getWindowVisibleDisplayFrame(rect);
            int usableHeight = rect.bottom - rect.top;
            int paddingHeight = v.getHeight() - usableHeight - BarUtils.getStatusBarHeight();
            if (paddingHeight > 0) {
                if (mAdapter.getItemCount() >= 6) {
                    mRecyclerView.setPadding(0, 0, 0, paddingHeight);
                } else {
                    mRecyclerView.setPadding(0, 0, 0, 0);
                }
            } else {
                mRecyclerView.setPadding(0, 0, 0, 0);
            }
        });
    }

    private void getAssociationList(String s) {
        // The adapter gets the keyword before the request is sent.
        mAdapter.setKeyWord(s);
        startQuery(s);
    }

    private void startQuery(String s) {
        // The request runs on the io scheduler and the result arrives on the main thread. Errors
        // are only printed, so the list keeps its current state.
        RetrofitServiceFactory.getCommonService().getSugList(s)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    notifyObserver(s, result);
                }, error -> error.printStackTrace());
    }

    private void subjectQueryResult() {
        replaySubject
                .compose(bindToLifecycle())
                .subscribe(pair -> {
                    handleQueryResult(pair);
                }, error -> error.printStackTrace());
    }

    private void notifyObserver(String key, ModeBase<List<String>> pair) {
        replaySubject.onNext(new Pair<>(key, pair));
    }

    private void handleQueryResult(Pair<String, ModeBase<List<String>>> result) {
        // Drops stale replies. Example: after typing "a" then "ab", a late reply for "a" is
        // ignored because currentKey is "ab".
        if(!TextUtils.equals(currentKey, result.first)){
            return;
        }
        ModeBase<List<String>> res = result.second;
        // A non-empty list replaces the adapter's items and shows them; an empty one hides the
        // list.
        if (res.getData().size() > 0) {
            mAdapter.setEntities(res.getData());
            showAssociationWordList();
        } else {
            hideAssociationWordList();
        }
    }

    private void showAssociationWordList() {
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void hideAssociationWordList() {
        mRecyclerView.setVisibility(View.GONE);
    }

    private boolean isAssociationWordListShowing() {
        return mRecyclerView.getVisibility() == View.VISIBLE;
    }

    private void startSearch(String keyword, boolean didClickHint) {
        // Strips newlines and tabs; if nothing is left, no search runs.
        String searchKey = keyword.replace("\n", "").replace("\t", "");
        if (TextUtils.isEmpty(searchKey)) {
            return;
        }
        // Runs the page's search function in place, then puts the field into result state.
        webViewContainer.executeJSMethod("search", searchKey, didClickHint, null);
        setSearchKey(searchKey);
    }

    public void setSearchKey(String keyword) {
        isShowingSearchResult = true;
        shouldGetAssociationData = false;
        mSearchEdit.setText(keyword);
        // setFocusable(false) drops the field's focus, and setFocusableInTouchMode(true) makes it
        // focusable again so a later tap can edit it.
        mSearchEdit.setFocusable(false);
        mSearchEdit.setFocusableInTouchMode(true);
        InputMethodUtil.hideInputMethod(mSearchEdit);
    }

    private void backToSearch() {
        isShowingSearchResult = false;
        // Clearing the text hides the list through the watcher. Reloading getUrl brings back the
        // intent's keyword if one was given.
        mSearchEdit.setText("");
        hideAssociationWordList();
        webViewContainer.loadUrl(getUrl());
    }

    private boolean clickSearch(View v, String keyword, boolean didClickHint) {
        // An empty keyword returns false and reports nothing. Otherwise the suggestion report
        // differs by whether the list is showing, and hotword use is reported as an exact match
        // with the current hint.
        if (!TextUtils.isEmpty(keyword)) {
            boolean didClickHotword = keyword.equals(mCurrentHint);
            if (isAssociationWordListShowing()) {
                mAdapter.dotSug(0, keyword);
            } else {
                mAdapter.dotSug(0, keyword, 0);
            }
            SuggestionManager.getInstance().dotHotWordClick(didClickHotword);
            InputMethodUtil.hideInputMethod(v);
            hideAssociationWordList();
            startSearch(keyword, didClickHint);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_search_edit:
                break;
            case R.id.tv_search_button:
                // An empty field searches the trimmed hint, marked as a hint click.
                if(TextUtils.isEmpty(mSearchEdit.getText().toString())) {
                    clickSearch(v, mSearchEdit.getHint().toString().trim(), true);
                }else {
                    clickSearch(v, mSearchEdit.getText().toString().trim(), false);
                }
                break;
            case R.id.iv_clear_search_text:
                // Clearing goes through the watcher, which hides the clear icon and the list.
                mSearchEdit.setText("");
                break;
            case R.id.iv_exit_search:
                // Exit acts like back, so it first closes the list or the results page.
                onBackPressed();
                break;
            default:
                break;
        }
        // Every click is tracked, including unmatched ids.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    String getActivityName() {
        return "搜索页";
    }

    public static void startActivity(Activity activity, String keyword){
        // A null activity is ignored. A null or empty keyword is allowed, because readers check it
        // with TextUtils.isEmpty.
        if(activity == null){
            return;
        }
        Intent intent = new Intent(activity.getBaseContext(), SearchActivity.class);
        intent.putExtra(SearchActivity.SEARCH_KEY, keyword);
        activity.startActivity(intent);
    }
}
