/*
 * Exercises the meta endpoints and MetaService in a Spring Boot context built from the nested
 * Host. The nested types form an inheritance case: Base adds an annotated id, Order adds a status
 * field and a getter, SpecialOrder inherits without an annotation of its own, and Goods takes its
 * name from ApiModel. The tests cover the path listing, the MetaData built for one path, how type
 * attributes are inherited, the error for an unknown path, searchable filtering, and the absence
 * of a meta table when persistence is off.
 */
package com.cq1080.meta;

import com.cq1080.meta.annotation.ExportType;
import com.cq1080.meta.annotation.Meta;
import com.cq1080.meta.bean.MetaData;
import com.cq1080.meta.service.MetaService;

import io.swagger.annotations.ApiModel;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.SpringBootConfiguration;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.hamcrest.Matchers.contains;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest(classes = MetaTest.Host.class)
@AutoConfigureMockMvc
class MetaTest {

    /**
     * Host declares no component scan, so MetaService and the endpoints under test reach the
     * context through auto-configuration.
     */
    @SpringBootConfiguration
    @EnableAutoConfiguration
    static class Host {
    }

    static class Base {
        @Meta(displayName = "编号")
        private Long id;
    }

    @Meta(displayName = "订单", export = ExportType.EXPORT_ALL)
    static class Order extends Base {
        @Meta(displayName = "状态", searchable = true, values = {"0", "1"}, options = {"新"}, color = "red")
        private String status;

        @Meta(displayName = "总价")
        public int getTotalPrice() {
            return 0;
        }
    }

    /**
     * Not annotated itself: listed as a subtype of Order, with Order's type attributes.
     */
    static class SpecialOrder extends Order {
    }

    /**
     * Meta here has an empty displayName, so the type's name falls back to the ApiModel value.
     */
    @ApiModel("商品")
    @Meta
    static class Goods {
    }

    private static final String ORDER = Order.class.getTypeName();

    @Autowired
    private MockMvc mvc;

    @Autowired
    private MetaService metaService;

    @Autowired
    private JdbcTemplate jdbcTemplate;

    @Test
    void listsPathsWithNames() throws Exception {
        mvc.perform(get("/manage/meta/path"))
                .andExpect(jsonPath("$.code").value(200))
                .andExpect(jsonPath("$.data[?(@.path == '" + ORDER + "')].name").value("订单"))
                .andExpect(jsonPath("$.data[?(@.path == '" + Goods.class.getTypeName() + "')].name").value("商品"))
                .andExpect(jsonPath("$.data[?(@.path == '" + SpecialOrder.class.getTypeName() + "')].name").value(""));
    }

    @Test
    void buildsMetaOfType() throws Exception {
        mvc.perform(get("/manage/meta").param("path", ORDER))
                .andExpect(jsonPath("$.data.key").value("Order"))
                .andExpect(jsonPath("$.data.name").value("订单"))
                .andExpect(jsonPath("$.data.path").value(ORDER))
                .andExpect(jsonPath("$.data.export").value("EXPORT_ALL"))
                .andExpect(jsonPath("$.data.subs[*].key").value(contains("status", "totalPrice", "id")))
                .andExpect(jsonPath("$.data.subs[0].searchable").value(true))
                .andExpect(jsonPath("$.data.subs[0].searchOption[*].name").value(contains("新", "1")))
                .andExpect(jsonPath("$.data.subs[0].searchOption[1].key").value("1"))
                .andExpect(jsonPath("$.data.subs[0].searchOption[1].color").value("red"))
                .andExpect(jsonPath("$.data.subs[2].name").value("编号"));
    }

    @Test
    void subtypeTakesAttributesOfAnnotatedSuperclass() {
        MetaData meta = metaService.getMeta(SpecialOrder.class.getTypeName());
        assertThat(meta.getName()).isEmpty();
        assertThat(meta.getExport()).isEqualTo(ExportType.EXPORT_ALL);
        // The three subs are status and totalPrice from Order and id from Base; SpecialOrder
        // declares none of its own.
        assertThat(meta.getSubs()).hasSize(3);
    }

    @Test
    void unknownPathFails() {
        // The error raised for an unknown path reaches the test wrapped inside the exception that
        // mvc.perform throws, so the test matches the root cause.
        assertThatThrownBy(() -> mvc.perform(get("/manage/meta").param("path", "no.Such")))
                .hasRootCauseMessage("没有找到对应的Meta");
    }

    @Test
    void searchableMeta() {
        // Only status is marked searchable; id and totalPrice are left out.
        assertThat(metaService.getSearchableMeta(Order.class)).extracting(MetaData::getKey).containsExactly("status");
    }

    @Test
    void writesNoTableWithoutPersistence() {
        // Without the persistence property, unlike in MetaPersistenceTest, no META table should
        // exist.
        assertThat(jdbcTemplate.queryForObject(
                "SELECT COUNT(*) FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_NAME = 'META'", Integer.class)).isZero();
    }
}
