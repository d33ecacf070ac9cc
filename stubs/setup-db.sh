#!/bin/bash
# Sets up the MariaDB database intravue for the client and the server stand-in (run as root on Debian).
# Installs MariaDB if missing, starts it, creates the database, its user and the tables. Safe to re-run.
set -e
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null && ! command -v mysqld >/dev/null; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server mariadb-client
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
  service mariadb start >/dev/null 2>&1 || (mysqld_safe >/dev/null 2>&1 &)
  for i in $(seq 60); do
    mariadb-admin ping >/dev/null 2>&1 && break
    sleep 1
  done
  mariadb-admin ping >/dev/null
fi

mariadb -uroot <<'SQL'
CREATE DATABASE IF NOT EXISTS intravue;
CREATE USER IF NOT EXISTS 'intravue'@'localhost' IDENTIFIED BY 'intravue';
CREATE USER IF NOT EXISTS 'intravue'@'127.0.0.1' IDENTIFIED BY 'intravue';
GRANT ALL PRIVILEGES ON intravue.* TO 'intravue'@'localhost';
GRANT ALL PRIVILEGES ON intravue.* TO 'intravue'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL

mariadb -uroot intravue < src/main/resources/schema.sql
mariadb -uroot intravue < stubs/sql/standin.sql
# Device 1 is the root of the topology.
mariadb -uroot intravue <<'SQL'
INSERT IGNORE INTO descriptor (DescId, DescType, NetworkId) VALUES (1, 'D', 0);
INSERT IGNORE INTO devicedesc (DescId, Name) VALUES (1, 'Scanner');
SQL
# The backup script IntravueBackup runs on Linux (its stand-in), and the backup directory.
install -D -m 755 stubs/cleandbbackup/sql_dump /opt/intravue/cleandbbackup/sql_dump
mkdir -p /var/backups/intravue
echo "database intravue ready"
