package priteRel;

import org.welnozo.util.DeviceInfo;
import org.welnozo.util.Ip;

/**
 * Comparable object used for sorting device info objects into name or ip order.
 *
 * @see org.welnozo.util.DeviceInfo
 *
 */
class DeviceNameInfo implements Comparable<DeviceNameInfo>
{
    public DeviceInfo devInfo;
    private int sortType;

    /**
     *
     * @param di
     * @param sType 1 = sort by name, 2 = sort by ip
     */
    public DeviceNameInfo(DeviceInfo di, int sType) {
        devInfo = di;
        sortType = sType;
    }

    @Override
    public int compareTo(DeviceNameInfo dni)
    {
        DeviceInfo di = dni.devInfo;

        // Any sortType other than 1 or 2 makes every pair compare equal, so sorting keeps input
        // order.
        if(sortType==1) {
            // sorting by name and ip
            int comp = devInfo.name.toUpperCase().compareTo(di.name.toUpperCase());
            if(comp !=0)
                return comp;

            comp = compareIP(di);
            if(comp!=0)
                return comp;

            // compare networks
            if(devInfo.networkId> di.networkId)
                return 1;
            if(devInfo.networkId< di.networkId)
                return -1;
        } else if (sortType==2) {
            // sorting by ip
            int comp = compareIP(di);
            if(comp!=0)
                return comp;

            // compare networks
            if(devInfo.networkId> di.networkId)
                return 1;
            if(devInfo.networkId< di.networkId)
                return -1;
        }

        return 0;
    }
    private int compareIP(DeviceInfo di) {
        // Addresses are compared as Ip values rather than as strings.
        Ip ipThis = new Ip(devInfo.ipAddress);
        Ip ipIn = new Ip(di.ipAddress);
        return ipThis.compareTo(ipIn);
    }
}
