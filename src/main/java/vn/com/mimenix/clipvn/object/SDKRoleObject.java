/*
 * A Serializable holder for a game role: the role id, role name and server id, each an empty
 * string until set. Unlike SDKCharacterInfoObject, it has no player field.
 */
package vn.com.mimenix.clipvn.object;

import java.io.Serializable;

public class SDKRoleObject implements Serializable{

    private String roleId = "";
    private String roleName = "";
    private String serverId = "";

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }
}
