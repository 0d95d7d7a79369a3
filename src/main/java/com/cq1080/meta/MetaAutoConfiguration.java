/*
 * Registers the MetaService and MetaController beans and turns on binding of MetaConfig
 * properties.
 */
package com.cq1080.meta;

import com.cq1080.meta.controller.MetaController;
import com.cq1080.meta.service.MetaService;

import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties(MetaConfig.class)
public class MetaAutoConfiguration {

    /**
     * Spring fills the parameter with the metaService bean declared below, so the controller gets
     * the container's service bean.
     */
    @Bean
    public MetaController controller(MetaService metaService) {
        return new MetaController(metaService);
    }

    @Bean
    public MetaService metaService() {
        return new MetaService();
    }

}
