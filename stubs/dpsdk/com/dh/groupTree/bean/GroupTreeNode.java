// Stand-in for the Dahua DPSDK demo's group-tree node: group (type 1), device (type 2) or channel (type 3).
package com.dh.groupTree.bean;

import java.util.ArrayList;
import java.util.List;

public class GroupTreeNode {
    private final String id;
    private final String name;
    private int type;
    private int level;
    private boolean expanded;
    private boolean checked;
    private GroupTreeNode parent;
    private final List<GroupTreeNode> children = new ArrayList<GroupTreeNode>();
    private DeviceInfo deviceInfo;
    private ChannelInfo channelInfo;

    public GroupTreeNode(String name, String id) {
        this.name = name;
        this.id = id;
    }

    public void addChild(GroupTreeNode child) {
        child.parent = this;
        child.level = level + 1;
        children.add(child);
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public GroupTreeNode getParent() {
        return parent;
    }

    public List<GroupTreeNode> getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public void setChannelInfo(ChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    /** 设备信息：status 1 为在线 */
    public static class DeviceInfo {
        private final int status;

        public DeviceInfo(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /** 通道信息：state 1 为可用 */
    public static class ChannelInfo {
        private final int state;

        public ChannelInfo(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
