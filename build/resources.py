#!/usr/bin/env python3
"""Build step run by Maven (generate-sources): unpacks the AARs, puts their classes into
target/classes, makes R and target/resources.ap_ with Debian's aapt, and writes the
config Robolectric reads to find the manifest and the resources.

usage: resources.py FRAMEWORK_RES_APK
"""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

APP_PACKAGES = ['com.raldenex.baselib', 'com.allenliu.versionchecklib']
ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(ROOT, 'target')
CLASSES = os.path.join(TARGET, 'classes')
UNPACKED = os.path.join(TARGET, 'aar')
R_SRC = os.path.join(TARGET, 'generated-sources', 'r')
MANIFEST = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
RES = os.path.join(ROOT, 'src', 'main', 'res')
APK = os.path.join(TARGET, 'resources.ap_')


def unpack_classes(jar):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            # kotlinc finds top-level functions (extensions) through META-INF/*.kotlin_module
            if (name.endswith('.class') and not name.endswith('module-info.class')) or name.endswith('.kotlin_module'):
                z.extract(name, CLASSES)


def fix_values(path):
    """aapt v1 reads older resource XML: mend what newer AARs write."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    fixed = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    fixed = re.sub(r'<dimen name="([^"]+)">([0-9.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', fixed)
    fixed = fixed.replace('name="android:lStar"', 'name="android_lStar" format="float"')

    def styleable(m):
        block = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r'\1', m.group(0))
        return re.sub(r'<attr format="[^"]*"\s+(name="android:[^"]+")', r'<attr \1', block)
    fixed = re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, fixed, flags=re.S)
    if fixed != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(fixed)


def inline_macros(res):
    """aapt v1 has no <macro>: each @macro/x reference gets the macro's value."""
    macros = {}
    for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
        with open(values, encoding='utf-8') as f:
            text = f.read()
        found = re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text)
        if found:
            macros.update(found)
            with open(values, 'w', encoding='utf-8') as f:
                f.write(re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text))
    if not macros:
        return
    for path in glob.glob(os.path.join(res, '*', '*.xml')):
        with open(path, encoding='utf-8') as f:
            text = f.read()
        fixed = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], text)
        if fixed != text:
            with open(path, 'w', encoding='utf-8') as f:
                f.write(fixed)


def fix_layout(path):
    """aapt v1 wants an id made (@+id) where a layout names it before it is defined."""
    with open(path, encoding='utf-8') as f:
        text = f.read()
    fixed = text.replace('"@id/', '"@+id/')
    if fixed != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(fixed)


def fix_color(path):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    if 'android:lStar' not in text:
        return
    text = text.replace('android:lStar=', 'app:android_lStar=')
    if 'xmlns:app=' not in text:
        text = text.replace('xmlns:android=', 'xmlns:app="http://schemas.android.com/apk/res-auto" xmlns:android=', 1)
    with open(path, 'w', encoding='utf-8') as f:
        f.write(text)


def aar_package(folder):
    with open(os.path.join(folder, 'AndroidManifest.xml'), encoding='utf-8') as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def main():
    framework = sys.argv[1]
    os.makedirs(CLASSES, exist_ok=True)
    shutil.rmtree(UNPACKED, ignore_errors=True)
    shutil.rmtree(R_SRC, ignore_errors=True)
    os.makedirs(R_SRC)
    res_dirs, packages = [], list(APP_PACKAGES)
    for aar in sorted(glob.glob(os.path.join(TARGET, 'aars', '*.aar'))):
        folder = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
        with zipfile.ZipFile(aar) as z:
            z.extractall(folder)
        for jar in [os.path.join(folder, 'classes.jar')] + glob.glob(os.path.join(folder, 'libs', '*.jar')):
            if os.path.exists(jar):
                unpack_classes(jar)
        res = os.path.join(folder, 'res')
        if os.path.isdir(res) and os.listdir(res):
            # framework-res is API 29: what is meant for API 30 on names what it lacks
            for newer in glob.glob(os.path.join(res, '*-v3[0-9]*')):
                shutil.rmtree(newer)
            for layout in glob.glob(os.path.join(res, 'layout*', '*.xml')):
                fix_layout(layout)
            inline_macros(res)
            for values in glob.glob(os.path.join(res, 'values*', '*.xml')):
                fix_values(values)
            for color in glob.glob(os.path.join(res, 'color*', '*.xml')):
                fix_color(color)
            res_dirs.append(res)
        r_txt = os.path.join(folder, 'R.txt')
        if os.path.exists(r_txt) and os.path.getsize(r_txt) > 0:
            packages.append(aar_package(folder))
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay',
           '--min-sdk-version', '24', '--target-sdk-version', '35',
           '-M', MANIFEST, '-S', RES]
    for res in res_dirs:
        cmd += ['-S', res]
    cmd += ['-I', framework, '-J', R_SRC, '--extra-packages', ':'.join(sorted(set(packages))), '-F', APK]
    subprocess.run(cmd, check=True)
    config = os.path.join(TARGET, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w', encoding='utf-8') as f:
        f.write('android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.raldenex.pos\n'
                % (MANIFEST, APK))


if __name__ == '__main__':
    main()
