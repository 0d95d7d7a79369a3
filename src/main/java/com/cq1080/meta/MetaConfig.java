/*
 * Holds settings bound from properties under the com.cq1080.meta prefix, a persistence flag and an
 * extra package to search, with Lombok-generated accessors.
 */
package com.cq1080.meta;

import lombok.Data;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "com.cq1080.meta")
@Data
public class MetaConfig {

    /**
     * 数据持久化，默认 false
     */
    private boolean persistence;

    /**
     * 附加搜索的包
     */
    private String additionPackage;

}
