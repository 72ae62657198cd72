/*
 * Pairs one key string with one value string, both public and set by the constructor.
 */
package com.yw.zjt.utils;

/**
 * 封装一些属性
 */
public class WebServiceProperty {
    /**
     * 键
     */
    public String Key;

    /**
     * 值
     */
    public String Value;

    public WebServiceProperty(String key, String value) {
        this.Key = key;
        this.Value = value;
    }
}
