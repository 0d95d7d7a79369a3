package com.cq1080.rest;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * Stand-in for the response wrapper of the maker's REST library com.cq1080.rest, which can't be
 * had here: a success code and the data under data.
 */
@Data
@AllArgsConstructor
public class API {
    private int code;
    private Object data;

    public static API ok(Object data) {
        return new API(200, data);
    }
}
