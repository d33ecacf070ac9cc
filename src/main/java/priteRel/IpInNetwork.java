/*
 * Pairs an Ip with a network id; ordering compares only the Ip, so the network id never affects
 * sorting.
 */
package priteRel;

import org.welnozo.util.Ip;

class IpInNetwork implements Comparable<IpInNetwork>
{
  Ip ip;
  int nwId;
  public IpInNetwork(Ip ip, int id)
  {
    this.ip = ip;
    this.nwId = id;
  }

  public int compareTo(IpInNetwork inIp)
  {
    return ip.compareTo(inIp.ip);
  }
}
