/*
 * Stand-in for the LiteOrm library (com.litesuits.orm). Own code: who gives the primary key.
 */
package com.litesuits.orm.db.enums;

public enum AssignType {
    /** The database numbers new rows; the number is written back into the object on insert. */
    AUTO_INCREMENT,
    /** The object carries its own key. */
    BY_MYSELF
}
