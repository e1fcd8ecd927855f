/*
 * Builds the container and layout parameters that place an ad view on screen.
 * createContainerLayout adds a child sized to its content to a given parent and returns it.
 * createLayoutParams makes full-width, content-height parameters. It offsets them horizontally to
 * centre an ad of the given width, and anchors them top or bottom by the ad's show direction.
 * createLayoutParamsBottomNosee returns parameters that push a view below the visible area. All
 * methods are static and share no state beyond the log tag.
 */
package com.drarelin.base;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

public class XXAdCreater {
	static String TAGNAME = "XXAdCreater";

	/**
	 * Adds a new empty RelativeLayout, sized to its content, to parentlayout and returns it for
	 * the caller to fill; baseinfo is not read.
	 */
	public static RelativeLayout createContainerLayout(Activity activity,
			BaseADInfo baseinfo, RelativeLayout parentlayout) {
		// 创建广告容器RelativeLayout
		RelativeLayout subLayput = new RelativeLayout(activity);
		RelativeLayout.LayoutParams subLayputParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		parentlayout.addView(subLayput, subLayputParams);
		return subLayput;
	}

	/**
	 * An adwidth of 0 keeps the left margin at 0. Otherwise the screen width goes through px2dip
	 * and the spare width is halved, then clamped at 0 for ads wider than the screen. The result
	 * goes back through dip2px. Example: a converted width of 360 and adwidth 320 give (360-320)/2
	 * = 20 before the conversion back.
	 */
	static RelativeLayout.LayoutParams createLayoutParams(BaseADInfo baseinfo,
			int adwidth) {
		// 创建广告外层LayoutParams
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		int left_pos = 0;
		if (adwidth == 0) {
			left_pos = 0;
		} else {
			left_pos = (XXAndroidDevice.px2dip(XXAndroidDevice
					.getScreenWidth()) - adwidth) / 2;
			if (left_pos < 0) {
				left_pos = 0;
			}

			Log.e("GuomobLog", "位置修正 postion reset t1="+ XXAndroidDevice.px2dip(XXAndroidDevice.getScreenWidth()) + ",t2=" +  XXAndroidDevice.getScreenWidth() + ",left_pos=" + left_pos);
			left_pos = XXAndroidDevice.dip2px(left_pos);
			Log.e("GuomobLog", "位置修正2 postion reset t1="+ XXAndroidDevice.px2dip(XXAndroidDevice.getScreenWidth()) + ",t2=" +  XXAndroidDevice.getScreenWidth() + ",left_pos=" + left_pos);
		}

		// Direction NONE aligns to the parent bottom and raises the ad by m_ad_y minus the ad
		// height. For example, m_ad_y 100 and height 50 give a bottom margin of 50, with any
		// fraction dropped by the int cast.
		if (baseinfo.m_ad_show_direction == BaseADInfo.AD_DIRECTION_NONE) {
			double bttom = baseinfo.m_ad_y
					- XXAndroidDevice.getAdHeight(baseinfo.m_ad_show_type);
			Log.d(TAGNAME,
					"startAdAtPosition =%f " + XXAndroidDevice.getScreenHeight()
							+ ",ady=" + baseinfo.m_ad_y + ",getAdHeight="
							+ XXAndroidDevice.getAdHeight(baseinfo.m_ad_show_type)
							+ ",bttom=" + bttom);
			layoutParams.bottomMargin = (int) bttom;
			layoutParams.leftMargin = left_pos;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			Log.i(TAGNAME, "设置位置 createLayoutParams");
		} else if (baseinfo.m_ad_show_direction == BaseADInfo.AD_DIRECTION_TOP) {
			double bttom = baseinfo.m_ad_y
					- XXAndroidDevice.getAdHeight(baseinfo.m_ad_show_type);
			Log.d(TAGNAME,
					"startAdAtPosition =%f " + XXAndroidDevice.getScreenHeight()
							+ ",ady=" + baseinfo.m_ad_y + ",getAdHeight="
							+ XXAndroidDevice.getAdHeight(baseinfo.m_ad_show_type)
							+ ",bttom=" + bttom);

			layoutParams.leftMargin = left_pos;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					RelativeLayout.TRUE);
			Log.i(TAGNAME, "设置位置 createLayoutParams");
        } else if (baseinfo.m_ad_show_direction == BaseADInfo.AD_DIRECTION_TOP_LEFT) {
			double bttom = baseinfo.m_ad_y
					- XXAndroidDevice.getAdHeight(baseinfo.m_ad_show_type);
			Log.d(TAGNAME,
					"startAdAtPosition =%f " + XXAndroidDevice.getScreenHeight()
							+ ",ady=" + baseinfo.m_ad_y + ",getAdHeight="
							+ XXAndroidDevice.getAdHeight(baseinfo.m_ad_show_type)
							+ ",bttom=" + bttom);

			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					RelativeLayout.TRUE);
			Log.i(TAGNAME, "设置位置 createLayoutParams");
		} else {
			layoutParams.leftMargin = left_pos;
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
					RelativeLayout.TRUE);
			Log.i(TAGNAME, "设置位置 createLayoutParams 底部");
		}

		return layoutParams;
	}

	static RelativeLayout.LayoutParams createLayoutParamsBottomNosee() {
		// 创建移出屏幕外的LayoutParams
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		// A large negative margin under bottom alignment moves the view beneath the visible area
		// while it stays attached to its parent.
		layoutParams.bottomMargin = -2000;
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,
				RelativeLayout.TRUE);
		Log.i(TAGNAME, "设置位置 createLayoutParamsBottomNosee");

		return layoutParams;
	}
}
