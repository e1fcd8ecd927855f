/*
 * Declares an empty class with no fields or methods.
 */
package com.drarelin.zhuamaolevel;

public class zhuamaolevel {
}
