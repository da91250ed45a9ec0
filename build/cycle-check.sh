#!/usr/bin/env bash
# Big-bang compile check: in the current worktree, take out of build/compile-excludes.txt every listed file that
# FloatingApplication, SplashActivity and MainActivity reach (the app's one big cycle), compile, and print the
# compiler errors grouped by file, then PUT THE EXCLUDES FILE BACK (so commits stay green).
# Usage: bash build/cycle-check.sh [path-prefix-filter ...]   e.g. os/imlive/miyin/ui/me
set -uo pipefail
cd "$(git rev-parse --show-toplevel)"
cp build/compile-excludes.txt /tmp/excl.$$.bak
python3 - <<'PY'
import sys
sys.argv=['x','os/imlive/miyin/FloatingApplication.java','os/imlive/miyin/ui/SplashActivity.java','os/imlive/miyin/ui/MainActivity.java']
src=open('build/cycle.py').read().replace("print(len(seen))","open('/tmp/scc.'+str(__import__('os').getppid())+'.txt','w').write('\\n'.join(sorted(seen))+'\\n');print(len(seen),'files in the cycle')")
exec(src.split('import collections')[0]+"\nprint(len(seen),'files in the cycle')\nopen('build/.scc','w').write('\\n'.join(sorted(seen))+'\\n')")
PY
grep -vxFf build/.scc build/compile-excludes.txt > /tmp/excl.$$.new; cp /tmp/excl.$$.new build/compile-excludes.txt; rm -f build/.scc
mvn -B -o compile -Dmaven.compiler.maxerrs=100000 > /tmp/bigbang.$$.log 2>&1
cp /tmp/excl.$$.bak build/compile-excludes.txt
grep -E '^\[ERROR\] /' /tmp/bigbang.$$.log | sed -E 's#/work/[^ ]*/target/src-main-java/##' > /tmp/bigbang.$$.err
echo "errors: $(wc -l < /tmp/bigbang.$$.err) (full log /tmp/bigbang.$$.log, errors /tmp/bigbang.$$.err)"
if [ $# -gt 0 ]; then for p in "$@"; do grep -F "] $p" /tmp/bigbang.$$.err; done; else cut -d: -f1 /tmp/bigbang.$$.err | sort | uniq -c | sort -rn | head -60; fi
