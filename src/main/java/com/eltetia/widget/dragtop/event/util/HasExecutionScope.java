/*
 * Lets an object store and return an untyped scope value through a setter and getter.
 */
package com.eltetia.widget.dragtop.event.util;

public interface HasExecutionScope {
    void setExecutionScope(Object scope);

    Object getExecutionScope();
}
