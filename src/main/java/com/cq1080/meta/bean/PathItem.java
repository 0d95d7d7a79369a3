package com.cq1080.meta.bean;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * One type annotated with Meta, as listed by /manage/meta/path.
 */
@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class PathItem {
    private Class<?> clazz;
    /**
     * Fully qualified type name, the value /manage/meta takes as path.
     */
    private String path;
    /**
     * Display name of the type, empty for a subtype without a displayName of its own.
     */
    private String name;
}
