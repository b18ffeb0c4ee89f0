// Stand-in for the Dahua DPSDK (vendor SDK, not served): the login parameters.
package com.dh.DpsdkCore;

public class Login_Info_t {
    public byte[] szIp;
    public byte[] szUsername;
    public byte[] szPassword;
    public int nPort;
    public int nProtocol;
}
