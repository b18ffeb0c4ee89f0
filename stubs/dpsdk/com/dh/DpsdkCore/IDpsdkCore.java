// Stand-in for the Dahua DPSDK (vendor SDK, not served): a login with an address, user and password succeeds (0), else fails (-1).
package com.dh.DpsdkCore;

public class IDpsdkCore {
    public static int DPSDK_Login(int handle, Login_Info_t info, int timeoutMs) {
        boolean complete = info.szIp != null && info.szIp.length > 0 && info.szUsername != null && info.szUsername.length > 0
                && info.szPassword != null && info.szPassword.length > 0;
        return complete ? 0 : -1;
    }

    public static int DPSDK_SetCompressType(int handle, int type) {
        return 0;
    }

    /** The device tree of the logged-in account: one group with an online and an offline device. */
    public static com.dh.groupTree.bean.GroupTreeNode loadGroupTree() {
        com.dh.groupTree.bean.GroupTreeNode root = new com.dh.groupTree.bean.GroupTreeNode("root", "0");
        com.dh.groupTree.bean.GroupTreeNode group = new com.dh.groupTree.bean.GroupTreeNode("支部活动室", "g1");
        group.setType(1);
        root.addChild(group);
        String[][] devices = {{"d1", "会议室摄像机", "1"}, {"d2", "门口摄像机", "0"}};
        for (String[] d : devices) {
            com.dh.groupTree.bean.GroupTreeNode device = new com.dh.groupTree.bean.GroupTreeNode(d[1], d[0]);
            device.setType(2);
            device.setDeviceInfo(new com.dh.groupTree.bean.GroupTreeNode.DeviceInfo(Integer.parseInt(d[2])));
            group.addChild(device);
            com.dh.groupTree.bean.GroupTreeNode channel = new com.dh.groupTree.bean.GroupTreeNode("通道1", d[0] + "$1");
            channel.setType(3);
            channel.setChannelInfo(new com.dh.groupTree.bean.GroupTreeNode.ChannelInfo(Integer.parseInt(d[2])));
            device.addChild(channel);
        }
        return root;
    }
}
