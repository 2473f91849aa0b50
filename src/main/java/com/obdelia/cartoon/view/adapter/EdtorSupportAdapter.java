/*
 * Binds editor-picked books as cards with title, author and cover, and can show a one-time
 * onboarding guide on the second card. The guide is offered only when the constructor's
 * isFirstData is true, StaticUtil.isCheck is off and the guide_app_new preference is not yet true.
 * BookStoreDataAdapter passes true only for the first "cartoon" or "square" section on its
 * recommend channel after a reset. showTimes limits the guide to one showing per adapter instance.
 */
package com.obdelia.cartoon.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdelia.cartoon.R;
import com.obdelia.cartoon.bean.ContentBean;
import com.obdelia.cartoon.bean.EventBean;
import com.obdelia.cartoon.utils.LogUtil;
import com.obdelia.cartoon.utils.StaticUtil;
import com.obdelia.cartoon.view.guide.BookStoreComponent;
import com.obdelia.cartoon.view.viewutil.GlideSingleton;
import com.obdelia.cartoon.view.viewutil.MyGuide;
import com.obdelia.cartoon.view.viewutil.guide.GuideBuilder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EdtorSupportAdapter extends BaseQuickAdapter<ContentBean, BaseViewHolder> {
    /**
     * Used for image loading and as the Activity that shows the guide.
     */
    private Context context;
    private long bookId;
    /**
     * Fixed at construction; unlike BookStoreDataAdapter, nothing here clears or resets it.
     */
    private boolean isFirstData;
    private int showTimes = 0;

    public EdtorSupportAdapter(Context context, List<ContentBean> data,boolean isFirstData) {
        super(R.layout.item_edtorsupport, data);
        this.context = context;
        this.isFirstData = isFirstData;
    }


    @Override
    protected void convert(BaseViewHolder helper, ContentBean item) {
        LinearLayout llGuide = helper.getView(R.id.ll_guide);
        helper.setText(R.id.tv_book_name, item.getTitle())
                .setText(R.id.tv_author_name, item.getAuthor());
        ImageView iv2 = helper.getView(R.id.iv_book_img);
        GlideSingleton.getInstance().loadImageview(context, item.getImagefname(), iv2,
                R.mipmap.ic_img_bg);
        if (!StaticUtil.isCheck&& !SPUtils.getInstance().getBoolean("guide_app_new",false)&&isFirstData){

            // indexOf returns the first element equal to item, so the guide targets position 1,
            // the second card; a list with fewer than two items never shows it.
            int i = getData().indexOf(item);
            if (i==1){
                if (showTimes == 0) {
                    showTimes++;
                    // The second card's article id is what the guide_first event carries.
                    bookId = getData().get(i).getArticleid();
                    // Deferred so the guide is built after this bind returns and the card can be
                    // located on screen.
                    llGuide.post(new Runnable() {
                        @Override
                        public void run() {
                            showGuideView(llGuide);
                        }
                    });
                }
            }
        }
    }
    /**
     * Same guide setup as in BookStoreDataAdapter, but it uses BookStoreComponent, and the context
     * given to the constructor must be an Activity.
     */
    public void showGuideView(View targetView) {
        final GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(targetView)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOverlayTarget(false)
                .setAutoDismiss(false)
                .setOutsideTouchable(false);

        builder.setOnHighTargeClickListener(new GuideBuilder.OnHighTargeClickListener() {
            @Override
            public void onHighTargeClick() {
                LogUtil.i("==onHighTargeClick==");
                EventBean eventBean = new EventBean();
                eventBean.setType("guide_first");
                eventBean.setBookId(bookId);
                EventBus.getDefault().post(eventBean);
                builder.dismissGuide();
            }
        });
        builder.addComponent(new BookStoreComponent());
        MyGuide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(true);
        guide.show((Activity) context);
    }

}
