/*
 * Stand-in for the Umeng update service's answer about a new version.
 */
package com.umeng.update;

public class UpdateResponse {
}
