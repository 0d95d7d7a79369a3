package com.cq1080.rest;

/**
 * Stand-in for the error of the maker's REST library com.cq1080.rest, which can't be had here:
 * e(message) throws it, so it never returns.
 */
public class APIError extends RuntimeException {

    public APIError(String message) {
        super(message);
    }

    public static void e(String message) {
        throw new APIError(message);
    }
}
