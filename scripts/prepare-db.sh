#!/usr/bin/env bash
# Prepares the database on a MariaDB at 127.0.0.1:3306 (root, empty password): drops and creates
# the database ${CCMP_DB:-ccmp}, loads Quartz's tables from the script inside the Quartz jar, then
# the project's schema. Run from the project's root.
set -euo pipefail
db=${CCMP_DB:-ccmp}
sql="mysql -h127.0.0.1 -P3306 -uroot"
cp=$(mktemp)
mvn -q -B dependency:build-classpath -Dmdep.outputFile="$cp" >/dev/null
quartz=$(tr ':' '\n' < "$cp" | grep '/quartz-[0-9][^/]*\.jar$')
rm -f "$cp"
$sql -e "DROP DATABASE IF EXISTS \`$db\`; CREATE DATABASE \`$db\` CHARACTER SET utf8mb4"
unzip -p "$quartz" org/quartz/impl/jdbcjobstore/tables_mysql_innodb.sql | $sql "$db"
$sql --init-command="SET sql_mode=ORACLE" "$db" < src/main/resources/schema.sql
echo "database $db prepared"
