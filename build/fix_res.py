#!/usr/bin/env python3
"""Makes a library's res/ folder readable by Debian's aapt (v1, linked against API 29):
drops folders for API 30 and later, inlines <macro>s, writes <id> as <item type="id"> and @id/ in files as @+id/,
leaves out attributes that API 29 does not know, and keeps a platform attribute's own format."""
import os
import re
import shutil
import sys

res = sys.argv[1]
for d in os.listdir(res):
    m = re.search(r'-v(\d+)(-|$)', d)
    if m and int(m.group(1)) >= 30:
        shutil.rmtree(os.path.join(res, d))

macros = {}
MACRO = re.compile(r'\s*<macro name="([^"]+)">(.*?)</macro>\s*\n?', re.S)
files = [os.path.join(dp, f) for dp, _, fs in os.walk(res) for f in fs if f.endswith('.xml')]
texts = {}
for path in files:
    with open(path, encoding='utf-8') as f:
        texts[path] = f.read()
    for name, value in MACRO.findall(texts[path]):
        macros[name] = value.strip()

# platform attributes newer than API 29 that the libraries name
UNKNOWN = ['lStar']

for path, text in texts.items():
    new = MACRO.sub('\n', text)
    new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
    new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<id name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
    new = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', new)
    new = re.sub(r'<attr name="(android:[^"]+)" format="[^"]*"', r'<attr name="\1"', new)
    new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', new)
    if not os.path.relpath(path, res).startswith('values'):
        new = new.replace('"@id/', '"@+id/')
    for attr in UNKNOWN:
        new = re.sub(r'\n[ \t]*<item name="android:%s"[^>]*>.*?</item>' % attr, '', new, flags=re.S)
        new = re.sub(r'\n[ \t]*<attr name="android:%s"\s*/>' % attr, '', new)
        new = re.sub(r'\s+android:%s="[^"]*"' % attr, '', new)
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)
