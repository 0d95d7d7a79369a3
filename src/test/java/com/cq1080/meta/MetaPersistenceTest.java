/*
 * Checks that when persistence is switched on through a property, the meta table holds exactly one
 * row for each path that MetaService lists. It also checks that the row for the test Order stores
 * that type's display name and a data text.
 */
package com.cq1080.meta;

import com.cq1080.meta.service.MetaService;

import java.util.Map;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

import static org.assertj.core.api.Assertions.assertThat;

@SpringBootTest(classes = MetaTest.Host.class, properties = "com.cq1080.meta.persistence=true")
class MetaPersistenceTest {

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Autowired
    private MetaService metaService;

    @Test
    void writesOneRowPerType() {
        assertThat(jdbcTemplate.queryForObject("SELECT COUNT(*) FROM meta", Integer.class))
                .isEqualTo(metaService.getAllPath().size());
        Map<String, Object> row = jdbcTemplate.queryForMap("SELECT name, data FROM meta WHERE path = ?",
                MetaTest.Order.class.getTypeName());
        assertThat(row.get("name")).isEqualTo("订单");
        // totalPrice comes from an annotated getter, so the stored data also includes subs derived
        // from methods.
        assertThat((String) row.get("data")).contains("\"key\":\"totalPrice\"");
    }
}
