package com.mimerio.soap.bean;

import java.io.Serializable;

/**
 * <p>Title: QueryFlowResp</p>
 * <p>Description: PK返回的流量查询实体类</p>
 * 
 */
public class QueryFlowResp implements Serializable {
	
	/**
	 * Fixed serialVersionUID; float fields come as numbers while the matching 2M fields are kept
	 * as strings.
	 */
	private static final long serialVersionUID = 8064918230986312680L;
	/**
	 * 处理结果状态，具体如下：
	 * 0：表示查询成功
	 * 1:表示没有找到流量数据
	 * 2:表示参数错误
	 * 3:表示手机用户不存在
	 * 4:产品错误
	 * 5:appkey错误
	 */
	public int status;
	/**
	 * 充流量手机号码令牌
	 */
	public String phoneNum;
	/**
	 * 处理结果说明信息
	 */
	public String retMsg;
	/**
	 * 已用3G流量
	 */
	public float used3gFlow;
	/**
	 * 3G剩余流量
	 */
	public float remain3GFlow;
	/**
	 * 4G剩余流量
	 */
	public float remain4GFlow;
	/**
	 * 定向流量总流量
	 */
	public float directionalTotalFlow;
	/**
	 * 定向流量已用流量
	 */
	public float directionalUsedFlow;
	/**
	 * 3G总流量
	 */
	public float total3gFlow;
	/**
	 * 客户端显示的流量详情，例:130M普通流量等
	 */
	public String flowInfo;
	//新增2M单位流量字段
	/**
	 * 3G剩余流量
	 */
	public String remain3GFlow2M;
	/**
	 * 4G剩余流量
	 */
	public String remain4GFlow2M;
	/**
	 * 定向流量总流量
	 */
	public String directionalTotalFlow2M;
	/**
	 * 定向流量已用流量
	 */
	public String directionalUsedFlow2M;
	/**
	 * 已用3G流量
	 */
	public String used3gFlow2M;
	/**
	 * 3G总流量
	 */
	public String total3gFlow2M;
	
	//定义不需要获取但是在界面上需要显示的值
	/**
	 * 监控点名称
	 */
	public String mpName;
	
	/**
	 * Zeroes the four remaining and directional flow values and empties mpName, so the screen
	 * shows 0 and a blank name before any data arrives.
	 */
	public QueryFlowResp() {
		// 1、3G剩余流量
		remain3GFlow = 0f;
		// 2、4G剩余流量
		remain4GFlow = 0f;
		// 3、定向流量总流量
		directionalTotalFlow = 0f;
		// 4、定向流量已用流量
		directionalUsedFlow = 0f;
		
		//字段默认值
		mpName = "";
	}
	
}
