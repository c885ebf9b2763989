/*
 * Three possible states for a permission lookup: granted, denied or not found.
 */
package com.eltetia.groupchat.runtimepermissions;

enum Permissions {
    GRANTED,
    DENIED,
    NOT_FOUND;
}
