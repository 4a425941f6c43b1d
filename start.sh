#!/usr/bin/env bash
# Starts the app: the stand-in server of stubs/server, then the launcher activity under Robolectric;
# prints the texts of its screen and, on Linux x86_64, saves target/screenshots/start.png.
set -euo pipefail
cd "$(dirname "$0")"
MODE=LEGACY
if [ "$(uname -s)-$(uname -m)" = "Linux-x86_64" ]; then MODE=NATIVE; fi
exec ./build.sh test -Dtest=StartApp -Drobolectric.graphicsMode=$MODE -Dsurefire.failIfNoSpecifiedTests=false
