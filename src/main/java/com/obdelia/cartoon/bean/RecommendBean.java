package com.obdelia.cartoon.bean;

import java.util.List;

/**
 * One book store module: its title, its layout (shape) and its items; "child" modules hold
 * sub-lists instead.
 */
public class RecommendBean {
    private String name;
    private String shape;
    private List<ContentBean> content;
    private List<RecommendContentBean> child;

    public String getName() {
        return name;
    }

    public String getShape() {
        return shape;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public List<RecommendContentBean> getChild() {
        return child;
    }

    /**
     * One sub-list of a module, with its own title, colours and items.
     */
    public static class RecommendContentBean {
        private String name;
        private String desc;
        private String left_color;
        private String right_color;
        private List<ContentBean> content;

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getLeft_color() {
            return left_color;
        }

        public String getRight_color() {
            return right_color;
        }

        public List<ContentBean> getContent() {
            return content;
        }
    }
}
