/*
 * Confirmation before removing the selected books from the shelf; only the right button calls the
 * listener.
 */
package com.obdelia.cartoon.view.dialog;

/**
 * @description: 书架删除确认弹窗，确定后回调 removeBookshelf。
 */
public class HintRemoveBookshelfDialog extends ConfirmDialogFragment {

    private OnRemoveListener removeListener;

    public void setRemoveListener(OnRemoveListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    String[] texts() {
        return new String[]{"提示", "确定将选中的书籍移出书架吗？", "取消", "移出书架"};
    }

    /**
     * Without a listener, confirming only closes the dialog.
     */
    @Override
    void onRight() {
        if (removeListener != null) {
            removeListener.removeBookshelf();
        }
    }

    public interface OnRemoveListener {
        void removeBookshelf();
    }
}
