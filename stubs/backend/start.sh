#!/usr/bin/env bash
# Starts the local stand-in for the app's Parse backend and news feed on 127.0.0.1:1337:
# PostgreSQL (Debian), the database if missing, the pinned npm packages, the server in the
# background; then waits until it answers and loads the sample data (seed.js) with the master key.
set -euo pipefail
cd "$(dirname "$0")"
PORT=${PORT:-1337}

pg_ctlcluster 15 main start 2>/dev/null || true
for _ in $(seq 30); do pg_isready -q -h 127.0.0.1 && break; sleep 1; done
su postgres -c "psql -tAc \"SELECT 1 FROM pg_roles WHERE rolname='wearapps'\"" | grep -q 1 \
  || su postgres -c "psql -c \"CREATE ROLE wearapps LOGIN PASSWORD 'wearapps'\""
su postgres -c "psql -tAc \"SELECT 1 FROM pg_database WHERE datname='wearapps'\"" | grep -q 1 \
  || su postgres -c "createdb -O wearapps wearapps"

[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund

if ! curl -sf -o /dev/null "http://127.0.0.1:$PORT/parse/health"; then
  mkdir -p logs
  nohup node server.js > logs/server.log 2>&1 &
  for _ in $(seq 60); do
    curl -sf -o /dev/null "http://127.0.0.1:$PORT/parse/health" && break
    sleep 1
  done
fi
curl -sf -o /dev/null "http://127.0.0.1:$PORT/parse/health" || { cat logs/server.log; exit 1; }
node seed.js
