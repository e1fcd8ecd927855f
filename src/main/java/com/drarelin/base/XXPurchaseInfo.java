package com.drarelin.base;

// 购买的信息
public class XXPurchaseInfo {
}
