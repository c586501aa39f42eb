// Stand-in for update_app's update description (com.vector.update_app.UpdateAppBean): what
// UpdateCallback.parseJson makes of the server's update JSON.
package com.vector.update_app;

/**
 * Holds the update fields, with setters that return this so calls can be chained; isUpdate is true
 * only when update is exactly "Yes", so null, "yes" or "YES" all count as no update.
 */
public class UpdateAppBean {
    private String update;
    private String newVersion;
    private String apkFileUrl;
    private String updateLog;
    private boolean constraint;

    /** True when the server's answer says "Yes" to an update. */
    public boolean isUpdate() {
        return "Yes".equals(update);
    }

    public String getUpdate() {
        return update;
    }

    public UpdateAppBean setUpdate(String update) {
        this.update = update;
        return this;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public UpdateAppBean setNewVersion(String newVersion) {
        this.newVersion = newVersion;
        return this;
    }

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public UpdateAppBean setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
        return this;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public UpdateAppBean setUpdateLog(String updateLog) {
        this.updateLog = updateLog;
        return this;
    }

    public boolean isConstraint() {
        return constraint;
    }

    public UpdateAppBean setConstraint(boolean constraint) {
        this.constraint = constraint;
        return this;
    }

    @Override
    public String toString() {
        return "UpdateAppBean{update='" + update + "', newVersion='" + newVersion
                + "', apkFileUrl='" + apkFileUrl + "', updateLog='" + updateLog
                + "', constraint=" + constraint + "}";
    }
}
