/*
 * Holds the configuration and live request state of one ad slot: ids, type, screen placement as a
 * direction constant or explicit coordinates, the platform keys and the view it belongs to.
 * doRequest, doSucc and doFail move m_ad_status between pending, success and failure, while
 * m_querytime counts requests since the last result.
 */
package com.drarelin.base;

// 开启广告的数据
class BaseADInfo {
	public int m_ad_id; // 广告id
	public int m_ad_show_type = 0; // 广告类别
	public int m_ad_type = 0; // 广告类型
	public static int AD_DIRECTION_NONE = 0; // 没有方向

	public static int AD_DIRECTION_BOTTOM = 1; // 底部

	public static int AD_DIRECTION_BOTTOM_LEFT = 2; // 底部左侧

	public static int AD_DIRECTION_BOTTOM_RIGHT = 3; // 底部右侧

	public static int AD_DIRECTION_TOP = 4; // 顶部

	public static int AD_DIRECTION_TOP_LEFT = 5; // 顶部左侧

	public static int AD_DIRECTION_TOP_RIGHT = 6; // 顶部右侧

	public int m_ad_show_direction = AD_DIRECTION_NONE; // 广告的方向

	public int m_ad_x = -1; // 直接指定的广告的坐标(对于一些特殊广告来说)
	public int m_ad_y = -1; // 直接指定的广告的坐标(对于一些特殊广告来说)
	
	public int m_cur_retry_times = 0; // 当前已经重试的次数
	public int m_timeout_times = 0;
	public String m_key1 = new String(); // 广告的key1
	public String m_key2 = new String(); // 广告的key2

	public String m_viewname = new String(); // 此广告的处于哪个界面

	public int m_ad_status = 0; // 0,表示正在发送请求 1，表示 发送成功 -1=失败了

	public int m_querytime = 0; // 发送请求的次数

	/**
	 * Each request marks the slot pending and increments the count, so three requests without a
	 * result leave m_querytime at 3; doSucc and doFail reset it to 0.
	 */
	public void doRequest() {
		m_ad_status = 0;
		m_querytime++;
	}

	public void doSucc() {
		m_ad_status = 1;
		m_querytime = 0;
	}

	public void doFail() {
		m_ad_status = -1;
		m_querytime = 0;

	}
	
	/**
	 * Lists the fields for log output; m_timeout_times is left out.
	 */
	public String toString()
	{
		return "m_ad_id="+m_ad_id+
				",m_ad_show_type="+m_ad_show_type+
				",m_ad_type="+m_ad_type+
				",m_ad_show_direction="+m_ad_show_direction+
				",m_ad_x="+m_ad_x+
				",m_ad_y="+m_ad_y+
				",m_cur_retry_times="+m_cur_retry_times+
				",m_key1="+m_key1+
				",m_key2="+m_key2+
				",m_viewname="+m_viewname+
				",m_ad_status="+m_ad_status+
				",m_querytime="+m_querytime;
	}
}
