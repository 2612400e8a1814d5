#!/usr/bin/env bash
# Copies the main sources that compile into target/src-main: src/main/java and stubs/app, less the files
# listed in scripts/not-compiled.txt (paths under src/main/java, one a line; '#' starts a comment).
# Each issue takes its files off the list as they compile; the list is empty when the work is done.
set -euo pipefail
BASE=$1; OUT=$BASE/target/src-main
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT/"
[[ -d $BASE/stubs/app ]] && cp -r "$BASE/stubs/app/." "$OUT/"
n=0
while read -r f; do
  f=${f%%#*}; f=${f//[[:space:]]/}
  [[ -n $f ]] || continue
  rm -f "$OUT/$f"; n=$((n+1))
done < "$BASE/scripts/not-compiled.txt"
echo "copy-sources: $(find "$OUT" -type f | wc -l) files to compile, $n on the not-compiled list"
