package com.lab.testing.module.bean.base;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

/**
 * Base of the rows kept in the local database: the row id, numbered by the database on insert.
 */
public class JSqlBaseBean {

    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    protected long id;
}
