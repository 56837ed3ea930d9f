#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Unpacks every AAR on the class path (target/aar-classpath.txt) and copies the classes of its
   classes.jar and libs/*.jar into target/classes.
2. Copies each AAR's res, rewritten from aapt2-only syntax into what Debian's aapt (aapt1) reads.
3. Compiles the app's resources with the libraries' (aapt package) into target/resources.ap_.
4. Writes R for the app packages (aapt) and for each library, from its R.txt with the app's ids.
5. Writes Robolectric's test_config.properties.
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import xml.etree.ElementTree as ET
import zipfile

TARGET = 'target'
AARS = os.path.join(TARGET, 'aars')
CLASSES = os.path.join(TARGET, 'classes')
GEN = os.path.join(TARGET, 'generated-sources', 'r')
SYMBOLS = os.path.join(TARGET, 'symbols')
APK = os.path.join(TARGET, 'resources.ap_')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = 'src/main/AndroidManifest.xml'
APP_PACKAGES = ['com.pelreza.ui', 'com.pelreza.data', 'com.pelreza.common']
ANDROID_NS = 'http://schemas.android.com/apk/res/android'
AAPT_NS = 'http://schemas.android.com/aapt'


def unpack(aar):
    name = os.path.basename(aar)[:-4]
    out = os.path.join(AARS, name)
    stamp = os.path.join(out, '.unpacked')
    if not os.path.exists(stamp):
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        jars = [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar'))
        for jar in jars:
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for info in z.infolist():
                    n = info.filename
                    if info.is_dir() or n.startswith('META-INF/') and not n.endswith('.kotlin_module') \
                            and not n.startswith('META-INF/services/'):
                        continue
                    z.extract(info, CLASSES)
        open(stamp, 'w').close()
    return out


def package_of(aar_dir):
    text = open(os.path.join(aar_dir, 'AndroidManifest.xml'), encoding='utf-8').read()
    return re.search(r'package="([^"]+)"', text).group(1)


def fix_res(aar_dir):
    """Copies res to res-aapt1 with aapt2-only syntax rewritten, keeping aapt2's meaning."""
    src = os.path.join(aar_dir, 'res')
    dst = os.path.join(aar_dir, 'res-aapt1')
    if not os.path.isdir(src):
        return None
    if os.path.isdir(dst):
        return dst
    shutil.copytree(src, dst)
    macros = {}
    for f in glob.glob(os.path.join(dst, 'values*', '*.xml')):
        for m in re.finditer(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()):
            macros[m.group(1)] = m.group(2).strip()
    extracted = 0
    for f in sorted(glob.glob(os.path.join(dst, '*', '*.xml'))):
        text = open(f, encoding='utf-8').read()
        new = text
        folder = os.path.basename(os.path.dirname(f))
        if folder.startswith('values'):
            new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', new)
            new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
            new = re.sub(r'(<attr\s+name="android:[^"]+")\s+format="[^"]*"', r'\1', new)
            new = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', new)
            new = re.sub(r'<dimen name="([^"]+)">([^<]*%)</dimen>',
                         r'<item type="dimen" format="fraction" name="\1">\2</item>', new)
        else:
            new = new.replace('"@id/', '"@+id/')
        new = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), new)
        if 'aapt:attr' in new:
            new, n = extract_inline(f, new, extracted)
            extracted += n
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)
    return dst


def extract_inline(path, text, counter):
    """Moves each inline <aapt:attr> into a resource file of its own, referenced by the attribute."""
    ET.register_namespace('android', ANDROID_NS)
    ET.register_namespace('aapt', AAPT_NS)
    ET.register_namespace('app', 'http://schemas.android.com/apk/res-auto')
    root = ET.fromstring(text)
    folder = os.path.basename(os.path.dirname(path))
    qualifiers = folder[folder.index('-'):] if '-' in folder else ''
    base = os.path.splitext(os.path.basename(path))[0]
    n = 0
    for parent in list(root.iter()):
        for child in list(parent):
            if child.tag != '{%s}attr' % AAPT_NS:
                continue
            inner = list(child)[0]
            tag = inner.tag.split('}')[-1]
            kind = 'animator' if tag in ('objectAnimator', 'set', 'animator', 'propertyValuesHolder') \
                else 'interpolator' if tag.endswith('Interpolator') or tag == 'pathInterpolator' else 'drawable'
            name = '%s__inline_%d' % (base, counter + n)
            n += 1
            out_dir = os.path.join(os.path.dirname(os.path.dirname(path)), kind + qualifiers)
            os.makedirs(out_dir, exist_ok=True)
            open(os.path.join(out_dir, name + '.xml'), 'w', encoding='utf-8').write(
                ET.tostring(inner, encoding='unicode'))
            attr = child.get('name')
            prefix, _, local = attr.rpartition(':')
            key = '{%s}%s' % (ANDROID_NS, local) if prefix == 'android' else local
            parent.set(key, '@%s/%s' % (kind, name))
            parent.remove(child)
    return ET.tostring(root, encoding='unicode'), n


def framework_public():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    names = set()
    for m in re.finditer(r'spec resource 0x[0-9a-f]+ android:(\w+)/(\w+): flags=0x4', out):
        names.add((m.group(1), m.group(2)))
    return names


def android_ids(kinds):
    jar = glob.glob(os.path.expanduser(
        '~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/*.jar'))[0]
    ids = {}
    out = subprocess.run(['javap', '-constants', '-classpath', jar] + ['android.R$' + k for k in kinds],
                         capture_output=True, text=True).stdout
    kind = None
    for line in out.splitlines():
        m = re.match(r'public final class android\.R\$(\w+)', line)
        if m:
            kind = m.group(1)
        m = re.search(r'public static final int (\w+) = (-?\d+);', line)
        if m and kind:
            ids[(kind, m.group(1))] = int(m.group(2)) & 0xffffffff
    return ids


def framework_extras(res_dirs):
    """A second -I apk holding the framework names newer than API 29 that library res use."""
    public = framework_public()
    used = set()
    for d in res_dirs:
        for f in glob.glob(os.path.join(d, '*', '*.xml')):
            text = open(f, encoding='utf-8').read()
            for m in re.finditer(r'android:(\w+)=|name="android:(\w+)"|\?android:(?:attr/)?(\w+)', text):
                used.add(('attr', m.group(1) or m.group(2) or m.group(3)))
            for m in re.finditer(r'@android:(\w+)/(\w+)', text):
                used.add((m.group(1), m.group(2)))
    missing = sorted(u for u in used if u not in public)
    if not missing:
        return None
    ids = android_ids(sorted({k for k, _ in missing}))
    out = os.path.join(TARGET, 'framework-extras')
    shutil.rmtree(out, ignore_errors=True)
    os.makedirs(os.path.join(out, 'res', 'values'))
    defs, pubs = [], []
    for kind, name in missing:
        if (kind, name) not in ids:
            continue
        if kind == 'attr':
            defs.append('<attr name="%s" format="reference|color|boolean|integer|float|dimension|fraction|string"/>' % name)
        elif kind == 'color':
            defs.append('<color name="%s">#ff000000</color>' % name)
        elif kind == 'dimen':
            defs.append('<dimen name="%s">0dp</dimen>' % name)
        else:
            defs.append('<item type="%s" name="%s">@null</item>' % (kind, name))
        pubs.append('<public type="%s" name="%s" id="0x%08x"/>' % (kind, name, ids[(kind, name)]))
    values = os.path.join(out, 'res', 'values')
    open(os.path.join(values, 'values.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(defs))
    open(os.path.join(values, 'public.xml'), 'w').write('<resources>\n%s\n</resources>\n' % '\n'.join(pubs))
    open(os.path.join(out, 'AndroidManifest.xml'), 'w').write(
        '<manifest xmlns:android="%s" package="android"/>\n' % ANDROID_NS)
    apk = os.path.join(out, 'extras.apk')
    subprocess.run(['aapt', 'package', '-x', '-f', '-M', os.path.join(out, 'AndroidManifest.xml'),
                    '-S', os.path.join(out, 'res'), '-F', apk], check=True, capture_output=True)
    return apk


def read_symbols(path):
    values = {}
    for line in open(path, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) == 4:
            values[(parts[1], parts[2])] = (parts[0], parts[3])
    return values


def write_library_r(package, r_txt, app):
    by_type = {}
    for line in open(r_txt, encoding='utf-8'):
        parts = line.rstrip('\n').split(' ', 3)
        if len(parts) != 4 or (parts[1], parts[2]) not in app:
            continue
        by_type.setdefault(parts[1], []).append(app[(parts[1], parts[2])] + (parts[2],))
    lines = ['package %s;' % package, 'public final class R {']
    for kind, fields in sorted(by_type.items()):
        lines.append('  public static final class %s {' % kind)
        for jtype, value, name in fields:
            if jtype == 'int[]':
                value = '{ %s }' % value.strip('{} ')
            lines.append('    public static %s %s = %s;' % (jtype, name, value))
        lines.append('  }')
    lines.append('}')
    out = os.path.join(GEN, *package.split('.'), 'R.java')
    os.makedirs(os.path.dirname(out), exist_ok=True)
    open(out, 'w', encoding='utf-8').write('\n'.join(lines) + '\n')


def main():
    os.makedirs(CLASSES, exist_ok=True)
    aars = [p for p in open(os.path.join(TARGET, 'aar-classpath.txt')).read().strip().split(os.pathsep) if p]
    libs = [unpack(a) for a in aars]
    res_dirs = [d for d in (fix_res(l) for l in libs) if d]
    extras = framework_extras(res_dirs)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    os.makedirs(SYMBOLS, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', MANIFEST, '-I', FRAMEWORK]
    if extras:
        cmd += ['-I', extras]
    if os.path.isdir('src/main/res'):
        cmd += ['-S', 'src/main/res']
    for d in res_dirs:
        cmd += ['-S', d]
    if os.path.isdir('src/main/assets'):
        cmd += ['-A', 'src/main/assets']
    cmd += ['--extra-packages', ':'.join(APP_PACKAGES), '-J', GEN, '--output-text-symbols', SYMBOLS, '-F', APK]
    result = subprocess.run(cmd, capture_output=True, text=True)
    open(os.path.join(TARGET, 'aapt.log'), 'w').write(result.stdout + result.stderr)
    if result.returncode:
        sys.exit(result.stderr[-20000:] + '\naapt failed')
    app = read_symbols(os.path.join(SYMBOLS, 'R.txt'))
    seen = set(APP_PACKAGES) | {'com.evvivan.wingman', 'androidx.recyclerview'}
    for lib in libs:
        r_txt = os.path.join(lib, 'R.txt')
        if not os.path.exists(r_txt):
            continue
        package = package_of(lib)
        if package in seen:
            continue
        seen.add(package)
        write_library_r(package, r_txt, app)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    root = os.path.abspath('.')
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s/%s\n' % (root, MANIFEST))
        f.write('android_resource_apk=%s/%s\n' % (root, APK))
        f.write('android_merged_assets=%s/src/main/assets\n' % root)
        f.write('android_custom_package=com.evvivan.wingman\n')


if __name__ == '__main__':
    main()
