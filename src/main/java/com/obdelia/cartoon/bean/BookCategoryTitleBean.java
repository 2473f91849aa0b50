package com.obdelia.cartoon.bean;

import java.util.List;

/**
 * One filter row of the category screen (book/book/category): its name, the request
 * parameter it sets (progress, word_total, sort or channel) and its choices.
 */
public class BookCategoryTitleBean {
    private String name;
    /**
     * Request parameter the row sets.
     */
    private String field;
    private List<Category> category;

    public String getName() {
        return name;
    }

    public String getField() {
        return field;
    }

    public List<Category> getCategory() {
        return category;
    }

    /**
     * One choice of a filter row: the label shown, the value sent, and whether it is selected.
     * The server marks the row's default choice; the client then keeps the selection.
     */
    public static class Category {
        /**
         * Label shown.
         */
        private String key;
        /**
         * Value sent for the row's parameter.
         */
        private int value;
        private boolean select;

        public String getKey() {
            return key;
        }

        public int getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
