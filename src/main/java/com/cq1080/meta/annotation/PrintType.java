/*
 * Print permission levels, chosen through Meta.print, which defaults to NONE.
 */
package com.cq1080.meta.annotation;

public enum PrintType {
    /**
     * 不可打印
     */
    NONE,
    /**
     * 可打印
     */
    PRINT,
    /**
     * 可批量打印
     */
    PRINT_BATCH,
    /**
     * 可打印且可批量打印
     */
    PRINT_BOTH,
}
