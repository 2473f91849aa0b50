package com.obdelia.cartoon.bean;

import java.io.Serializable;

/**
 * One book of a GoodBookBean page. No code reads its fields, so it has none. Serializable, so a
 * page's books go through GoodBookBean's parcel.
 */
public class RecommendsBean implements Serializable {
}
