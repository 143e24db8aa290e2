#!/usr/bin/env python3
"""Writes each library's R class with the symbols of its own R.txt and the values aapt gave them.
Usage: rgen.py APP_R_TXT OUT_DIR (PACKAGE LIB_R_TXT)..."""
import os
import sys

app_txt, out = sys.argv[1], sys.argv[2]
values = {}
for line in open(app_txt):
    kind, typ, name, value = line.rstrip('\n').split(' ', 3)
    values[(typ, name)] = (kind, value)

pairs = sys.argv[3:]
packages = {}
for pkg, lib_txt in zip(pairs[::2], pairs[1::2]):
    types = packages.setdefault(pkg, {})
    for line in open(lib_txt):
        parts = line.split(' ', 3)
        if len(parts) == 4 and (parts[1], parts[2]) not in values and '_android_' in parts[2]:
            # a platform attribute newer than the linked framework (android:lStar): the index of
            # the library's own attribute of that name stands in for it
            own = (parts[1], parts[2].replace('_android_', '_'))
            if own in values:
                values[(parts[1], parts[2])] = values[own]
        if len(parts) == 4 and (parts[1], parts[2]) in values:
            types.setdefault(parts[1], set()).add(parts[2])
for pkg, types in packages.items():
    lines = ['package %s;' % pkg, '', 'public final class R {']
    for typ in sorted(types):
        lines.append('  public static final class %s {' % typ)
        for name in sorted(types[typ]):
            kind, value = values[(typ, name)]
            lines.append('    public static final %s %s = %s;' % (kind, name, value))
        lines.append('  }')
    lines.append('}')
    folder = os.path.join(out, *pkg.split('.'))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')
