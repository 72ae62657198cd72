/*
 * Change hands back its second argument, time_early, unchanged.
 */
package com.yw.zjt.utils;

public class TimeChange {
    public static String Change(String time_late, String time_early) {
        return time_early;
    }
}
