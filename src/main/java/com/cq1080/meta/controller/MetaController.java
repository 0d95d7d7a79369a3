/*
 * Exposes two read-only GET endpoints under /manage/meta that wrap MetaService results in API.ok:
 * one lists every scanned type path with its display name, the other returns the metadata for a
 * single path.
 */
package com.cq1080.meta.controller;

import com.cq1080.meta.service.MetaService;
import com.cq1080.rest.API;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(tags = "Meta 接口")
@RestController
@RequestMapping("/manage/meta")
public class MetaController {

    private MetaService metaService;

    public MetaController(MetaService metaService) {
        this.metaService = metaService;
    }

    @ApiOperation("获取所有meta的路径")
    @GetMapping("/path")
    public API getAllPath(){
        return API.ok(metaService.getAllPath());
    }

    @ApiOperation("获取meta")
    @GetMapping
    public API getMetaByPath(@RequestParam String path){
        return API.ok(metaService.getMeta(path));
    }
}
