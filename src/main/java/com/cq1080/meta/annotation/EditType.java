/*
 * Edit permission levels, chosen through Meta.edit, which defaults to EDIT.
 */
package com.cq1080.meta.annotation;

public enum EditType {
    /**
     * 不可编辑
     */
    NONE,
    /**
     * 可编辑
     */
    EDIT,
    /**
     * 可批量编辑
     */
    EDIT_BATCH,
    /**
     * 可编辑且可批量编辑
     */
    EDIT_BOTH,
}
