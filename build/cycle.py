import re,os,sys
# Lists the still-excluded files a set of start files reaches (imports, same-package names, Kotlin top-level
# functions, _ViewBinding siblings). Usage: python3 build/cycle.py <file relative to src/main/java> ...
root='src/main/java'
ex=[l.strip() for l in open('build/compile-excludes.txt') if l.strip() and not l.startswith('#')]
exset=set(ex)
# map class fqcn -> file (for excluded files only)
def fq(p):
    return p.rsplit('.',1)[0].replace('/','.')
byname={}
for p in ex:
    if '?' in p: continue
    byname.setdefault(fq(p),set()).add(p)   # X.java and X.kt may both exist

for p in ex:
    if '?' in p or not p.endswith('.kt'): continue
    try: t=open(os.path.join(root,p),errors='ignore').read()
    except: continue
    pm=re.search(r'^package\s+([\w.]+)',t,re.M)
    if not pm: continue
    for m in re.finditer(r'^(?:(?:inline|private|internal|public|suspend|const|@\w+)\s+)*(?:fun\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?|val\s+(?:[\w.<>?]+\.)?|var\s+(?:[\w.<>?]+\.)?)(\w+)',t,re.M):
        byname.setdefault(pm.group(1)+'.'+m.group(1),set()).add(p)
def refs(p):
    try: s=open(os.path.join(root,p),errors='ignore').read()
    except: return set()
    pkg=p.rsplit('/',1)[0].replace('/','.')
    out=set()
    for m in re.finditer(r'^import\s+(?:static\s+)?([\w.]+)',s,re.M):
        n=m.group(1)
        while n:
            if n in byname: out|=byname[n]; break
            n=n.rsplit('.',1)[0] if '.' in n else ''
    words=set(re.findall(r'\b[A-Za-z_]\w*\b',s))   # same-package classes and top-level functions
    for w in words:
        c=pkg+'.'+w
        if c in byname: out|=byname[c]
    vb=p.rsplit('.',1)[0]+'_ViewBinding.java'   # ButterKnife finds bindings by reflection
    if vb in exset: out.add(vb)
    return out-{p}
start=sys.argv[1:]
seen=set(start); todo=list(start)
while todo:
    p=todo.pop()
    for q in refs(p):
        if q not in seen: seen.add(q); todo.append(q)
import collections
print(len(seen))
c=collections.Counter('/'.join(p.split('/')[:5]) for p in seen)
for k,v in c.most_common(40): print(v,k)
