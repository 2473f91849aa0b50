/*
 * Empty subclass of JPush's JCommonService, so it inherits all of its behaviour.
 */
package com.obdelia.cartoon.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}
