package com.cq1080.meta.annotation;

/**
 * TEXT is the value Meta.type() uses when none is given.
 */
public enum ContentType {
    /**
     * 文本输入，默认
     */
    TEXT,
    /**
     * 图像
     */
    IMAGE,
    /**
     * 视频
     */
    VIDEO,
    /**
     * 链接
     */
    LINK,
    /**
     * 时间戳
     */
    TIMESTAMP,
    /**
     * 多行文本域
     */
    TEXTAREA,
}
