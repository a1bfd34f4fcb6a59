// Stand-in for com.ms.security.PermissionID of the old browser VM's permission API (not available);
// only what the callers in src/main/java use.
package com.ms.security;

/** Names a permission that code may assert. */
public final class PermissionID
{
    /** Reading and writing local files. */
    public static final PermissionID FILEIO = new PermissionID("FILEIO");

    private final String name;

    private PermissionID(String name)
    {
        this.name = name;
    }

    public String toString()
    {
        return name;
    }
}
