package com.obdelia.cartoon.bean;

/**
 * One book of a GoodBookBean page. No code reads its fields, so it has none.
 */
public class RecommendsBean {
}
