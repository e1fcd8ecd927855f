package com.drarelin.base;

// 下载文件的信息
public class DownloadInfo {
}
