/*
 * Maps one key/value row of the litesuits ORM table "jdb". Because key is marked @Unique, the
 * table holds at most one row per key. getValue passes the stored value through
 * JPreditionUtils.checkNotEmpty rather than returning the field directly.
 */
package com.lab.testing.module.bean;

import com.lab.testing.module.bean.base.JSqlBaseBean;
import com.lab.testing.utils.JPreditionUtils;
import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

@Table("jdb")
public class JDBBean extends JSqlBaseBean {

    @Column("key")
    @Unique
    private String key;
    @Column("value")
    private String value;

    /**
     * There is no setter for key, so through this class the key is fixed once the constructor has
     * run.
     */
    public JDBBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getValue() {
        return JPreditionUtils.checkNotEmpty(value);
    }

    public void setValue(String value) {
        this.value = value;
    }
}
