/*
 * Export permission levels, chosen through Meta.export, which defaults to NONE.
 */
package com.cq1080.meta.annotation;

public enum ExportType {
    /**
     * 不可导出
     */
    NONE,
    /**
     * 选中的可导出
     */
    EXPORT_BATCH,
    /**
     * 全部可导出
     */
    EXPORT_ALL,
    /**
     * 选择的和全部导出均有
     */
    EXPORT_BOTH,
}
