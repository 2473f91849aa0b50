package com.obdelia.cartoon.view.read;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a chapter as PageLoader lays it out.
 */
public class TxtPage {
    //在本章中的页码，从0开始
    int position;
    //章节标题
    String title;
    //lines 开头几行是标题（只有本章第一页有）
    int titleLines;
    //每一行的文字，段落的最后一行以"\n"结尾
    List<String> lines = new ArrayList<>();
    //广告页：没有文字，显示广告
    public boolean isAd;
    //章节中间的广告页；否则是章节末尾的广告页
    boolean isCenterAd;
}
