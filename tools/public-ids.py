#!/usr/bin/env python3
"""Rewrites src/main/res/values/public.xml and ids.xml so that aapt gives every resource in res/
the id that the committed R.java holds. Run from the project's root after adding a resource."""
import os, re, sys

RES = 'src/main/res'
R = open('src/main/java/com/example/lygzsnew/R.java', encoding='utf-8').read()
ids = {}
for m in re.finditer(r'static final class (\w+) \{(.*?)\n\t\}', R, re.S):
    for n, v in re.findall(r'int (\w+) = (\d+);', m.group(2)):
        ids[(m.group(1), n)] = int(v)

defined, made = set(), set()
VALUE_TYPES = {'string-array': 'array', 'integer-array': 'array', 'array': 'array', 'color': 'color',
               'string': 'string', 'dimen': 'dimen', 'style': 'style', 'attr': 'attr'}
for d in sorted(os.listdir(RES)):
    for f in sorted(os.listdir(os.path.join(RES, d))):
        text = open(os.path.join(RES, d, f), encoding='utf-8', errors='replace').read()
        made |= set(re.findall(r'@\+id/(\w+)', text))
        kind = d.split('-')[0]
        if kind != 'values':
            defined.add((kind, f.split('.')[0]))
        elif f not in ('public.xml', 'ids.xml'):
            for tag, name in re.findall(r'<([\w-]+)\s+name="([\w.]+)"', text):
                if tag in VALUE_TYPES:
                    defined.add((VALUE_TYPES[tag], name.replace('.', '_')))
            for t, name in re.findall(r'<item\s+type="(\w+)"\s+name="(\w+)"', text):
                defined.add((t, name))

missing = sorted(k for k in defined if k not in ids)
unknown = sorted(i for i in made if ('id', i) not in ids)
for k in missing:
    print('not in R.java: R.%s.%s' % k, file=sys.stderr)
for i in unknown:
    print('id not in R.java: R.id.%s' % i, file=sys.stderr)
id_items = sorted(i for i in made if ('id', i) in ids and ('id', i) not in defined)
with open(os.path.join(RES, 'values', 'ids.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines('    <item type="id" name="%s"/>\n' % i for i in id_items)
    out.write('</resources>\n')
pub = sorted(k for k in defined | {('id', i) for i in id_items} if k in ids)
with open(os.path.join(RES, 'values', 'public.xml'), 'w', encoding='utf-8') as out:
    out.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
    out.writelines('    <public type="%s" name="%s" id="0x%08x"/>\n' % (t, n, ids[(t, n)]) for t, n in pub)
    out.write('</resources>\n')
sys.exit(1 if missing or unknown else 0)
