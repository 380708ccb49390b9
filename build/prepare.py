#!/usr/bin/env python3
"""Lays out what Maven can't do for an Android app, at generate-sources:
1. target/included-src: every file under src/main/java except those excluded-sources.txt lists;
2. each AAR's classes (and libs/*.jar) unpacked into target/classes, its res kept for aapt;
3. R from Debian's aapt for the app, and a small R for each library or module package that
   extends the app's, plus resources.ap_ and Robolectric's test_config.properties."""
import os, re, shutil, subprocess, sys, zipfile, glob

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
T = os.path.join(ROOT, "target")
APP_PACKAGE = "jp.cyrinix.code"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def included_sources():
    src = os.path.join(ROOT, "src/main/java")
    excluded = set()
    path = os.path.join(ROOT, "excluded-sources.txt")
    if os.path.exists(path):
        excluded = {l.strip() for l in open(path, encoding="utf-8") if l.strip() and not l.startswith("#")}
    out = os.path.join(T, "included-src")
    shutil.rmtree(out, ignore_errors=True)
    kept = []
    for d, _, files in os.walk(src):
        for f in files:
            full = os.path.join(d, f)
            rel = os.path.relpath(full, ROOT)
            if rel in excluded or not f.endswith((".kt", ".java")):
                continue
            link = os.path.join(out, os.path.relpath(full, src))
            os.makedirs(os.path.dirname(link), exist_ok=True)
            os.symlink(full, link)
            kept.append(link)
    return kept


