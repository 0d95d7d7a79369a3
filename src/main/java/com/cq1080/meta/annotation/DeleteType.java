/*
 * Deletion permission levels, chosen through Meta.delete, which defaults to DELETE.
 */
package com.cq1080.meta.annotation;

public enum DeleteType {
    /**
     * 不可删除
     */
    NONE,
    /**
     * 可删除
     */
    DELETE,
    /**
     * 可批量删除
     */
    DELETE_BATCH,
    /**
     * 可删除且可批量删除
     */
    DELETE_BOTH,
}
