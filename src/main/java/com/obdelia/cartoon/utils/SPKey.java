package com.obdelia.cartoon.utils;

/**
 *文件描述：记录通用的键值
 *
 */
public class SPKey {

    /**
     * These strings name stored files and keys. Changing one leaves data saved under the old name
     * unread.
     */
    public static final String SHAREDFILENAME="MPShared";//默认的SharedPerferences文件name

    public static final String FILE_NAME = "locationData";//记录当前阅读的位置

    public static final String READSCREEN="ReadScreen";//阅读屏保

    public static final String READTURNWAY="ReadTurnWay";//阅读翻页方式

    public static final String USERINFO="UserInfo";//记录用户登录返回的数据
    public static final String BOOKSHELF="BookShelf";//以登录状态为名 缓存书架的书籍和阅读记录

    public static final String BOOKINFO="Bookinfo";// 本地缓存书本摘要信息 （命名规则key = BOOKINFO + book_id）
    public static final String NOTIFY = "Notify";//缓存下载小说信息 （命名规则 key = NOTIFY + book_id）

    public static final String ISFIRST="isFirst";//标记是否为第一次
}
