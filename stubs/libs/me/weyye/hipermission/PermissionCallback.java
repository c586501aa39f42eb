// Stand-in for HiPermission's PermissionCallback (me.weyye.hipermission), which no registry here
// serves: how HiPermission reports back (see HiPermission for when each is called).
package me.weyye.hipermission;

public interface PermissionCallback {
    void onClose();

    void onFinish();

    void onDeny(String permission, int position);

    void onGuarantee(String permission, int position);
}
