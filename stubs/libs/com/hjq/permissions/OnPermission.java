/*
 * Small working replacement of XXPermissions: the answer to a permission request.
 */
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** The permissions granted; isAll when every one asked for is among them. */
    void hasPermission(List<String> granted, boolean isAll);

    /** The permissions denied; quick when the system will not ask for one of them again. */
    void noPermission(List<String> denied, boolean quick);
}
