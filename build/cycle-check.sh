#!/usr/bin/env bash
# Big-cycle compile check. The app's core (FloatingApplication, SplashActivity, MainActivity and what they reach) is
# one dependency cycle that can only come into the build together. This takes every listed file of that cycle out of
# build/compile-excludes.txt (build/cycle.py finds them), compiles, prints the compiler errors grouped by file (or
# those of files under the given path prefixes), and PUTS THE EXCLUDES FILE BACK, so commits stay green.
# --java: javac only runs once kotlinc passes, so first drop the failing Kotlin files (a few rounds) to see javac's errors.
# Usage: bash build/cycle-check.sh [--java] [path-prefix ...]   e.g. os/imlive/miyin/ui/me
set -uo pipefail
cd "$(git rev-parse --show-toplevel)"
java=0; [ "${1:-}" = --java ] && { java=1; shift; }
tmp=$(mktemp -d)
cp build/compile-excludes.txt $tmp/excl.bak
trap 'cp $tmp/excl.bak build/compile-excludes.txt' EXIT
python3 - "$tmp/scc" <<'PY'
import sys
out=sys.argv[1]
sys.argv=['x','os/imlive/miyin/FloatingApplication.java','os/imlive/miyin/ui/SplashActivity.java','os/imlive/miyin/ui/MainActivity.java']
src=open('build/cycle.py').read()
exec(src.split('import collections')[0])
open(out,'w').write('\n'.join(sorted(seen))+'\n')
print(len(seen),'files in the cycle')
PY
grep -vxFf $tmp/scc $tmp/excl.bak > $tmp/excl.new
: > $tmp/ktdrop
for round in 1 2 3 4 5 6; do
  cat $tmp/excl.new $tmp/ktdrop | sort -u > build/compile-excludes.txt
  mvn -B -o compile > $tmp/log 2>&1
  [ $java = 1 ] || break
  grep -E '^\[ERROR\] /.*\.kt: ' $tmp/log | sed -E 's#^\[ERROR\] /[^ ]*/target/src-main-java/##; s#\.kt: .*#.kt#' | sort -u > $tmp/ktfail
  [ -s $tmp/ktfail ] || break
  echo "round $round: dropping $(wc -l < $tmp/ktfail) failing Kotlin files"
  cat $tmp/ktfail >> $tmp/ktdrop
done
grep -E '^\[ERROR\] /' $tmp/log | sed -E 's#^\[ERROR\] /[^ ]*/target/src-main-java/#[ERROR] #' | sort -u > $tmp/err
echo "errors: $(wc -l < $tmp/err) (log $tmp/log, errors $tmp/err)"
if [ $# -gt 0 ]; then for p in "$@"; do grep -F "] $p" $tmp/err; done
else sed -E 's#^\[ERROR\] ([^:]*):.*#\1#; s#\.java:\[.*#.java#' $tmp/err | sort | uniq -c | sort -rn | head -60; fi
