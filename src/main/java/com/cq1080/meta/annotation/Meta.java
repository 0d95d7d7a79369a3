/*
 * Declares the Meta annotation, which attaches display, search, sorting, permission and formatting
 * attributes to a type, field or method. Permissions use the DeleteType, EditType, ExportType and
 * PrintType enums. String attributes default to empty strings and arrays default to empty arrays,
 * except deleteKey ("id") and dateFormat (a date-time pattern). insertable defaults to true and
 * sort defaults to -1.
 */
package com.cq1080.meta.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps the annotation visible to reflection; with a shorter retention,
 * getAnnotation would return null at run time.
 */
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.TYPE})
@Retention(value = RetentionPolicy.RUNTIME)
public @interface Meta {

    /**
     * 是否可搜索，default false
     */
    boolean searchable() default false;

    /**
     * 是否显示在列表中，default false
     */
    boolean displayInList() default false;

    /**
     * 显示名称，默认为空
     */
    String displayName() default "";

    /**
     * 该元字段对应值范围，默认为空
     */
    String[] values() default {};

    /**
     * key 字段名，默认为 id
     */
    String deleteKey() default "id";

    /**
     * 是否可直接创建，默认为 true
     */
    boolean insertable() default true;

    /**
     * 是否可删除，默认可删除
     */
    DeleteType delete() default DeleteType.DELETE;

    /**
     * 是否可编辑，默认可编辑
     */
    EditType edit() default EditType.EDIT;

    /**
     * 是否可导出，默认不可导出
     */
    ExportType export() default ExportType.NONE;

    /**
     * 是否可打印，默认不可打印
     */
    PrintType print() default PrintType.NONE;

    /**
     * 颜色，默认为空
     */
    String color() default "";

    /**
     * 是否可排序，默认为不可排序
     */
    boolean sortable() default false;

    /**
     * 列表中是否可点击
     */
    boolean clickable() default false;

    /**
     * 排序，默认为 -1
     */
    int sort() default -1;

    /**
     * 内容类型，默认为 ContentType.TEXT
     */
    ContentType type() default ContentType.TEXT;

    /**
     * 显示用的 key，默认为空
     */
    String displayKey() default "";

    /**
     * 选项的请求地址，默认为空
     */
    String optionsUrl() default "";

    /**
     * 可选项，默认为空
     */
    String[] options() default {};

    /**
     * 时间格式，默认为 yyyy-MM-dd HH:mm:ss
     */
    String dateFormat() default "yyyy-MM-dd HH:mm:ss";
}
