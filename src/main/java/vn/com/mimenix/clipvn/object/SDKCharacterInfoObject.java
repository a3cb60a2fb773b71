/*
 * A plain holder for a character's role id, role name, player and server id, each a String that
 * starts as the empty string rather than null.
 */
package vn.com.mimenix.clipvn.object;

public class SDKCharacterInfoObject {

    /**
     * The setters store whatever they receive, including null, so the empty default holds only
     * until a setter is called.
     */
    private String roleId = "";
    private String roleName = "";
    private String player = "";
    private String serverId = "";

    public String getPlayer() {
        return player;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getServerId() {
        return serverId;
    }

    public void setPlayer(String player) {
        this.player = player;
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
