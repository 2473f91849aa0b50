package com.obdelia.cartoon.view.dialog;

/**
 * @description: 退出阅读时提示加入书架。"加入书架" 回调 addBookshelf(true)，"暂不加入" 回调
 * addBookshelf(false)，两者都由调用方接着退出。
 */
public class HintAddBookshelfDialog extends ConfirmDialogFragment {

    private OnAddListener addListener;

    public void setAddListener(OnAddListener addListener) {
        this.addListener = addListener;
    }

    @Override
    String[] texts() {
        return new String[]{"加入书架", "喜欢这本书就加入书架吧，下次阅读更方便", "暂不加入", "加入书架"};
    }

    @Override
    void onLeft() {
        if (addListener != null) {
            addListener.addBookshelf(false);
        }
    }

    @Override
    void onRight() {
        if (addListener != null) {
            addListener.addBookshelf(true);
        }
    }

    // Closing it without an answer would leave the reader open, so only the buttons close it.
    @Override
    boolean answerRequired() {
        return true;
    }

    public interface OnAddListener {
        void addBookshelf(boolean isAddBookShelf);
    }
}
