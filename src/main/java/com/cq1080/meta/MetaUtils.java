/*
 * Turns Meta annotations found by reflection into MetaData trees. getMeta walks a class and then
 * each superclass, taking the type attributes from the nearest Meta and adding one sub for each
 * annotated field or method. builder copies one annotation's attributes and pairs its values with
 * its options to make search options. setMetaService stores a MetaService in a static field shared
 * by every caller.
 */
package com.cq1080.meta;

import com.cq1080.meta.annotation.Meta;
import com.cq1080.meta.bean.MetaData;
import com.cq1080.meta.service.MetaService;

import io.swagger.annotations.ApiModel;

import java.beans.PropertyDescriptor;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.BeanUtils;

public class MetaUtils {

    private static MetaService metaService;

    public static void setMetaService(MetaService metaService) {
        MetaUtils.metaService = metaService;
    }

    /**
     * Builds the MetaData of a type from the Meta on it, or on its nearest annotated superclass,
     * with one sub per annotated field and method of the type and its superclasses.
     */
    public static MetaData getMeta(Class<?> clazz) {
        Meta meta = null;
        List<MetaData> subs = new ArrayList<>();
        // The subclass is visited before its superclasses, so the type's own members come first in
        // subs and inherited ones follow: for the test Order this gives status, totalPrice, then
        // id.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            // Only the first Meta found is kept, so a subclass with no annotation of its own takes
            // the attributes of its nearest annotated superclass.
            if (meta == null) {
                meta = c.getAnnotation(Meta.class);
            }
            for (Field field : c.getDeclaredFields()) {
                addSub(subs, field, field.getName());
            }
            for (Method method : c.getDeclaredMethods()) {
                // A getter such as getTotalPrice maps to its property name totalPrice; a method
                // that belongs to no property keeps its own method name as its key.
                PropertyDescriptor property = BeanUtils.findPropertyForMethod(method);
                addSub(subs, method, property != null ? property.getName() : method.getName());
            }
        }

        // The same rule as MetaService.init: the type's own displayName, else its ApiModel value.
        Meta own = clazz.getAnnotation(Meta.class);
        // The name is read only from the class itself, never from an inherited Meta, so an
        // unannotated subclass gets an empty name even when it inherits attributes.
        String name = own != null ? own.displayName() : "";
        ApiModel apiModel = clazz.getAnnotation(ApiModel.class);
        if (StringUtils.isEmpty(name) && apiModel != null) {
            name = apiModel.value();
        }
        // If no class in the chain has Meta, a bare builder is used, so the type attributes keep
        // MetaData's defaults.
        return (meta != null ? builder(meta) : MetaData.builder())
                .key(clazz.getSimpleName())
                .name(name)
                .path(clazz.getTypeName())
                .subs(subs)
                .build();
    }

    /**
     * Elements without Meta are skipped; the caller supplies the key, which is either the field
     * name or the property or method name.
     */
    private static void addSub(List<MetaData> subs, AnnotatedElement element, String key) {
        Meta meta = element.getAnnotation(Meta.class);
        if (meta != null) {
            subs.add(builder(meta).key(key).name(meta.displayName()).build());
        }
    }

    /**
     * Copies the attributes MetaData has a field for; values and options become the search options.
     */
    private static MetaData.MetaDataBuilder builder(Meta meta) {
        List<MetaData.SearchOption> searchOption = new ArrayList<>();
        String[] values = meta.values();
        String[] options = meta.options();
        // Options pair with values by index, and any value without a label uses itself as its
        // name. For example, values {"0","1"} with options {"新"} give the names "新" and "1", and
        // every option carries the annotation's single color.
        for (int i = 0; i < values.length; i++) {
            searchOption.add(MetaData.SearchOption.builder()
                    .key(values[i])
                    .name(i < options.length ? options[i] : values[i])
                    .color(meta.color())
                    .build());
        }
        return MetaData.builder()
                .searchable(meta.searchable())
                .displayInList(meta.displayInList())
                .delete(meta.delete())
                .edit(meta.edit())
                .print(meta.print())
                .export(meta.export())
                .insertable(meta.insertable())
                .deleteKey(meta.deleteKey())
                .searchOption(searchOption)
                .type(meta.type())
                .sort(meta.sort())
                .sortable(meta.sortable())
                .clickable(meta.clickable())
                .optionsUrl(meta.optionsUrl())
                .displayKey(meta.displayKey())
                .dateFormat(meta.dateFormat());
    }
}
