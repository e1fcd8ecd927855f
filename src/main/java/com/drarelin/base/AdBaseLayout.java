package com.drarelin.base;

// 各种广告窗口的公共接口
interface AdBaseLayout {
	// 获取广告基本信息
	BaseADInfo getAdInfo();

	// 打开广告窗口
	void openAD();

	// 首次显示广告
	void FirstShow();

	// 隐藏广告窗口
	void HideAd(Boolean hide);

	// 广告显示超时
	void AdShowTimeout();

	// 关闭这个广告
	void CloseAd();
}
