-- The test network: a switch with a PLC on port 3 and a wireless access point, a ghost camera and a router.
DELETE FROM desclink;
DELETE FROM descriptor WHERE DescId > 1;
DELETE FROM devicedesc WHERE DescId > 1;
DELETE FROM ifdesc;
DELETE FROM portdesc;
DELETE FROM devconfig;
DELETE FROM setting WHERE name IN ('online', 'age', 'overlimit', 'productKey', 'license', 'licenseClass', 'adminPassword', 'userDefined1', 'tooltip1', 'tooltip2');
INSERT INTO setting (name, value) VALUES ('online', '1'), ('age', '0'), ('overlimit', '0'), ('license', ''),
  ('licenseClass', ''), ('adminPassword', 'secret'), ('userDefined1', 'Cabinet'),
  ('tooltip1', '1'), ('tooltip2', '0');
INSERT INTO descriptor (DescId, DescType, NetworkId) VALUES (2, 'D', 1), (3, 'D', 1), (4, 'D', 1), (5, 'D', 1),
  (6, 'D', 1), (7, 'D', 1), (12, 'If', 1), (13, 'If', 1), (14, 'If', 1), (15, 'If', 1), (16, 'If', 1), (17, 'If', 1),
  (22, 'Port', 1), (23, 'Port', 1);
INSERT INTO devicedesc (DescId, Name, Verified, IsPortOpen, IsWireless) VALUES (2, 'switch', 1, 3, 0),
  (3, 'plc', 0, 1, 0), (4, 'cam', 0, 0, 0), (5, 'ap', 1, 0, 1), (6, 'tablet', 0, 0, 0), (7, 'router', 1, 0, 0);
INSERT INTO ifdesc (DescId, IpAddress, ifWasPinged, PingTime, MacAddress) VALUES (12, '10.0.0.2', 1, 1, '00:00:00:00:00:02'),
  (13, '10.0.0.3', 0, 0, '00:00:00:00:00:03'), (14, '10-0-0-4', 0, 0, ''), (15, '10.0.0.5', 1, 2, '00:00:00:00:00:05'),
  (16, '10.0.0.6', 1, 3, '00:00:00:00:00:06'), (17, '10.1.0.1', 1, 1, '00:00:00:00:01:01');
INSERT INTO portdesc (DescId, PortNo, IsUplinkPort) VALUES (22, 3, 0), (23, 1, 1);
INSERT INTO desclink (Parent, Child) VALUES (1, 2), (1, 4), (1, 7), (2, 12), (2, 22), (2, 23), (22, 3), (12, 5),
  (3, 13), (4, 14), (5, 15), (15, 6), (6, 16), (7, 17);
INSERT INTO devconfig (DescId, name, value) VALUES (3, 'location', 'line 4'), (3, 'viewname3', 'cab A'),
  (2, 'icon1', 'switch.gif'), (2, 'thumbnail1', 'switch-thumb.png'), (2, 'web1title1', 'Manual'),
  (2, 'web1url1', 'http://127.0.0.1/manual'), (3, 'linkdoc', 'fibre to hall B');
