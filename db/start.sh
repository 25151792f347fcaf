#!/usr/bin/env bash
# Installs (when missing) and starts Debian's MariaDB, then makes the database and user that the
# tests and the example use. Safe to run again.
set -eu
if ! dpkg -s mariadb-server >/dev/null 2>&1; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update
    apt-get install -y mariadb-server
fi
service mariadb start
mariadb -u root <<'SQL'
CREATE DATABASE IF NOT EXISTS linkage;
CREATE USER IF NOT EXISTS 'linkage'@'localhost' IDENTIFIED BY 'linkage';
GRANT ALL PRIVILEGES ON linkage.* TO 'linkage'@'localhost';
FLUSH PRIVILEGES;
SQL
