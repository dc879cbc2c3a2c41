/*
 * Subclass of the JPush JCommonService that adds no members of its own.
 */
package com.gardalor.equipment.utils;

import cn.jpush.android.service.JCommonService;

public class MyJCommonService extends JCommonService {
}
