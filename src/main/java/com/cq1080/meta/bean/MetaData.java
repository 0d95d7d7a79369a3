/*
 * Describes one key for output, with flags and permission enums like the Meta attributes plus
 * nested subs and search options. Lombok generates accessors and a builder. The all-args
 * constructors are package-private, so code outside this package builds instances with builder().
 */
package com.cq1080.meta.bean;

import com.cq1080.meta.annotation.ContentType;
import com.cq1080.meta.annotation.DeleteType;
import com.cq1080.meta.annotation.EditType;
import com.cq1080.meta.annotation.ExportType;
import com.cq1080.meta.annotation.PrintType;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import java.util.List;

@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@Builder
public class MetaData {
    private String key;
    private String name;
    private boolean searchable;
    private boolean displayInList;
    private boolean displayName;
    private DeleteType delete;
    private EditType edit;
    private PrintType print;
    private ExportType export;
    private boolean insertable;
    private String deleteKey;
    /**
     * Child descriptions of the same type, so the result can nest as a tree.
     */
    private List<MetaData> subs;
    private List<SearchOption> searchOption;
    private ContentType type;
    private int sort;
    private boolean sortable;
    private boolean clickable;
    private String path;
    private String optionsUrl;
    private String displayKey;
    private String dateFormat;


    /**
     * One search choice with its key, display name and color, built through its own builder.
     */
    @Data
    @AllArgsConstructor(access = AccessLevel.PACKAGE)
    @Builder
    public static class SearchOption {
        private String key;
        private String name;
        private String color;
    }
}
