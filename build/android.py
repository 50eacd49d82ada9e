#!/usr/bin/env python3
"""The Android part of the Maven build, run at generate-sources with the target folder as argument.

Unpacks the AARs (classes into target/classes), makes the parcelize compiler plugin loadable by the
unshaded Kotlin compiler, links src/main/res with the AARs' res through Debian's aapt2, writes the R
classes of the app and of each library package, BuildConfig, and the file that tells Robolectric
where the resource APK and the manifest are.
"""
import os, re, shutil, struct, subprocess, sys, zipfile

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.abspath(sys.argv[1])
AARS, UNPACKED, AAPT = (os.path.join(TARGET, d) for d in ('aars', 'aar', 'aapt'))
CLASSES, GEN = os.path.join(TARGET, 'classes'), os.path.join(TARGET, 'generated-sources', 'r')
PACKAGE, FRAMEWORK = 'com.evneren.gdlottos', '/usr/share/android-framework-res/framework-res.apk'
MANIFEST, RES = os.path.join(ROOT, 'src/main/AndroidManifest.xml'), os.path.join(ROOT, 'src/main/res')


def run(*cmd):
    proc = subprocess.run(cmd, capture_output=True, text=True)
    if proc.returncode:
        sys.exit(' '.join(cmd[:3]) + ' failed:\n' + proc.stdout + proc.stderr)


def newer(src, dst):
    return not os.path.exists(dst) or os.path.getmtime(src) > os.path.getmtime(dst)


def unpack():
    libs = []
    for aar in sorted(os.listdir(AARS)):
        name, src = aar[:-4], os.path.join(AARS, aar)
        out = os.path.join(UNPACKED, name)
        if newer(src, os.path.join(out, '.unpacked')):
            shutil.rmtree(out, ignore_errors=True)
            zipfile.ZipFile(src).extractall(out)
            libdir = os.path.join(out, 'libs')
            jars = ['classes.jar'] + (['libs/' + j for j in os.listdir(libdir)] if os.path.isdir(libdir) else [])
            for jar in jars:
                if jar.endswith('.jar') and os.path.exists(os.path.join(out, jar)):
                    with zipfile.ZipFile(os.path.join(out, jar)) as z:
                        z.extractall(CLASSES, [n for n in z.namelist() if not n.startswith('META-INF/')
                                               or n.startswith('META-INF/services/') or n.endswith('.kotlin_module')])
            open(os.path.join(out, '.unpacked'), 'w').close()
        libs.append((name, out))
    return libs


def rewrite_parcelize():
    """The plugin on Maven Central names the shaded IntelliJ packages; kotlin-maven-plugin runs the unshaded compiler."""
    plugins = os.path.join(TARGET, 'plugins')
    src = next(os.path.join(plugins, f) for f in os.listdir(plugins) if f.startswith('kotlin-parcelize-compiler'))
    dst = os.path.join(plugins, 'parcelize.jar')
    if not newer(src, dst):
        return
    old, new = b'org/jetbrains/kotlin/com/intellij/', b'com/intellij/'
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item)
            if item.filename.endswith('.class'):
                data = rewrite_pool(data, old, new)
            elif item.filename.startswith('META-INF/services/'):
                data = data.replace(old.replace(b'/', b'.'), new.replace(b'/', b'.'))
            zout.writestr(item, data)


def rewrite_pool(data, old, new):
    count, pos, out = struct.unpack('>H', data[8:10])[0], 10, [data[:10]]
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    i = 1
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + n].replace(old, new)
            out.append(bytes([1]) + struct.pack('>H', len(text)) + text)
            pos += 3 + n
        else:
            out.append(data[pos:pos + 1 + sizes[tag]])
            pos += 1 + sizes[tag]
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b''.join(out)


