// Stand-in for com.ms.security.PolicyEngine of the old browser VM's permission API (not available);
// only what the callers in src/main/java use.
package com.ms.security;

/** Permission checks of the browser VM; a desktop JVM has no such sandbox. */
public final class PolicyEngine
{
    private PolicyEngine()
    {
    }

    /** Grants nothing extra: the code runs with the permissions the JVM already gives it. */
    public static void assertPermission(PermissionID id)
    {
    }
}
