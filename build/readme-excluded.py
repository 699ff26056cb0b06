#!/usr/bin/env python3
"""Rewrites README.md's list of files left out from build/excluded.txt, each with the first error the
fixpoint met in it (target/fixpoint-errors.txt) or, for a file out by choice, the reason after '#'."""
import re, os
ex = []
for l in open('build/excluded.txt'):
    l = l.rstrip('\n')
    if not l.strip() or l.startswith('#'): continue
    f, _, why = l.partition('#')
    ex.append((f.strip(), why.strip()))
errs = open('target/fixpoint-errors.txt').read() if os.path.exists('target/fixpoint-errors.txt') else ''
first = {}
for m in re.finditer(r'^(?:e: (?:file://)?)?(\S+?\.(?:kt|java)):(?:\d+:\d+:|\d+:) error:? ?(.*)$', errs, re.M):
    p = m.group(1); msg = m.group(2).strip()
    k = p.split('src/main/java/')[-1]
    if k not in first: first[k] = msg
for m in re.finditer(r'^(\S+?\.java):\d+: error: cannot find symbol\n.*\n.*\n\s*symbol:\s*(.*)', errs, re.M):
    k = m.group(1).split('src/main/java/')[-1]
    if first.get(k, '') == 'cannot find symbol': first[k] = 'cannot find symbol ' + ' '.join(m.group(2).split())
s = open('README.md').read()
marker = 'The list below is the same list as `build/excluded.txt`.\n'
s = s[:s.index(marker) + len(marker)] + '\n'
for f, why in ex:
    r = why or first.get(f, 'needs a class left out above')
    r = r.replace('`', "'")[:160]
    s += f'- `{f}`: {r}\n'
open('README.md', 'w').write(s)
print(len(ex), 'files listed')
