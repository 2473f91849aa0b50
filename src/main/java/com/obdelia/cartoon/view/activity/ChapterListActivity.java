/*
 * Shows a book's chapter list and opens the chosen chapter in either the cartoon reader or the
 * text reader. initView reads the book id and a cartoon flag from the intent, attaches a new
 * presenter and sets up an empty adapter. It then calls initData, which asks the presenter for
 * cartoon or text chapters according to that flag. The presenter replies through
 * onGetCartonChapterListSuccess or onGetBookChapterListSuccess, which fill the same adapter, or
 * through onError. The title bar's back view closes the screen, and its sign view switches its
 * label and icon between two orderings.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.ChaptersBean;
import com.obdelia.cartoon.contract.ChapterListContract;
import com.obdelia.cartoon.presenter.ChapterListPresenter;
import com.obdelia.cartoon.utils.SystemUtil;
import com.obdelia.cartoon.view.adapter.ChapterAdapter;
import com.obdelia.cartoon.view.cartoon.CartoonReadActivity;
import com.obdelia.cartoon.view.read.ReadActivity;

import java.util.List;

/**
 * 章节目录
 */
public class ChapterListActivity extends BaseMvpActivity<ChapterListPresenter> implements ChapterListContract.View {

    /**
     * Intent extra keys read in initView; when they are absent, the book id defaults to 0 and the
     * cartoon flag to false.
     */
    public static final String BOOKID = "bookid";

    public static final String CHAPTER_CARTOON = "chapter_cartoon";

    int _talking_data_codeless_plugin_modified;

    private ChapterAdapter chapterListAdapter;

    private long bookid;

    /**
     * Becomes "desc" when the sign label switches to the zhengxu string, and "" when it switches
     * back.
     */
    private String sort;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.title_sign)
    TextView titleSign;
    @BindView(R.id.title_time)
    TextView titleTime;
    @BindView(R.id.view_title_line)
    View viewTitleLine;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set once in initView; it decides both which chapter request initData sends and which reader
     * a tap opens.
     */
    private boolean isChapterCartoon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_list;
    }

    @Override
    public void initView() {
        mPresenter = new ChapterListPresenter();
        mPresenter.attachView(this);
        Bundle bundle = getIntent().getExtras();
        // With no extras, bookid stays 0 and the flag false, so the text chapter list for id 0 is
        // requested.
        if (bundle != null) {
            bookid = bundle.getLong(BOOKID, 0);
            isChapterCartoon = bundle.getBoolean(CHAPTER_CARTOON, false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; a success callback fills it later through setList.
        chapterListAdapter = new ChapterAdapter(null);
        recyclerView.setAdapter(chapterListAdapter);

        chapterListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The cartoon reader gets the book id as a string and the chapter's id as an int,
                // and this screen stays open. The text reader gets the id as a long plus the
                // chapter's display order under "chpaterid", and this screen finishes.
                if (isChapterCartoon) {
                    Bundle bundle = new Bundle();
                    bundle.putString("bookid", bookid + "");
                    bundle.putInt("chapter_no", chapterListAdapter.getData().get(position).getId());
                    startActivity(CartoonReadActivity.class, bundle);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("bookid", bookid);
                    bundle.putBoolean("is_select_chapter", true);
                    bundle.putLong("chpaterid", chapterListAdapter.getData().get(position).getDisplayorder());
                    startActivity(ReadActivity.class, bundle);
                    finish();
                }
            }
        });
        titleTxt.setText(R.string.chapter_tv_titlebar);

        SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.chapter_title_daoxu);
        titleSign.setText(R.string.chapter_daoxu);
        // The sign view gets the daoxu label and icon before it is hidden; onViewClicked treats
        // that as the starting state of its toggle.
        titleSign.setVisibility(View.GONE);
        // Must come after the presenter is attached and bookid is read, because initData uses
        // both.
        initData();
    }

    private void initData() {

        if (isChapterCartoon) {
            mPresenter.getCartoonChapterList(bookid);
        } else {
            mPresenter.getBookChapterList(bookid);
        }

    }

    @Override
    public void addOnClick() {
    }

    @Override
    public void onGetBookChapterListSuccess(List<ChaptersBean> response) {

        // An empty response leaves the adapter as it is rather than clearing it, so any earlier
        // rows stay on screen.
        if (response.size() > 0) {
            chapterListAdapter.setList(response);
        }
    }

    @Override
    public void onError(int code, String message) {
        // Closes any progress dialog opened by showLoading before the message is shown.
        dismissProgressDialog();
        showToast(this, message);
    }

    @Override
    public void onGetCartonChapterListSuccess(List<ChaptersBean> response) {
        if (response.size() > 0) {
            chapterListAdapter.setList(response);
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog();
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onClick(View view) {

    }

    @OnClick({R.id.title_back, R.id.title_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.title_sign:
                // Reads the current state from the label text. If the label is zhengxu, it becomes
                // daoxu and sort becomes "". Any other label becomes zhengxu and sort becomes
                // "desc".
                if (titleSign.getText().toString().equals(getString(R.string.chapter_zhengxu))) {
                    SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.chapter_title_daoxu);
                    titleSign.setText(R.string.chapter_daoxu);
                    sort = "";
                } else {
                    SystemUtil.setTextViewTopDrawable(titleSign, R.mipmap.chapter_title_zhengxu);
                    titleSign.setText(R.string.chapter_zhengxu);
                    sort = "desc";
                }
                break;
        }
    }
}
