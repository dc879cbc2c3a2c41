package com.ixvelor.android.mimerio.util;

import java.util.HashMap;
import java.util.Map;

public class CityLatitudeLongitude {

    /**
     * Values are {latitude, longitude} in decimal degrees, e.g. Hangzhou 30.28 N, 120.15 E. Keys
     * are Chinese city names, so lookups must use the same spelling. The map is public and
     * mutable, so callers can change it at runtime.
     */
    public static Map<String, Double[]> sCityLatLotMap = new HashMap<String, Double[]>();
    static{
    	sCityLatLotMap.put("杭州", new Double[]{30.28,120.15});//Hang Zhou
        sCityLatLotMap.put("慈溪", new Double[]{30.17,121.27});//Ci Xi
        sCityLatLotMap.put("东阳", new Double[]{29.16,120.14});//Dong Yang
        sCityLatLotMap.put("奉化", new Double[]{29.39,121.24});//Feng Hua        
        sCityLatLotMap.put("富阳", new Double[]{30.03,119.57});//Fu Yang
        sCityLatLotMap.put("海宁",new Double[]{30.32,120.42});//Hai Ning
        sCityLatLotMap.put("湖州",new Double[]{30.52,120.06});//Hu Zhou
        sCityLatLotMap.put("建德", new Double[]{29.29,119.16});//Jian De
        sCityLatLotMap.put("江山",new Double[]{28.45,118.37});//Jiang Shan
        sCityLatLotMap.put("嘉兴",new Double[]{30.46,120.45});//Jia Xing
        sCityLatLotMap.put("金华",new Double[]{29.07,119.39});//Jin Hua
        sCityLatLotMap.put("兰溪",new Double[]{29.12,119.28});//Lan Xi
        sCityLatLotMap.put("临海",new Double[]{28.51,121.08});//Lin Hai
        sCityLatLotMap.put("丽水",new Double[]{28.27,119.54});//Li Shui
        sCityLatLotMap.put("龙泉",new Double[]{28.04,119.08});//Long Quan
        sCityLatLotMap.put("宁波",new Double[]{29.52,121.33});//Ning Bo
        sCityLatLotMap.put("平湖",new Double[]{30.42,121.01});//Ping Hu
        sCityLatLotMap.put("衢州",new Double[]{28.58,118.52});//Qu Zhou
        sCityLatLotMap.put("瑞安",new Double[]{27.48,120.38});//Rui An
        sCityLatLotMap.put("上虞",new Double[]{30.01,120.52});//Shang Yu
        sCityLatLotMap.put("绍兴",new Double[]{30.00,120.34});//Shao Xing
        sCityLatLotMap.put("台州",new Double[]{28.41,121.27});//Tai Zhou
        sCityLatLotMap.put("桐乡",new Double[]{30.38,120.32});//Tong Xiang
        sCityLatLotMap.put("温岭",new Double[]{28.22,121.21});//Wen Ling
        sCityLatLotMap.put("温州",new Double[]{28.00,120.70});//Wen Zhou
        sCityLatLotMap.put("萧山",new Double[]{30.09,120.16});//Xiao Shan
        sCityLatLotMap.put("义乌",new Double[]{29.18,120.04});//Yi Wu
        sCityLatLotMap.put("乐清",new Double[]{28.08,120.58});//Le Qing
        sCityLatLotMap.put("余杭",new Double[]{30.26,120.18});//Yu Hang
        sCityLatLotMap.put("余姚",new Double[]{30.02,121.10});//Yu Yao
        sCityLatLotMap.put("永康",new Double[]{29.54,120.01});//Yong Kang
        sCityLatLotMap.put("舟山",new Double[]{30.01,122.06});//Zhou Shan
        sCityLatLotMap.put("诸暨",new Double[]{29.43,120.14});//Zhu Ji
        sCityLatLotMap.put("福州",new Double[]{26.05,119.18});//Fu Zhou
        sCityLatLotMap.put("长乐",new Double[]{25.58,119.31});//Chang Le
        sCityLatLotMap.put("福安",new Double[]{27.06,119.39});//Fu An
        sCityLatLotMap.put("福清",new Double[]{25.42,119.23});//Fu Qing
        sCityLatLotMap.put("建瓯",new Double[]{27.03,118.20});//Jian Ou
        sCityLatLotMap.put("建阳",new Double[]{27.21,118.07});//Jian Yang
        sCityLatLotMap.put("晋江",new Double[]{24.49,118.35});//Jin Jiang
        sCityLatLotMap.put("龙海",new Double[]{24.26,117.48});//Long Hai
        sCityLatLotMap.put("龙岩",new Double[]{25.06,117.01});//Long Yan
        sCityLatLotMap.put("南安",new Double[]{24.57,118.23});//Nan An
        sCityLatLotMap.put("南平",new Double[]{26.38,118.10});//Nan Ping
        sCityLatLotMap.put("宁德",new Double[]{26.39,119.31});//Ning De
        sCityLatLotMap.put("莆田",new Double[]{24.26,119.01});//Pu Tian
        sCityLatLotMap.put("泉州",new Double[]{24.56,118.36});//Quan Zhou
        sCityLatLotMap.put("三明",new Double[]{26.13,117.36});//San Ming
        sCityLatLotMap.put("邵武",new Double[]{27.20,117.29});//Shao Wu
        sCityLatLotMap.put("石狮",new Double[]{24.44,118.38});//Shi Shi
        sCityLatLotMap.put("武夷山",new Double[]{27.46,118.02});//Wu Yi Shan
        sCityLatLotMap.put("厦门",new Double[]{24.27,118.06});//Xia Men
        sCityLatLotMap.put("永安",new Double[]{25.58,117.23});//Yong An
        sCityLatLotMap.put("漳平",new Double[]{25.17,117.24});//Zhang Ping
        sCityLatLotMap.put("漳州",new Double[]{24.31,117.39});//Zhang Zhou
    }
}
