/*
 * At startup, scans com.cq1080 and any configured extra packages for types marked with Meta, and
 * registers each one under its fully qualified name with a display name. The metadata for a type
 * is built through MetaUtils the first time it is requested, then cached per path. With
 * persistence enabled, startup also rewrites a meta table with every type's metadata as JSON,
 * which fills the cache for all types at once. Path lookups, path listing and searchable-field
 * filtering all read these two maps.
 */
package com.cq1080.meta.service;

import com.cq1080.meta.MetaConfig;
import com.cq1080.meta.MetaUtils;
import com.cq1080.meta.annotation.Meta;
import com.cq1080.meta.bean.MetaData;
import com.cq1080.meta.bean.PathItem;
import com.cq1080.rest.APIError;

import com.fasterxml.jackson.databind.ObjectMapper;

import io.swagger.annotations.ApiModel;
import lombok.SneakyThrows;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import javax.annotation.PostConstruct;

import org.apache.commons.lang.StringUtils;
import org.reflections.Reflections;
import org.reflections.scanners.SubTypesScanner;
import org.reflections.scanners.TypeAnnotationsScanner;
import org.reflections.util.ClasspathHelper;
import org.reflections.util.ConfigurationBuilder;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class MetaService {

    private MetaConfig metaConfig;

    /**
     * The host's database, absent when it has none; used only with persistence on.
     */
    private JdbcTemplate jdbcTemplate;

    /**
     * Filled only during init and only read afterwards; each key is the type name, which is also
     * the PathItem path.
     */
    private Map<String,PathItem> clazzMap = new HashMap<>();

    /**
     * Caches built metadata per path; it is concurrent because getMeta writes to it from request
     * threads.
     */
    private Map<String,MetaData> metaMap = new ConcurrentHashMap<>();

    @Autowired
    public void setMetaConfig(MetaConfig metaConfig) {
        this.metaConfig = metaConfig;
    }

    @Autowired(required = false)
    public void setJdbcTemplate(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    @PostConstruct
    private void init(){
        Collection<URL> urls = getUrl();
        Reflections reflections = new Reflections(
                new ConfigurationBuilder()
                        .addUrls(urls)
                        .setScanners(new TypeAnnotationsScanner(),new SubTypesScanner()));

        Set<Class<?>> classSet = reflections.getTypesAnnotatedWith(Meta.class);
        classSet.forEach(it -> {
            Meta meta = it.getAnnotation(Meta.class);
            // The display name comes from Meta.displayName and falls back to ApiModel's value when
            // that is empty; with neither, it stays empty.
            String name = meta != null ? meta.displayName() : "";
            ApiModel apiModel;
            if(StringUtils.isEmpty(name) && (apiModel = it.getAnnotation(ApiModel.class)) != null){
                name = apiModel.value();
            }
            clazzMap.put(it.getTypeName(),PathItem.builder()
                    .clazz(it)
                    .path(it.getTypeName())
                    .name(name)
                    .build());
        });

        // Without persistence the table is left untouched and the cache fills only on demand.
        if(!metaConfig.isPersistence()){
            return;
        }

        updateDataBase();

        // 保存MetaService 供 MetaUtils 使用
        MetaUtils.setMetaService(this);
    }

    /**
     * Replaces the rows of table meta with one row per scanned type, its MetaData as JSON.
     */
    @SneakyThrows
    private void updateDataBase() {
        jdbcTemplate.execute("CREATE TABLE IF NOT EXISTS meta (path VARCHAR(255) PRIMARY KEY, name VARCHAR(255), data TEXT)");
        // Clearing first removes rows for types this scan no longer finds, so the table holds
        // exactly this run's types.
        jdbcTemplate.update("DELETE FROM meta");
        ObjectMapper mapper = new ObjectMapper();
        for (PathItem item : clazzMap.values()) {
            // Calling getMeta here also fills metaMap for every scanned type.
            jdbcTemplate.update("INSERT INTO meta (path, name, data) VALUES (?, ?, ?)",
                    item.getPath(), item.getName(), mapper.writeValueAsString(getMeta(item.getPath())));
        }
    }

    public MetaData getMeta(String path) {
        MetaData meta = metaMap.get(path);
        if(meta == null){
            // Only scanned types can be built, and the path must match a key exactly, e.g.
            // com.cq1080.x.Outer$Inner for a nested class.
            PathItem item = clazzMap.get(path);
            if(item == null){
                APIError.e("没有找到对应的Meta");
            }
            meta = MetaUtils.getMeta(item.getClazz());
            metaMap.put(path,meta);
        }
        return meta;
    }

    public Collection<PathItem> getAllPath(){
        return clazzMap.values();
    }

    /**
     * Keeps only the sub-entries flagged searchable, in their original order; the class must be
     * one the scan registered.
     */
    public List<MetaData> getSearchableMeta(Class clazz) {
        return getMeta(clazz.getTypeName()).getSubs().stream()
                .filter(MetaData::isSearchable)
                .collect(Collectors.toList());
    }

    private Collection<URL> getUrl() {
        if(StringUtils.isEmpty(metaConfig.getAdditionPackage())){
            return ClasspathHelper.forPackage("com.cq1080");
        }
        // For additionPackage "a.b,c.d" the list becomes com.cq1080, a.b, c.d; each is resolved to
        // its classpath URLs, and the results are joined into one list.
        List<String> list = new ArrayList<>(Collections.singletonList("com.cq1080"));
        Collections.addAll(list, metaConfig.getAdditionPackage().split(","));

        return list.stream().map(ClasspathHelper::forPackage)
                .reduce(new ArrayList<>(),(a, b) -> {
                    a.addAll(b);
                    return a;
                });
    }
}
