-- System configuration tests: network Plant with two scan ranges and network Old with one; the email settings.
DELETE FROM scanrange;
DELETE FROM network;
INSERT INTO network (id, name, community, netgroup, ivagent) VALUES (1, 'Plant', 'public', 0, ''), (2, 'Old', 'private', 0, '');
INSERT INTO scanrange (networkId, fromIp, toIp, topIp) VALUES (1, '10.0.0.1', '10.0.0.254', '10.0.0.2'),
  (1, '10.0.1.1', '10.0.1.254', '10.0.0.2'), (2, '10.9.0.1', '10.9.0.254', '10.9.0.1');
REPLACE INTO setting (name, value) VALUES ('emailAddress', 'ops@plant.example'), ('emailServer', 'smtp.plant.example'),
  ('defaultXmitLimit', '30.0');
