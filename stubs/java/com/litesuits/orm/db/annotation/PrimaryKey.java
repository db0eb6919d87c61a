/*
 * Stand-in for the LiteOrm library (com.litesuits.orm). Own code: the field is the table's
 * primary key, given by the database (AUTO_INCREMENT) or by the object (BY_MYSELF).
 */
package com.litesuits.orm.db.annotation;

import com.litesuits.orm.db.enums.AssignType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
    AssignType value();
}
