/*
 * Holds the book-store recommendation data as two lists, matching the two keys of the sample
 * record: banner entries typed as ContentBean and resource entries typed as RecommendBean. It has
 * no parcel support and only plain getters and setters.
 */
package com.obdelia.cartoon.bean;

import java.util.List;

public class BookStoreRecommendBean {

    /**
     * banner : [{"ext":0,"id":8,"sync":0,"type":1,"url":"https://www.baidu.com/"},{"ext":0,"id":22,"sync":2,"type":1,"url":"https://www.zhihu.com/"}]
     * resource : [{"id":1,"position":"1st Banner","title":"首页Banner更新部分。","thumb_pic_url":"https://www.taobao.com/"},{"id":2,"position":"2nd Recommend","title":"编辑力荐更新部分。","thumb_pic_url":"https://www.jianshu.com/"},{"id":4,"position":"4th Recommend","title":"经典更新部分。","thumb_pic_url":"https://www.douban.com/"},{"id":3,"position":"3rd Recommend","title":"佳作更新部分。","thumb_pic_url":"https://www.zhihu.com/"}]
     */
    private List<ContentBean> banner;
    /**
     * resource reuses RecommendBean, the same element type used by every list in
     * BookStoreListBean.
     */
    private List<RecommendBean> resource;

    public List<ContentBean> getBanner() {
        return banner;
    }

    public void setBanner(List<ContentBean> banner) {
        this.banner = banner;
    }

    public List<RecommendBean> getResource() {
        return resource;
    }

    public void setResource(List<RecommendBean> resource) {
        this.resource = resource;
    }

}
