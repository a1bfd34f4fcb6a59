package fws.ifisd.base.component;

/**
 * Plain value holder passed to ConnectionStatusDialog. A null host name or IP address selects a
 * shorter layout there, and the location is an offset from the applet position.
 */
public class ConnectionStatusObj {
    private String hostName; // host name
    private String ipAddress; // ip address

    private String connectedStatus; // connection status

    private int location_x; // x coordinate

    private int location_y; // y coordinate

    /**
     * Controls whether the dialog shows "Log On" or "Log Off"; defaults to not signed in.
     */
    private boolean signed_in = false; // sign-in status

    public ConnectionStatusObj() {
        super();
    }

    /**
     * @return java.lang.String
     */
    public String getConnectedStatus() {
        return connectedStatus;
    }

    /**
     * @return java.lang.String
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * @return java.lang.String
     */
    public String getIpAddress() {
        return ipAddress;
    }

    /**
     * @return int
     */
    public int getLocation_x() {
        return location_x;
    }

    /**
     * @return int
     */
    public int getLocation_y() {
        return location_y;
    }

    /**
     * @return boolean
     */
    public boolean isSigned_in() {
        return signed_in;
    }

    /**
     * @param newConnectedStatus java.lang.String
     */
    public void setConnectedStatus(String newConnectedStatus) {
        connectedStatus = newConnectedStatus;
    }

    /**
     * Stores the host name with its first letter in upper case.
     * 
     * @param newHostName java.lang.String
     */
    public void setHostName(String newHostName) {
        hostName = newHostName;

        // Null, empty and blank names are stored unchanged. Otherwise the first character is
        // upper-cased and trailing blanks are cut, for example "mermaid  " becomes "Mermaid".
        if (hostName != null && hostName.trim().length() > 0)
            hostName = hostName.substring(0, 1).toUpperCase() + hostName.substring(1, hostName.trim().length());
    }

    /**
     * @param newIpAddress java.lang.String
     */
    public void setIpAddress(String newIpAddress) {
        ipAddress = newIpAddress;
    }

    /**
     * @param newLocation_x int
     */
    public void setLocation_x(int newLocation_x) {
        location_x = newLocation_x;
    }

    /**
     * @param newLocation_y int
     */
    public void setLocation_y(int newLocation_y) {
        location_y = newLocation_y;
    }

    /**
     * @param newSigned_in boolean
     */
    public void setSigned_in(boolean newSigned_in) {
        signed_in = newSigned_in;
    }
}
