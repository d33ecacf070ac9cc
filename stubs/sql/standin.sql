-- Tables only the server stand-in uses, and the settings it starts with.
-- The scanner is not rebuilt: its state (online, age, product key, licence lines, over-limit) is kept here.
CREATE TABLE IF NOT EXISTS setting (
  name VARCHAR(64) NOT NULL PRIMARY KEY,
  value VARCHAR(1024) NOT NULL DEFAULT ''
);

-- Per-device configuration: location, viewname3..8, icon0..8, thumbnail0..8, web1url0..8, web1title0..8,
-- web2url0..8, web2title0..8, linkdoc (the text shown with the link above the device).
CREATE TABLE IF NOT EXISTS devconfig (
  DescId INT NOT NULL,
  name VARCHAR(64) NOT NULL,
  value VARCHAR(1024) NOT NULL DEFAULT '',
  PRIMARY KEY (DescId, name)
);

CREATE TABLE IF NOT EXISTS category (
  id INT NOT NULL PRIMARY KEY,
  name VARCHAR(64) NOT NULL
);

-- adminPassword: the admin login; online: 1 while the scanner runs; age: minutes since its last pass;
-- productKey: empty, no key is held (the stand-in verifies no key); license: licence lines, one per line;
-- licenseClass: e.g. embedded; overlimit: 0 normal, 1 more devices than licensed, empty while restoring.
INSERT IGNORE INTO setting (name, value) VALUES
  ('adminPassword', 'admin'),
  ('online', '1'),
  ('age', '0'),
  ('productKey', ''),
  ('license', ''),
  ('licenseClass', ''),
  ('overlimit', '0'),
  ('userDefined1', 'UserDefined 1'),
  ('userDefined2', 'UserDefined 2'),
  ('userDefined3', 'UserDefined 3'),
  ('userDefined4', 'UserDefined 4'),
  ('userDefined5', 'UserDefined 5'),
  ('userDefined6', 'UserDefined 6'),
  ('tooltip1', '1'),
  ('tooltip2', '0'),
  ('language', '0'),
  ('supervisor', '0');

INSERT IGNORE INTO category (id, name) VALUES
  (0, 'Unknown'), (1, 'Switch'), (2, 'Router'), (3, 'PC'), (4, 'PLC'), (5, 'HMI'), (6, 'Printer'), (7, 'Wireless');

-- System configuration (popup 4): the networks the scanner scans and their scan ranges; the backup directory,
-- the database version (2.0: current) and the panel's debug switches (systemConfigDebug.<name>, 1 = on).
CREATE TABLE IF NOT EXISTS network (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  name VARCHAR(64) NOT NULL,
  community VARCHAR(64) NOT NULL DEFAULT 'public',
  netgroup INT NOT NULL DEFAULT 0,
  ivagent VARCHAR(64) NOT NULL DEFAULT ''
);

CREATE TABLE IF NOT EXISTS scanrange (
  id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  networkId INT NOT NULL,
  fromIp VARCHAR(64) NOT NULL,
  toIp VARCHAR(64) NOT NULL,
  topIp VARCHAR(64) NOT NULL
);

INSERT IGNORE INTO setting (name, value) VALUES
  ('backupLocation', '/var/backups/intravue'),
  ('databaseVersion', '2.0'),
  ('systemConfigDebug.saveRestore', '0'),
  ('systemConfigDebug.networkPanel', '0'),
  ('systemConfigDebug.scanrangePanel', '0'),
  ('systemConfigDebug.filePanel', '0'),
  ('systemConfigDebug.getFiles', '0'),
  ('systemConfigDebug.topParentText', '0');

-- The event log's debug flag.
INSERT IGNORE INTO setting (name, value) VALUES ('debug.eventlog', '0');

-- Link thresholds (the threshold popup, Threshold Graphs and the tree's alarm colours). One row per threshold on the
-- link above device DescId. Type 0 ping (V1 microseconds, V2 failure %), 1 bandwidth (V1 recv %, V2 xmit %).
-- ReportedState is the scanner's verdict: 1 = over the threshold.
CREATE TABLE IF NOT EXISTS threshold (
  ThreshId INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
  DescId INT NOT NULL,
  Type INT NOT NULL,
  Enabled INT NOT NULL DEFAULT 0,
  V1Thr DOUBLE NOT NULL DEFAULT 0,
  V2Thr DOUBLE NOT NULL DEFAULT 0,
  ReportedState INT NOT NULL DEFAULT 0,
  UNIQUE KEY (DescId, Type)
);

-- The scanner's samples of a threshold: SampleNo in minutes since 1970 UTC.
CREATE TABLE IF NOT EXISTS threshsample (
  ThreshId INT NOT NULL,
  SampleNo INT NOT NULL,
  V1 DOUBLE NOT NULL DEFAULT 0,
  V2 DOUBLE NOT NULL DEFAULT 0,
  PRIMARY KEY (ThreshId, SampleNo)
);

-- The Threshold Graphs panel's debug flags (getData=thresholdDebugStates), named threshold.<state>.
INSERT IGNORE INTO setting (name, value) VALUES ('threshold.debug.main', '0'), ('threshold.debug.data', '0');