def compile_res(libs):
    os.makedirs(AAPT, exist_ok=True)
    zips = []
    for name, out in libs:
        res, z = os.path.join(out, 'res'), os.path.join(AAPT, name + '.zip')
        if os.path.isdir(res) and os.listdir(res):
            if newer(os.path.join(out, '.unpacked'), z):
                run('aapt2', 'compile', '--dir', res, '-o', z)
            zips.append(z)
    app = os.path.join(AAPT, 'app.zip')
    run('aapt2', 'compile', '--dir', RES, '-o', app)
    ext = os.path.join(AAPT, 'framework-ext.apk')
    src = os.path.join(ROOT, 'build/framework-ext')
    run('aapt2', 'compile', '--dir', os.path.join(src, 'res'), '-o', os.path.join(AAPT, 'framework-ext.zip'))
    run('aapt2', 'link', '-x', '--manifest', os.path.join(src, 'AndroidManifest.xml'), '-I', FRAMEWORK,
        '-o', ext, os.path.join(AAPT, 'framework-ext.zip'))
    return zips + [app], ext


def link(zips, ext):
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    cmd = ['aapt2', 'link', '-I', FRAMEWORK, '-I', ext, '--manifest', MANIFEST, '--auto-add-overlay',
           '--min-sdk-version', '21', '--no-version-vectors', '--java', GEN, '--custom-package', PACKAGE,
           '--output-text-symbols', os.path.join(AAPT, 'R.txt'), '-o', os.path.join(TARGET, 'resources.ap_')]
    for z in zips:
        cmd += ['-R', z]
    run(*cmd)


def library_r(libs):
    values = {}
    for line in open(os.path.join(AAPT, 'R.txt')):
        kind, typ, name, value = line.rstrip('\n').split(' ', 3)
        values[(typ, name)] = (kind, value)
    done = {PACKAGE}
    for name, out in libs:
        rtxt, man = os.path.join(out, 'R.txt'), os.path.join(out, 'AndroidManifest.xml')
        if not os.path.exists(rtxt) or not os.path.exists(man):
            continue
        pkg = re.search(r'package="([^"]+)"', open(man).read()).group(1)
        if pkg in done:
            continue
        done.add(pkg)
        types = {}
        for line in open(rtxt):
            parts = line.rstrip('\n').split(' ', 3)
            if len(parts) == 4 and (parts[1], parts[2]) in values:
                types.setdefault(parts[1], []).append(parts[2])
        body = [f'package {pkg};\n\npublic final class R {{']
        for typ in sorted(types):
            body.append(f'  public static final class {typ} {{')
            for field in types[typ]:
                kind, value = values[(typ, field)]
                body.append(f'    public static {kind} {field} = {value};')
            body.append('  }')
        body.append('}\n')
        path = os.path.join(GEN, *pkg.split('.'), 'R.java')
        os.makedirs(os.path.dirname(path), exist_ok=True)
        open(path, 'w').write('\n'.join(body))


def build_config():
    path = os.path.join(GEN, *PACKAGE.split('.'), 'BuildConfig.java')
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(f'package {PACKAGE};\n\npublic final class BuildConfig {{\n'
                          '  public static final boolean DEBUG = false;\n'
                          f'  public static final String APPLICATION_ID = "{PACKAGE}";\n'
                          '  public static final String BUILD_TYPE = "release";\n'
                          '  public static final int VERSION_CODE = 47;\n'
                          '  public static final String VERSION_NAME = "2.7.0";\n}\n')


def test_config():
    path = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(path, exist_ok=True)
    open(os.path.join(path, 'test_config.properties'), 'w').write(
        f'android_merged_manifest={MANIFEST}\n'
        f'android_resource_apk={os.path.join(TARGET, "resources.ap_")}\n'
        f'android_custom_package={PACKAGE}\n')


if __name__ == '__main__':
    os.makedirs(CLASSES, exist_ok=True)
    libs = unpack()
    rewrite_parcelize()
    zips, ext = compile_res(libs)
    link(zips, ext)
    library_r(libs)
    build_config()
    test_config()
