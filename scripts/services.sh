#!/usr/bin/env bash
# Starts what the server needs on this machine: MariaDB (database teldatro_open_ai, user
# teldatro/teldatro, schema loaded), Redis, and the stubs/ stand-in of the outside services
# (port 18090). Installs MariaDB and Redis with apt-get when missing. Safe to run again.
# The tests use their own database teldatro_open_ai_test and Redis database 1, made empty here on
# every run together with the stubs' record of received requests: a snapshot's version is the date
# plus the Redis counter TRAINING_VERSION, so the counter and the snapshot table must start together.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v mariadbd >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1 || ! command -v curl >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server redis-server curl >/dev/null
fi

if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld 2>/dev/null || true
  (mysqld_safe --user=mysql >/dev/null 2>&1 &)
  for _ in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS teldatro_open_ai DEFAULT CHARACTER SET utf8mb4;
DROP DATABASE IF EXISTS teldatro_open_ai_test;
CREATE DATABASE teldatro_open_ai_test DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'teldatro'@'%' IDENTIFIED BY 'teldatro';
CREATE USER IF NOT EXISTS 'teldatro'@'localhost' IDENTIFIED BY 'teldatro';
GRANT ALL ON teldatro_open_ai.* TO 'teldatro'@'%';
GRANT ALL ON teldatro_open_ai.* TO 'teldatro'@'localhost';
GRANT ALL ON teldatro_open_ai_test.* TO 'teldatro'@'%';
GRANT ALL ON teldatro_open_ai_test.* TO 'teldatro'@'localhost';
SQL
for database in teldatro_open_ai teldatro_open_ai_test; do
  mariadb "$database" < teldatro-open-ai-server/src/main/resources/db/schema.sql
done

if ! redis-cli ping >/dev/null 2>&1; then
  mkdir -p /var/lib/redis
  redis-server --daemonize yes --bind 127.0.0.1 --dir /var/lib/redis --appendonly yes >/dev/null
  for _ in $(seq 30); do redis-cli ping >/dev/null 2>&1 && break; sleep 1; done
fi

if ! curl -s -o /dev/null http://127.0.0.1:18090/stubs/received; then
  mvn -B -q -N install > /dev/null
  mvn -B -q -f stubs/services/pom.xml package -DskipTests > /dev/null
  nohup java -jar stubs/services/target/teldatro-open-ai-stubs-1.0.0.jar > /tmp/teldatro-stubs.log 2>&1 &
  for _ in $(seq 60); do curl -s -o /dev/null http://127.0.0.1:18090/stubs/received && break; sleep 1; done
fi
redis-cli -n 1 flushdb >/dev/null
curl -s -o /dev/null -X DELETE http://127.0.0.1:18090/stubs/received
echo "services ready: MariaDB, Redis, stubs on 18090"
