/*
 * Declares a goods type whose title field is marked searchable through Meta.
 */
package demo;

import com.cq1080.meta.annotation.Meta;

@Meta(displayName = "商品")
public class Goods {

    @Meta(displayName = "名称", searchable = true)
    private String title;
}