def fix_values(path):
    """aapt v1 reads neither <id name=.../>, format= on android: attributes, nor android:lStar."""
    s = open(path, encoding="utf-8").read()
    t = re.sub(r"<id name=\"([^\"]+)\"\s*/>", r'<item type="id" name="\1"/>', s)
    t = re.sub(r"(<attr name=\"android:[^\"]+\")\s+format=\"[^\"]*\"", r"\1", t)
    t = re.sub(r"<attr format=\"[^\"]*\" (name=\"android:[^\"]+\")", r"<attr \1", t)
    t = re.sub(r"<attr name=\"android:lStar\"\s*/>", '<attr name="android_lStar" format="float"/>', t)
    t = re.sub(r"<item name=\"android:lStar\">[^<]*</item>", "", t)
    t = re.sub(r"<dimen name=\"([^\"]+)\">([\d.]+%)</dimen>", r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
    if t != s:
        open(path, "w", encoding="utf-8").write(t)


def inline_macros(res):
    """aapt v1 has no <macro>: each @macro/name is replaced by its value, and the macros dropped."""
    files = glob.glob(os.path.join(res, "**", "*.xml"), recursive=True)
    macros = {}
    for f in files:
        for m in re.finditer(r"<macro name=\"([^\"]+)\">([^<]*)</macro>", open(f, encoding="utf-8").read()):
            macros[m.group(1)] = m.group(2).strip()
    if not macros:
        return
    for f in files:
        s = open(f, encoding="utf-8").read()
        t = re.sub(r"\s*<macro name=\"[^\"]+\">[^<]*</macro>", "", s)
        for _ in range(3):
            t = re.sub(r"@macro/([\w.]+)", lambda m: macros[m.group(1)], t)
        if t != s:
            open(f, "w", encoding="utf-8").write(t)


def unpack_aars():
    classes = os.path.join(T, "classes")
    os.makedirs(classes, exist_ok=True)
    res_dirs, packages, unpacked = [], set(), set()
    for aar in sorted(glob.glob(os.path.join(T, "aars", "*.aar"))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, "aar", name)
        stamp = os.path.join(out, ".done")
        done = open(stamp).read().split("\n") if os.path.exists(stamp) else []
        if not done or not os.path.exists(os.path.join(classes, done[0] if done[0] else "-")):
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            listing = []
            jars = [os.path.join(out, "classes.jar")] + glob.glob(os.path.join(out, "libs", "*.jar"))
            for jar in jars:
                if not os.path.exists(jar):
                    continue
                with zipfile.ZipFile(jar) as z:
                    for n in z.namelist():
                        if n.endswith("/") or n.upper().startswith("META-INF/MANIFEST") or n.endswith((".SF", ".RSA", ".DSA")):
                            continue
                        z.extract(n, classes)
                        listing.append(n)
            # Debian's framework-res predates API 30: resources only for newer APIs are dropped.
            for d in glob.glob(os.path.join(out, "res", "*-v3[0-9]*")):
                shutil.rmtree(d)
            for v in glob.glob(os.path.join(out, "res", "values*", "*.xml")):
                fix_values(v)
            for x in glob.glob(os.path.join(out, "res", "*", "*.xml")):
                if "/values" not in x:
                    s = open(x, encoding="utf-8").read()
                    t = s.replace('"@id/', '"@+id/')
                    if t != s:
                        open(x, "w", encoding="utf-8").write(t)
            inline_macros(os.path.join(out, "res"))
            open(stamp, "w").write("\n".join(listing))
        unpacked.update(open(stamp).read().split("\n"))
        if os.path.isdir(os.path.join(out, "res")) and os.listdir(os.path.join(out, "res")):
            res_dirs.append(os.path.join(out, "res"))
        manifest = os.path.join(out, "AndroidManifest.xml")
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
            if m:
                packages.add(m.group(1))
    # Classes of the app's sources from an earlier build go, so that a file just left out is
    # not compiled against its own stale class.
    for d, _, files in os.walk(classes):
        for f in files:
            full = os.path.join(d, f)
            if os.path.relpath(full, classes) not in unpacked:
                os.remove(full)
    return res_dirs, packages


def module_r_packages(sources):
    found = set()
    for f in sources:
        for m in re.finditer(r"^import\s+([\w.]+)\.R(?:\s+as\s+\w+)?\s*;?\s*$", open(f, encoding="utf-8", errors="replace").read(), re.M):
            found.add(m.group(1))
    return found


def run_aapt(res_dirs, packages):
    gen = os.path.join(T, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", os.path.join(ROOT, "src/main/AndroidManifest.xml"), "-I", FRAMEWORK,
           "-S", os.path.join(ROOT, "src/main/res")]
    for r in res_dirs:
        cmd += ["-S", r]
    if os.path.isdir(os.path.join(ROOT, "src/main/assets")):
        cmd += ["-A", os.path.join(ROOT, "src/main/assets")]
    # The libraries' assets too (threetenabp's time-zone data).
    for a in sorted(glob.glob(os.path.join(T, "aar", "*", "assets"))):
        cmd += ["-A", a]
    cmd += ["-J", gen, "-F", os.path.join(T, "resources.ap_")]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit(p.returncode)
    app_r = os.path.join(gen, *APP_PACKAGE.split("."), "R.java")
    s = open(app_r, encoding="utf-8").read()
    s = s.replace("public static final class ", "public static class ")
    open(app_r, "w", encoding="utf-8").write(s)
    nested = re.findall(r"public static class (\w+)", s)
    for pkg in sorted(packages - {APP_PACKAGE}):
        body = "".join(f"    public static class {n} extends {APP_PACKAGE}.R.{n} {{}}\n" for n in nested)
        d = os.path.join(gen, *pkg.split("."))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, "R.java"), "w", encoding="utf-8").write(
            f"package {pkg};\n\n/** R of {pkg}: the app's ids, which aapt merges into one table. */\n"
            f"public final class R {{\n{body}}}\n")


def test_config():
    d = os.path.join(T, "test-classes", "com", "android", "tools")
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, "test_config.properties"), "w").write(
        f"android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n"
        f"android_resource_apk={T}/resources.ap_\n"
        f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    sources = included_sources()
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages | module_r_packages(sources))
    test_config()
