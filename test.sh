#!/usr/bin/env bash
# Builds every module and runs all tests. Job 4's test needs a real Virtuoso server: this installs
# Debian's virtuoso-opensource where virtuoso-t is missing, starts a server of its own on
# 127.0.0.1:1111 with a fresh database under target/virtuoso (dba password "dba"), and stops it
# when the tests end, whether they pass or fail.
set -eu
cd "$(dirname "$0")"

if ! command -v virtuoso-t >/dev/null; then
    apt-get update -q
    debconf-set-selections <<'SEL'
virtuoso-opensource-7 virtuoso-opensource-7/dba-password password dba
virtuoso-opensource-7 virtuoso-opensource-7/dba-password-again password dba
SEL
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q virtuoso-opensource
    # Where the package's own service did start, it would hold the port.
    service virtuoso-opensource-7 stop >/dev/null 2>&1 || true
fi

db="$PWD/target/virtuoso"
rm -rf "$db"
mkdir -p "$db"
sed -e "s|/var/lib/virtuoso-opensource-7/db|$db|" \
    -e '/^\[Parameters\]/,/^\[/ s|^ServerPort .*|ServerPort = 127.0.0.1:1111|' \
    -e '/^\[HTTPServer\]/,/^\[/ s|^ServerPort .*|ServerPort = 127.0.0.1:8890|' \
    /etc/virtuoso-opensource-7/virtuoso.ini > "$db/virtuoso.ini"

# The server shuts down after the call returns; its lock file goes when it has.
stop() {
    isql-vt 127.0.0.1:1111 dba dba -K >/dev/null 2>&1 || true
    for _ in $(seq 60); do [ -e "$db/virtuoso.lck" ] || break; sleep 1; done
}
trap stop EXIT
(cd "$db" && virtuoso-t +configfile virtuoso.ini +wait)

mvn -B test
