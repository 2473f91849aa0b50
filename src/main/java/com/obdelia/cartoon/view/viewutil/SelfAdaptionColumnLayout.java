/*
 * Lays out text items left to right in horizontal rows stacked vertically, and starts a new row
 * when the next item would not fit the layout width. Each item is a map pairing a TextView,
 * created once and reused, with a TextItem that holds its text, icon, size, color, padding and
 * background. The add, remove and set methods only change that list. notifyDataSetChanged then
 * throws away every row and rebuilds them through drawText, one item at a time, with currentLength
 * tracking the width used in the last row. The first rebuild runs from a global layout listener
 * once the width is known, and a click rebuilds the rows with the clicked item selected.
 */
package com.obdelia.cartoon.view.viewutil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tendcloud.dot.DotOnclickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 本布局为每列高度均为均值，宽度均为wrap_content的自适应布局
 */
public class SelfAdaptionColumnLayout extends LinearLayout {
    /**
     * Map keys under which each entry in list stores its TextView and its TextItem.
     */
    private static final String KEY_TEXTVIEW = "KAY_TEXTVIEW";
    private static final String KEY_TEXTITEM = "KEY_TEXTITEM";
    /**
     * Values accepted by setIconGravity; drawText compares iconGravity against these two.
     */
    public static final int ICON_LEFT = 1;
    public static final int ICON_RIGHT = 2;
    private Context context;
    /**
     * One map per item, in display order; the index in this list is the position passed to
     * callbacks and to notifyDataSetChanged.
     */
    private ArrayList<HashMap> list;
    /**
     * Width in pixels against which rows wrap; while it is 0, notifyDataSetChanged does nothing.
     */
    private int layoutWidth;
    private OnItemClickListener listener;
    /**
     * Vertical gap between rows and horizontal gap between items in a row, both in dp and
     * converted with dp2px at draw time.
     */
    private int lineMargin = 10;
    private int columnMargin = 20;
    /**
     * Text colors used when an item's own textColor is 0; selectColor marks the selected item.
     */
    private int defaultColor = Color.parseColor("#333333");
    private int selectColor = Color.parseColor("#FDA904");

    /**
     * Text size in sp used when an item's textSize is 0.
     */
    private int defaultSize = 14;
    private int iconGravity = ICON_LEFT;
    private int iconPadding = 5;
    /**
     * Pixel width used so far in the last row, without the layout's own padding; reset by
     * notifyDataSetChanged and updated after each item is placed.
     */
    private int currentLength = 0;

    public SelfAdaptionColumnLayout(Context context) {
        this(context, null);
    }

