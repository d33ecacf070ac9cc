-- The event log tests' data: two networks (the router in the second), 110 scan events, then 12 events of the devices.
DELETE FROM event;
DELETE FROM scanrange;
DELETE FROM network;
INSERT INTO network (id, name) VALUES (1, 'Plant'), (2, 'Office');
UPDATE descriptor SET NetworkId = 2 WHERE DescId IN (7, 17);
INSERT INTO event (EventId, DescId, Occurred, IpAddress, Description, Type)
  SELECT seq, 0, '2024-01-01' + INTERVAL seq MINUTE, '', CONCAT('Scan pass ', seq, ' complete'), 0 FROM seq_1_to_110;
INSERT INTO event (EventId, DescId, Occurred, IpAddress, Description, Type) VALUES
  (111, 2, '2024-03-01 08:01:00', '10.0.0.2', 'Device joined the network', 2),
  (112, 3, '2024-03-01 08:02:00', '10.0.0.3', 'Device disconnected', 2),
  (113, 3, '2024-03-01 08:03:00', '10.0.0.3', 'Device reconnected', 2),
  (114, 5, '2024-03-01 09:00:00', '10.0.0.5', 'Ping threshold exceeded', 3),
  (115, 3, '2024-03-01 09:05:00', '10.0.0.3', 'Ping threshold exceeded', 3),
  (116, 5, '2024-03-02 09:00:00', '10.0.0.5', 'Ping threshold cleared', 3),
  (117, 7, '2024-03-02 10:00:00', '10.1.0.1', 'Trap: link down', 4),
  (118, 3, '2024-03-02 11:00:00', '10.0.0.3', 'Device moved from port 2 to port 3', 2),
  (119, 2, '2024-03-02 12:00:00', '10.0.0.2', 'Admin verified device', 1),
  (120, 7, '2024-03-03 08:00:00', '10.1.0.1', 'Device disconnected', 2),
  (121, 6, '2024-03-03 09:00:00', '10.0.0.6', 'Device joined the network', 2),
  (122, 0, '2024-03-03 10:00:00', '', 'Scanner restarted', 0);
