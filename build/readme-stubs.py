#!/usr/bin/env python3
"""Prints the README's list of stand-ins: each stubs/ file with its top comment (first sentence)."""
import os, re
rows = []
for d, _, fs in os.walk('stubs'):
    for f in fs:
        p = os.path.join(d, f)
        if not p.endswith(('.java', '.kt')): continue
        lines = open(p, errors='replace').read().splitlines()
        txt = []
        inblock = False
        for l in lines:
            t = l.strip()
            if inblock:
                if '*/' in t: txt.append(t.split('*/')[0].lstrip('*').strip()); break
                txt.append(t.lstrip('*').strip()); continue
            if t.startswith('//'): txt.append(t[2:].strip()); continue
            if t.startswith('/*'):
                body = t[2:].lstrip('*').strip()
                if '*/' in body: txt.append(body.split('*/')[0].strip()); break
                txt.append(body); inblock = True; continue
            if txt or t: break
        what = ' '.join(x for x in txt if x)
        m = re.match(r'(.+?[.;:])(\s|$)', what)
        what = (m.group(1) if m and len(m.group(1)) > 30 else what)[:220].rstrip(':;')
        rows.append((p, what))
for p, w in sorted(rows):
    print(f'- `{p}`: {w}')
