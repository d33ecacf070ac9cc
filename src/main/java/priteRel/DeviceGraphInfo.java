/*
 * Holds one device's description id, IP address, category and parent id for a graph; the
 * three-argument constructor sets parent id "-1" for a device with no parent, and toString joins
 * all four fields.
 */
package priteRel;

public class DeviceGraphInfo {
    String descid;
    int category;
    String ipAddress;
    String parentId;
    public DeviceGraphInfo(String id, String ip, int cat)
    {
        descid = id;
        ipAddress = new String(ip);
        category = cat;
        parentId = "-1";
    }
    public DeviceGraphInfo(String id, String ip, int cat, String p_id)
    {
        descid = id;
        ipAddress = new String(ip);
        category = cat;
        parentId = p_id;
    }

    @Override
    public String toString()
    {
        return new String(descid + "  " + parentId + " " + ipAddress + ", " + category);
    }
}
