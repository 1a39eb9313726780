#!/usr/bin/env bash
# Stages src/main/java for the compilers: target/staged-java is src/main/java (hard links, so
# it is fast and keeps mtimes) less the files and folders listed in build-excluded.txt.
# Usage: stage-sources.sh <basedir> <builddir>
set -euo pipefail
BASE=$1 OUT=$2/staged-java
rm -rf "$OUT"; mkdir -p "$2"
cp -al "$BASE/src/main/java" "$OUT"
cd "$OUT"
# a line: a path under src/main/java, a folder, or a glob; '#' starts a comment
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/build-excluded.txt" | grep -v '^$' | while read -r p; do
  rm -rf $p
done
