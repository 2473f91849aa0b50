/*
 * Screen that tells the reader whether a book is still being written or is finished, chosen from
 * the "limit" intent extra, and offers recommended books. initView attaches a LastReadPresenter,
 * reads the extras, sets the matching image and message, and builds a 3-column grid. It then
 * requests recommendations for the book id. onGetRecommendBookSuccess fills the grid or hides the
 * section. Tapping a grid item opens DetailsActivity, and the bookshelf/bookstore texts jump
 * through IntentSkipUtil.
 */
package com.obdelia.cartoon.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.base.BaseMvpActivity;
import com.obdelia.cartoon.bean.BookDetialBean;
import com.obdelia.cartoon.contract.LastReadContract;
import com.obdelia.cartoon.presenter.LastReadPresenter;
import com.obdelia.cartoon.utils.IntentSkipUtil;
import com.obdelia.cartoon.utils.SystemUtil;
import com.obdelia.cartoon.view.adapter.PlatformRecommendAdapter;

import java.util.List;

public class LastReadActivity extends BaseMvpActivity<LastReadPresenter> implements LastReadContract.View {

    int _talking_data_codeless_plugin_modified;
    /**
     * Intent extra keys the launcher must use; missing int extras fall back to 0.
     */
    public static final String MLIMIT = "limit";
    public static final String BOOKID = "book_id";
    public static final String BOOKNAME = "book_name";
    private int mLimit;
    private int mBookId;
    @BindView(R.id.tv_bg_msg)
    TextView tvBgMsg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    private String mBookName;
    @BindView(R.id.title_back)
    TextView titleBack;
    @BindView(R.id.tv_rv_title)
    TextView tvRvTitle;
    @BindView(R.id.title_txt)
    TextView titleTxt;

    private PlatformRecommendAdapter recommendAdapter;


    /**
     * Reads the extras and sets up the title bar, so titleBack and titleTxt must already be bound
     * when this runs. With no book_name extra, the title text stays as the layout left it.
     */
    protected void initLoadBefore() {
        mLimit = getIntent().getIntExtra(MLIMIT, 0);
        mBookId = getIntent().getIntExtra(BOOKID, 0);
        mBookName = getIntent().getStringExtra(BOOKNAME);

        SystemUtil.setTextViewLeftDrawable(titleBack, getResources().getDrawable(R.mipmap.titlebar_back));
        titleBack.setText(getString(R.string.title_back));
        titleBack.setTextSize(16);
        if (!TextUtils.isEmpty(mBookName)) {
            titleTxt.setText(mBookName);
        }

    }

    @Override
    public void initView() {
        mPresenter = new LastReadPresenter();
        mPresenter.attachView(this);
        initLoadBefore();
        // A limit of 0, including a missing extra, shows the still-writing image and message. Any
        // other value, such as 1, shows the finished image and thanks message.
        if (mLimit == 0) {
            ivBg.setImageResource(R.mipmap.ic_last_read_continu);
            tvBgMsg.setText("未完待续哦，作者努力码字中…");
        } else {
            ivBg.setImageResource(R.mipmap.ic_last_read_finish);
            tvBgMsg.setText("这本书已经完结啦，感谢您长久的支持~");
        }
        initRecyclerview();
        // Book id 0 is sent when the extra is absent.
        mPresenter.getRecommendBook(mBookId);
    }

    private void initRecyclerview() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Starts with no data; the grid is filled only when onGetRecommendBookSuccess arrives.
        recommendAdapter = new PlatformRecommendAdapter(this, null);
        recyclerView.setAdapter(recommendAdapter);
        recommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Takes the article id from the adapter's current data at the tapped position and
                // passes it as a long under the key "bookid".
                bundle.putLong("bookid", recommendAdapter.getData().get(position).getArticleid());
                startActivity(DetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_last_read;
    }

    @Override
    public void addOnClick() {
    }

    /**
     * Click routing comes only from this annotation; addOnClick is left empty.
     */
    @OnClick({R.id.title_back, R.id.tv_shujia, R.id.tv_shucheng})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.tv_shujia:

                // The string argument selects the destination inside IntentSkipUtil.
                IntentSkipUtil.intentSkipUtil(LastReadActivity.this, "bookshelf");

                break;
            case R.id.tv_shucheng:
                IntentSkipUtil.intentSkipUtil(LastReadActivity.this, "bookstore");
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onGetRecommendBookSuccess(List<BookDetialBean> list) {
        // An empty result hides the whole recommend block, title included, rather than showing an
        // empty grid.
        if (list.size() > 0) {
            llRecommend.setVisibility(View.VISIBLE);
            recommendAdapter.setList(list);
        } else {
            llRecommend.setVisibility(View.GONE);
        }
    }

    /**
     * Errors are not shown; the recommend block keeps whatever visibility it last had or the
     * layout gave it.
     */
    @Override
    public void onError(int errorCode, String message) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to the content view set up during
        // super.onCreate.
        ButterKnife.bind(this);
    }
}