    public SelfAdaptionColumnLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SelfAdaptionColumnLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Sets up an empty vertical layout and defers the first build until the view has been laid
     * out.
     */
    private void init(Context context) {
        this.context = context;
        list = new ArrayList<>();
        setOrientation(VERTICAL);
        setGravity(Gravity.LEFT);
        // Layout width is unknown until the first layout pass, so the listener removes itself
        // once the layout has a non-zero width, records the width and builds the rows with item 0
        // selected. Items added before that pass are drawn then.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layoutWidth = getWidth();
                if (layoutWidth == 0) {
                    return;
                }
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                notifyDataSetChanged(0);
            }
        });
    }

    /**
     * Rows are built only in code and removeAllViews discards every child on each rebuild, so
     * children declared in XML are rejected at inflation.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() != 0) {
            throw new RuntimeException("layout should not have any child");
        }
    }

    /**
     * Refreshes layoutWidth on every layout pass, so later rebuilds wrap against the current
     * measured width.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        layoutWidth = getMeasuredWidth();
    }

    /**
     * Places one item: the first item of a rebuild opens a row, and each later item either joins
     * the last row or opens a new one, depending on the measured width. The TextView is styled the
     * same way in every branch, and its click handler captures position. Must be called in list
     * order after currentLength is reset, because the wrap test relies on currentLength describing
     * the last row.
     */
    private void drawText(final int position, TextView textView, TextItem textItem, boolean isSelect) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The paint size is textSize·scaledDensity/density so that dp2px(measureText) later gives
        // the real pixel width. For example, at 14sp with scaledDensity 3.6 and density 3, the
        // paint uses 16.8 and dp2px multiplies by 3, giving the width at 50.4px, which is 14·3.6.
        paint.setTextSize((textItem.getTextSize() == 0 ? defaultSize : textItem.getTextSize()) * context.getResources().getDisplayMetrics().scaledDensity / context.getResources().getDisplayMetrics().density);
        if (textItem.getIcon() != null && textItem.isShowIcon()) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the icon is
            // given an iconSize-dp square first.
            textItem.getIcon().setBounds(0, 0, dp2px(textItem.getIconSize()), dp2px(textItem.getIconSize()));
        }
        // With no rows yet, this item always opens the first row, and that row gets no top margin.
        if (getChildCount() == 0) {
            LinearLayout line = new LinearLayout(context);
            line.setGravity(Gravity.CENTER_VERTICAL);
            line.setOrientation(HORIZONTAL);
            textView.setText(textItem.getText());
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setSingleLine(true);
            textView.setTextSize(textItem.getTextSize() == 0 ? defaultSize : textItem.getTextSize());
            // A non-zero item textColor is used in both states, so selection is visible only for
            // items whose textColor is 0.
            if (isSelect) {
                textView.setTextColor(textItem.getTextColor() == 0 ? selectColor : textItem.getTextColor());
            } else {
                textView.setTextColor(textItem.getTextColor() == 0 ? defaultColor : textItem.getTextColor());
            }

            textView.setPadding(dp2px(textItem.getTextPaddingLeftRight()), dp2px(textItem.getTextPaddingTopBottom()), dp2px(textItem.getTextPaddingLeftRight())
                    , dp2px(textItem.getTextPaddingTopBottom()));
            // iconGravity ICON_LEFT puts the icon on the left, ICON_RIGHT on the right.
            // Any other value hides the icon.
            textView.setCompoundDrawables(textItem.getIcon() == null || !textItem.isShowIcon() || iconGravity != ICON_LEFT ? null : textItem.getIcon()
                    , null, textItem.getIcon() == null || !textItem.isShowIcon() || iconGravity != ICON_RIGHT ? null : textItem.getIcon(), null);

            textView.setCompoundDrawablePadding(dp2px(iconPadding));
            textView.setBackgroundDrawable(textItem.getTextBackground());

            // Rebuilding with the clicked position selected happens only when a listener is set;
            // with none, clicks change nothing.
            textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (SelfAdaptionColumnLayout.this.listener != null) {
                        SelfAdaptionColumnLayout.this.listener.onItemClick(position, ((TextItem) list.get(position).get(KEY_TEXTITEM)).getText());
                        notifyDataSetChanged(position);
                    }
                }
            }));

            // removeAllViews detaches only the rows, and the reused TextView still sits in its old
            // row, so it is detached here; adding a view that already has a parent throws
            // IllegalStateException.
            if (textView.getParent()!=null){
                ((LinearLayout) textView.getParent()).removeView(textView);
            }

            line.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            // Starts the row width with this item's width: text, both side paddings, and the icon
            // plus its padding when the icon is shown. Layout padding and margins are left out.
            if (textItem.getIcon() != null && textItem.isShowIcon()) {
                currentLength = dp2px(iconPadding) + dp2px(textItem.getTextPaddingLeftRight()) * 2 + dp2px(paint.measureText(textItem.getText())) + dp2px(textItem.getIconSize());
            } else {
                currentLength = dp2px(textItem.getTextPaddingLeftRight()) * 2 + dp2px(paint.measureText(textItem.getText()));
            }
        } else {
            boolean isCreateNewLine = false;
            // The last row is the only row still being filled.
            LinearLayout line = (LinearLayout) getChildAt(getChildCount() - 1);

            if (textItem.getIcon() != null && textItem.isShowIcon()) {
                // The item wraps when the row width, plus a column margin, plus this item's width,
                // plus the left and right padding would exceed the layout width.
                if (currentLength + dp2px(columnMargin) + dp2px(iconPadding) + dp2px(textItem.getTextPaddingLeftRight()) * 2 + dp2px(paint.measureText(textItem.getText())) + dp2px(textItem.getIconSize()) + getPaddingLeft() + getPaddingRight() > layoutWidth) {
                    isCreateNewLine = true;
                }
            } else {
                if (currentLength + dp2px(columnMargin) + dp2px(textItem.getTextPaddingLeftRight()) * 2 + dp2px(paint.measureText(textItem.getText())) + getPaddingLeft() + getPaddingRight() > layoutWidth) {
                    isCreateNewLine = true;
                }
            }

            // The item that starts a new row is placed even if it alone is wider than the layout,
            // so an oversized item gets its own row.
            if (isCreateNewLine) {
                line = new LinearLayout(context);
                line.setGravity(Gravity.CENTER_VERTICAL);
                line.setOrientation(HORIZONTAL);
                textView.setText(textItem.getText());
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextSize(textItem.getTextSize() == 0 ? defaultSize : textItem.getTextSize());
                if (isSelect) {
                    textView.setTextColor(textItem.getTextColor() == 0 ? selectColor : textItem.getTextColor());
                } else {
                    textView.setTextColor(textItem.getTextColor() == 0 ? defaultColor : textItem.getTextColor());
                }

                textView.setPadding(dp2px(textItem.getTextPaddingLeftRight()), dp2px(textItem.getTextPaddingTopBottom()), dp2px(textItem.getTextPaddingLeftRight())
                        , dp2px(textItem.getTextPaddingTopBottom()));

                textView.setCompoundDrawables(textItem.getIcon() == null || !textItem.isShowIcon() || iconGravity != ICON_LEFT ? null : textItem.getIcon()
                        , null, textItem.getIcon() == null || !textItem.isShowIcon() || iconGravity != ICON_RIGHT ? null : textItem.getIcon(), null);

                textView.setCompoundDrawablePadding(dp2px(iconPadding));
                textView.setBackgroundDrawable(textItem.getTextBackground());

                textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SelfAdaptionColumnLayout.this.listener != null) {
                            SelfAdaptionColumnLayout.this.listener.onItemClick(position, ((TextItem) list.get(position).get(KEY_TEXTITEM)).getText());
                            notifyDataSetChanged(position);
                        }
                    }
                }));

                if (textView.getParent()!=null){
                    ((LinearLayout) textView.getParent()).removeView(textView);
                }

                line.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                // Every row after the first is pushed down by lineMargin.
                addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                ((LayoutParams) line.getLayoutParams()).setMargins(0, dp2px(lineMargin), 0, 0);

                if (textItem.getIcon() != null && textItem.isShowIcon()) {
                    currentLength = dp2px(iconPadding) + dp2px(textItem.getTextPaddingLeftRight()) * 2 + dp2px(paint.measureText(textItem.getText())) + dp2px(textItem.getIconSize());
                } else {
                    currentLength = dp2px(textItem.getTextPaddingLeftRight()) * 2 + dp2px(paint.measureText(textItem.getText()));
                }
            } else {
                // The item fits, so it is appended to the last row with a columnMargin gap to its
                // left. For example, with layoutWidth 1080, no padding, currentLength 900,
                // columnMargin 60px and an item 150px wide, 900 + 60 + 150 = 1110 > 1080, so that
                // item would have wrapped instead.
                textView.setText(textItem.getText());
                textView.setGravity(Gravity.CENTER);
                textView.setSingleLine(true);
                textView.setTextSize(textItem.getTextSize() == 0 ? defaultSize : textItem.getTextSize());
                if (isSelect) {
                    textView.setTextColor(textItem.getTextColor() == 0 ? selectColor : textItem.getTextColor());
                } else {
                    textView.setTextColor(textItem.getTextColor() == 0 ? defaultColor : textItem.getTextColor());
                }

                textView.setPadding(dp2px(textItem.getTextPaddingLeftRight()), dp2px(textItem.getTextPaddingTopBottom()), dp2px(textItem.getTextPaddingLeftRight())
                        , dp2px(textItem.getTextPaddingTopBottom()));

                textView.setCompoundDrawables(textItem.getIcon() == null || !textItem.isShowIcon() || iconGravity != ICON_LEFT ? null : textItem.getIcon()
                        , null, textItem.getIcon() == null || !textItem.isShowIcon() || iconGravity != ICON_RIGHT ? null : textItem.getIcon(), null);

                textView.setCompoundDrawablePadding(dp2px(iconPadding));

                textView.setBackgroundDrawable(textItem.getTextBackground());

                textView.setOnClickListener(DotOnclickListener.getDotOnclickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SelfAdaptionColumnLayout.this.listener != null) {
                            SelfAdaptionColumnLayout.this.listener.onItemClick(position, ((TextItem) list.get(position).get(KEY_TEXTITEM)).getText());
                            notifyDataSetChanged(position);
                        }
                    }
                }));

                if (textView.getParent()!=null){
                    ((LinearLayout) textView.getParent()).removeView(textView);
                }

                // The margin is set after addView because the LayoutParams object is only
                // reachable through the view once it has been added.
                line.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

                ((LayoutParams) textView.getLayoutParams()).setMargins(dp2px(columnMargin), 0, 0, 0);

                if (textItem.getIcon() != null && textItem.isShowIcon()) {
                    // Adds the gap and this item's width so the next item's wrap test sees the
                    // full row.
                    currentLength += dp2px(columnMargin) + dp2px(iconPadding) + dp2px(textItem.getTextPaddingLeftRight()) * 2 + dp2px(paint.measureText(textItem.getText())) + dp2px(textItem.getIconSize());
                } else {
                    currentLength += dp2px(columnMargin) + dp2px(textItem.getTextPaddingLeftRight()) * 2 + dp2px(paint.measureText(textItem.getText()));
                }
            }
        }
    }

    /**
     * 添加条目
     *
     * @param text 条目名称
     */
    public void addItem(String text) {

        // Adds an item with only text: size and color 0 fall back to the defaults, there is no
        // padding and no icon. It is drawn on the next notifyDataSetChanged.
        HashMap hashMap = new HashMap();
        hashMap.put(KEY_TEXTVIEW, new TextView(context));
        hashMap.put(KEY_TEXTITEM, new TextItem(text));
        list.add(hashMap);
    }

    /**
     * 添加条目
     *
     * @param textItems 条目集合
     */
    public void addItems(List<String> textItems) {

        // Appends one text-only item per string in order; an empty list adds nothing, and a null
        // list throws NullPointerException on size().
        if (textItems.size() > 0) {
            for (int i = 0; i < textItems.size(); i++) {
                HashMap hashMap = new HashMap();
                hashMap.put(KEY_TEXTVIEW, new TextView(context));
                hashMap.put(KEY_TEXTITEM, new TextItem(textItems.get(i)));
                this.list.add(hashMap);
            }
        }
    }

    /**
     * 添加条目
     *
     * @param text                  条目名称
     * @param textSize              文字大小
     * @param textColor             文字颜色
     * @param textPaddingTopBottom  上下padding
     * @param textPaddingLeftRight  左右padding
     * @param textBackgroundDrawble 背景
     */
    public void addItem(String text, int textSize, int textColor, int textPaddingTopBottom, int textPaddingLeftRight, Drawable textBackgroundDrawble) {


        // Size or color 0 here means the layout default is used; padding values are in dp.
        HashMap hashMap = new HashMap();
        hashMap.put(KEY_TEXTVIEW, new TextView(context));
        hashMap.put(KEY_TEXTITEM, new TextItem(text, textSize, textColor, textPaddingTopBottom, textPaddingLeftRight, textBackgroundDrawble));
        list.add(hashMap);
    }

    /**
     * 添加带icon条目
     *
     * @param Icon                  icon
     * @param iconSize              iconSize
     * @param isShowIcon            是否显示icon
     * @param text                  条目名称
     * @param textSize              文字大小
     * @param textColor             文字颜色
     * @param textPaddingTopBottom  上下padding
     * @param textPaddingLeftRight  左右padding
     * @param textBackgroundDrawble 背景
     */
    public void addItem(Drawable Icon, int iconSize, boolean isShowIcon, String text, int textSize, int textColor, int textPaddingTopBottom, int textPaddingLeftRight, Drawable textBackgroundDrawble) {

        // The icon is drawn only if it is non-null and isShowIcon is true, on the side chosen by
        // setIconGravity; iconSize is in dp.
        HashMap hashMap = new HashMap();
        hashMap.put(KEY_TEXTVIEW, new TextView(context));
        hashMap.put(KEY_TEXTITEM, new TextItem(Icon, iconSize, isShowIcon, text, textSize, textColor, textPaddingTopBottom, textPaddingLeftRight, textBackgroundDrawble));
        list.add(hashMap);
    }

    /**
     * 移除条目
     *
     * @param position 位置
     */
    public void removeItem(int position) {
        // Later items shift down one position; the rows on screen and their click positions stay
        // as they are until the next rebuild.
        list.remove(position);
    }

    /**
     * 删除所有item
     */
    public void removeAllItem() {
        // Empties the item list; the rows already on screen stay until notifyDataSetChanged.
        list.clear();
    }

    /**
     * 获取单个条目
     *
     * @param position 位置
     * @return text实体
     */
    public TextItem getItem(int position) {
        // Returns the stored TextItem itself, so changes made through its setters appear after the
        // next rebuild.
        return (TextItem) list.get(position).get(SelfAdaptionColumnLayout.KEY_TEXTITEM);
    }

    /**
     * 修改单个条目
     *
     * @param position 位置
     * @param textItem text实体
     */
    public void setItem(int position, TextItem textItem) {
        // Replaces the item's data but keeps its TextView, which is restyled on the next rebuild.
        list.get(position).put(KEY_TEXTITEM, textItem);
    }

    /**
     * 清除所有条目
     */
    public void clearAllItem() {
        // Same effect as removeAllItem.
        list.clear();
    }

    /**
     * 获取条目个数
     *
     * @return 个数
     */
    public int getItemCount() {
        // Counts items in the list, which can differ from what is drawn until the next rebuild.
        return list.size();
    }

    /**
     * 换行margin
     *
     * @param lineMargin 换行距离
     */
    public void setLineMargin(int lineMargin) {
        // Value in dp; applies from the next rebuild.
        this.lineMargin = lineMargin;
    }

    /**
     * 列之中的margin
     *
     * @param columnMargin columnMargin
     */
    public void setColumnMargin(int columnMargin) {
        // Value in dp; it is used both as the gap between items and in the wrap test.
        this.columnMargin = columnMargin;
    }

    /**
     * 设置默认字体颜色
     *
     * @param defaultColor 默认颜色
     */
    public void setDefaultColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }

    /**
     * 设置默认字体大小
     *
     * @param sp 默认字体大小（sp单位）
     */
    public void setDefaultSize(int sp) {
        // Applies to items whose textSize is 0, from the next rebuild.
        this.defaultSize = sp;
    }

    /**
     * 设置Drawable方向
     *
     * @param iconGravity ICON_LEFT  ICON_RIGHT
     */
    public void setIconGravity(int iconGravity) {
        // Any value other than ICON_LEFT or ICON_RIGHT hides every icon, but the icon width is
        // still counted in row widths.
        this.iconGravity = iconGravity;
    }

    /**
     * 设置Drawable与文字间距
     *
     * @param dp Drawable与文字间距(dp单位)
     */
    public void setIconPadding(int dp) {
        // Value in dp; it is counted in row widths only for items that show an icon.
        this.iconPadding = dp;
    }

    /**
     * 重置
     */
    public void notifyDataSetChanged(int selectPosition) {
        // Returns early until a width is known; the layout listener set in init calls this again
        // once layout has happened. Resets currentLength and removes every row so that drawText
        // starts from an empty layout.
        if (layoutWidth == 0) {
            return;
        }
        currentLength = 0;
        removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            // Only the item whose index equals selectPosition is drawn as selected; a position
            // outside the list, such as -1, leaves none selected.
            if (i == selectPosition) {
                drawText(i, (TextView) list.get(i).get(KEY_TEXTVIEW), (TextItem) list.get(i).get(KEY_TEXTITEM), true);
            } else {
                drawText(i, (TextView) list.get(i).get(KEY_TEXTVIEW), (TextItem) list.get(i).get(KEY_TEXTITEM), false);
            }
        }
    }

    /**
     * Receives the clicked item's position and text; it fires before the rows are rebuilt with
     * that item selected.
     */
    public interface OnItemClickListener {
        /**
         * item点击
         *
         * @param position 点击条目
         * @param text     点击条目内容
         */
        void onItemClick(int position, String text);
    }

    /**
     * Converts sp to pixels using the font scale, rounding to the nearest pixel for positive
     * values.
     */
    private int sp2px(float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * Rounds to the nearest pixel for positive values; for example, 10dp at density 2.75 gives
     * 27.5 + 0.5 = 28.0, which truncates to 28.
     */
    private int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 设置点击
     *
     * @param listener 点击回调
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Without a listener, clicks neither report nor change the selection.
        this.listener = listener;
    }

    /**
     * Holds one item's display data. A textSize or textColor of 0 means the layout default is
     * used, a null icon or isShowIcon false draws no icon, and padding and iconSize are in dp.
     */
    class TextItem {
        private Drawable icon;
        private int iconSize;
        /**
         * 文字
         */
        private String text;
        private boolean isShowIcon;
        /**
         * 字体大小
         */
        private int textSize;
        /**
         * 字体颜色
         */
        private int textColor;
        /**
         * 上下padding
         */
        private int textPaddingTopBottom;
        /**
         * 左右padding
         */
        private int textPaddingLeftRight;
        /**
         * 背景
         */
        private Drawable textBackground;

        /**
         * Leaves every other field at 0, null or false, so the item uses the default size and
         * colors, has no padding and shows no icon.
         */
        public TextItem(String text) {
            this.text = text;
        }

        public TextItem(String text, int textSize, int textColor
                , int textPaddingTopBottom, int textPaddingLeftRight, Drawable textBackgroundDrawble) {
            this.text = text;
            this.textSize = textSize;
            this.textColor = textColor;
            this.textPaddingTopBottom = textPaddingTopBottom;
            this.textPaddingLeftRight = textPaddingLeftRight;
            this.textBackground = textBackgroundDrawble;
        }

        public TextItem(Drawable icon, int iconSize, boolean isShowIcon, String text, int textSize
                , int textColor, int textPaddingTopBottom, int textPaddingLeftRight, Drawable textBackgroundDrawble) {
            this.icon = icon;
            this.iconSize = iconSize;
            this.text = text;
            this.isShowIcon = isShowIcon;
            this.textSize = textSize;
            this.textColor = textColor;
            this.textPaddingTopBottom = textPaddingTopBottom;
            this.textPaddingLeftRight = textPaddingLeftRight;
            this.textBackground = textBackgroundDrawble;
        }

        public Drawable getIcon() {
            return icon;
        }

        public void setIcon(Drawable icon) {
            this.icon = icon;
        }

        public int getIconSize() {
            return iconSize;
        }

        public void setIconSize(int iconSize) {
            this.iconSize = iconSize;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public boolean isShowIcon() {
            return isShowIcon;
        }

        public void setIsShowIcon(boolean isShowIcon) {
            this.isShowIcon = isShowIcon;
        }

        public int getTextSize() {
            return textSize;
        }

        public void setTextSize(int textSize) {
            this.textSize = textSize;
        }

        public int getTextColor() {
            return textColor;
        }

        public int getTextPaddingTopBottom() {
            return textPaddingTopBottom;
        }

        public void setTextPaddingTopBottom(int textPaddingTopBottom) {
            this.textPaddingTopBottom = textPaddingTopBottom;
        }

        public int getTextPaddingLeftRight() {
            return textPaddingLeftRight;
        }

        public void setTextPaddingLeftRight(int textPaddingLeftRight) {
            this.textPaddingLeftRight = textPaddingLeftRight;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public Drawable getTextBackground() {
            return textBackground;
        }

        public void setTextBackground(Drawable textBackground) {
            this.textBackground = textBackground;
        }
    }

}
