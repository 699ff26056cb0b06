#!/usr/bin/env python3
"""Finds the largest set of src/main/java files that compile together: compile (kotlinc, then javac),
drop the files with errors, repeat. Rewrites build/excluded.txt: the files it dropped, plus the lines
'file # reason' (left out by choice), kept as they are. Every error met: target/fixpoint-errors.txt.
Usage, from the repo root after `mvn -q -B generate-sources` (again after res/ or pom.xml changes;
delete target/cp.txt after pom.xml changes):
  python3 build/fixpoint.py                  # start from all files but the 'by choice' ones
  python3 build/fixpoint.py --keep-excluded  # start from the current list (faster)
Then python3 build/readme-excluded.py and build/readme-stubs.py refresh the README's lists."""
import os, re, subprocess, sys, shutil, glob
root = os.getcwd()
src = os.path.join(root, 'src/main/java')
allf = sorted(os.path.relpath(os.path.join(d, f), src) for d, _, fs in os.walk(src) for f in fs if f.endswith(('.java', '.kt')))
if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-DincludeScope=compile', '-Dmdep.outputFile=target/cp.txt'], check=True)
cp = open('target/cp.txt').read().strip() + ':' + os.path.join(root, 'target/aar-classes.jar')
kcp = open('/tmp/kcp.txt').read().strip()
stubs = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(root, 'stubs')) for f in fs if f.endswith(('.java', '.kt'))]
rsrc = [os.path.join(d, f) for d, _, fs in os.walk(os.path.join(root, 'target/generated-sources/r')) for f in fs if f.endswith('.java')]
excluded = set()
reasons = {}  # 'file # reason' lines: left out by choice, always
for l in open('build/excluded.txt'):
    l = l.strip()
    if not l or l.startswith('#'): continue
    f, _, why = l.partition('#')
    if why.strip(): reasons[f.strip()] = why.strip(); excluded.add(f.strip())
    elif '--keep-excluded' in sys.argv: excluded.add(f.strip())
work = os.environ.get('FIXPOINT_WORK', '/tmp/fp-' + os.path.basename(root))
errlog = []
it = 0
while True:
    it += 1
    inc = [f for f in allf if f not in excluded]
    shutil.rmtree(work + '/k', ignore_errors=True); shutil.rmtree(work + '/j', ignore_errors=True); os.makedirs(work + '/k'); os.makedirs(work + '/j')
    kts = [os.path.join(src, f) for f in inc if f.endswith('.kt')] + [s for s in stubs if s.endswith('.kt')]
    javas = [os.path.join(src, f) for f in inc if f.endswith('.java')] + [s for s in stubs if s.endswith('.java')] + rsrc
    bad = set()
    if kts:
        open(work + '/kargs', 'w').write('\n'.join(['-d', work + '/k', '-cp', cp, '-jvm-target', '17', '-no-stdlib', '-nowarn'] + kts + javas))
        r = subprocess.run(['java', '-Xmx3g', '-cp', kcp, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler', '@' + work + '/kargs'], capture_output=True, text=True)
        out = r.stdout + r.stderr
        open(work + '/klog', 'w').write(out); open(work + f'/klog.{it}', 'w').write(out); errlog.append(out)
        for m in re.finditer(r'^(?:e: (?:file://)?)?([^\s:]+\.(?:kt|java)):\d+:\d+: error', out, re.M):
            p = os.path.abspath(m.group(1))
            if p.startswith(src): bad.add(os.path.relpath(p, src))
            else: print('ERROR outside src:', p, file=sys.stderr)
        for m in re.finditer(r'^\s+class ([\w.$]+), unresolved supertypes', out, re.M):
            parts = m.group(1).split('.')
            for i in range(len(parts), 0, -1):
                for ext in ('.java', '.kt'):
                    rel = '/'.join(parts[:i]) + ext
                    if rel in allf: bad.add(rel); break
                else: continue
                break
        if r.returncode != 0 and not bad:
            print(out[-3000:]); sys.exit('kotlin failed without file errors')
    if not bad:
        open(work + '/jargs', 'w').write('\n'.join(['-d', work + '/j', '-cp', cp + ':' + work + '/k', '-Xmaxerrs', '100000', '-nowarn', '-proc:none', '--release', '17', '-XDshould-stop.ifError=FLOW'] + javas))
        r = subprocess.run(['javac', '-J-Xmx3g', '@' + work + '/jargs'], capture_output=True, text=True)
        out = r.stdout + r.stderr
        open(work + '/jlog', 'w').write(out); open(work + f'/jlog.{it}', 'w').write(out); errlog.append(out)
        for m in re.finditer(r'^(/[^:]+\.java):\d+: error', out, re.M):
            p = m.group(1)
            if p.startswith(src): bad.add(os.path.relpath(p, src))
            else: print('ERROR outside src:', p, file=sys.stderr)
        if r.returncode != 0 and not bad:
            print(out[-3000:]); sys.exit('javac failed without file errors')
    print(f'iteration {it}: {len(inc)} included, {len(bad)} with errors', flush=True)
    if not bad: break
    excluded |= bad
with open('build/excluded.txt', 'w') as fh:
    for f in sorted(excluded): fh.write(f + (' # ' + reasons[f] if f in reasons else '') + '\n')
open('target/fixpoint-errors.txt', 'w').write('\n'.join(errlog))
print('all errors met on the way: target/fixpoint-errors.txt')
print('compiles:', len(allf) - len(excluded), 'excluded:', len(excluded))
