// Stand-in for AgentWeb's permission hook (com.just.agentweb.PermissionInterceptor): asked before
// a page's action that needs permissions (here: a download); true stops the action.
package com.just.agentweb;

public interface PermissionInterceptor {
    boolean intercept(String url, String[] permissions, String action);
}
